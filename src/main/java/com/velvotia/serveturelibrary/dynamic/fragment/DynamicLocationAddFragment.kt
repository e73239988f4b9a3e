/*
 * Lets the user pick a place through a Places autocomplete widget, turns it into a ProfileLocation
 * and hands it to the hosting ProfileLocationActivity, while also listing earlier picks.
 * onViewCreated copies the stored history from DataManager into a local list, which the selection
 * listener later trims, appends to and writes back. The coordinates of each selected place are
 * reverse-geocoded by getCityDetailsByCoordinates through the Geocoder built in onViewCreated. The
 * host activity must be a ProfileLocationActivity, because both the listener and the history
 * labels cast to it.
 */
package com.velvotia.serveturelibrary.dynamic.fragment

import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.activity.ProfileLocationActivity
import com.velvotia.serveturelibrary.model.ProfileLocation
import com.velvotia.serveturelibrary.util.DataManager
import java.io.IOException
import java.util.Locale

class DynamicLocationAddFragment : Fragment(R.layout.fragment_dynamic_location_add) {
    /**
     * Set in onViewCreated; while it is null, getCityDetailsByCoordinates returns null and no
     * location is added.
     */
    private var mGeocoder: Geocoder? = null
    private var autocompleteFragment: AutocompleteSupportFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val previousLocationList = DataManager.getPreviousLocationList()

        // The selection listener captures this mutable copy; a null history starts as an empty
        // list.
        val previousAddresses = previousLocationList?.toMutableList() ?: mutableListOf()

        mGeocoder = Geocoder(requireContext(), Locale.getDefault())

        autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as? AutocompleteSupportFragment

        // LAT_LNG feeds the reverse geocode and ADDRESS_COMPONENTS feeds the city check below.
        autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS
            )
        )

        autocompleteFragment?.setHint("Type a city or state")
        autocompleteFragment?.setText("")

        val editTextView: EditText? =
            autocompleteFragment?.view?.findViewById(R.id.places_autocomplete_search_input)
        editTextView?.setHintTextColor(Color.BLACK)

        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                try {
                    val address = getCityDetailsByCoordinates(
                        place.latLng!!.latitude,
                        place.latLng!!.longitude
                    )

                    // Caps the history at ten entries: with ten stored, the oldest (index 0) is
                    // dropped, so the append below brings the size back to ten.
                    if (previousAddresses.size >= 10) {
                        previousAddresses.removeFirst()
                    }

                    val addressComponents = place.addressComponents
                    val list = addressComponents?.asList()
                    val firstItem = list?.get(0)
                    val firstItemCity = firstItem?.types

                    // A place counts as a city only when its first address component has the type
                    // "locality".
                    val isItemCity = addressComponents != null
                            && list != null
                            && firstItem != null
                            && firstItemCity != null
                            && firstItemCity.contains("locality")

                    if (address != null) {
                        val location = ProfileLocationActivity.getShortNameFromLong(address.adminArea)

                        // A city pick takes its locality from the geocoded address, which may come
                        // from a later result, and passes 20.0 as the last argument; a state pick
                        // passes null for both.
                        val profileLocation: ProfileLocation = if (isItemCity) {
                            ProfileLocation(
                                address.adminArea,
                                location,
                                address.locality,
                                LatLng(address.latitude, address.longitude),
                                20.0
                            )
                        } else {
                            ProfileLocation(
                                address.adminArea,
                                location,
                                null,
                                LatLng(address.latitude, address.longitude),
                                null
                            )
                        }

                        previousAddresses.add(profileLocation)

                        // Saves the list so the entry shows in the history the next time this view
                        // is created; the labels below are not rebuilt now.
                        DataManager.setPreviousLocationList(previousAddresses)

                        ((requireActivity()) as ProfileLocationActivity).addNewAddress(profileLocation)
                    }
                } catch (e: IOException) {
                    // A Geocoder failure is thrown before the trim, so the history stays unchanged
                    // and nothing reaches the activity.
                    e.printStackTrace()
                }
            }

            override fun onError(status: Status) {}
        })

        // Show previous Addresses...
        previousAddresses.forEach { location ->
            val nameLabel = TextView(requireContext()).apply {
                // Each label shows the city, or the short state when no city is stored; tapping it
                // sends that saved location to the activity again without touching the history.
                text = location.city ?: location.stateShort
                setOnClickListener { (requireActivity() as ProfileLocationActivity).addNewAddress(location) }
            }

            (requireView().findViewById<View>(R.id.listPrevious) as LinearLayout).addView(nameLabel)
        }

    }

    /**
     * Asks for up to 50 candidates and returns the first, with its locality taken from the first
     * result that has one; e.g. if result 0 has no locality and result 1 does, result 0 comes back
     * with result 1's locality. Returns null when there is no Geocoder or no result.
     */
    @Throws(IOException::class)
    private fun getCityDetailsByCoordinates(lat: Double, lon: Double): Address? {
        val list = mGeocoder?.getFromLocation(lat, lon, 50)

        if (!list.isNullOrEmpty()) {
            val address = list[0]
            // Take the locality of the first result that has one
            for (item in list) {
                if (item.locality != null) {
                    address.locality = item.locality
                    break
                }
            }

            return address
        }

        return null
    }
}
