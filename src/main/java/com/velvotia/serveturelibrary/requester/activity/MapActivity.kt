/*
 * Lets the user pick a place on a map and returns the resolved Address to the calling activity.
 * Choosing a suggestion in the Places autocomplete fragment moves the map fragment to that place's
 * coordinates. Addresses come back through the IMapScreen callback onNewAddressResolved, and its
 * setter copies each one into the search text and the details label. Pressing back and submitting
 * share one exit path, and each returns RESULT_OK with the last address, which may be null.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Address
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.requester.fragment.MapFragment
import com.velvotia.serveturelibrary.requester.view.IMapScreen
import java.io.IOException

class MapActivity : AppCompatActivity(), IMapScreen {

    private var mapFragment: MapFragment? = null
    private var autocompleteFragment: AutocompleteSupportFragment? = null

    /**
     * The setter updates the autocomplete text and the details label before storing the value, and
     * a null value clears both.
     */
    private var selectedAddress: Address? = null
        set(value) {
            autocompleteFragment?.setText(value?.locality)
            findViewById<TextView>(R.id.tv_address_details)?.text =
                value?.getAddressLine(0)
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.map_activity)

        (findViewById<View>(R.id.toolbar) as Toolbar).apply {
            title = getString(R.string.map_custom_location)
            val upArrow = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
            upArrow.setColorFilter(
                resources.getColor(R.color.dark_blue_icon_color),
                PorterDuff.Mode.SRC_IN
            )
            navigationIcon = upArrow
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // The safe cast leaves this null if the fragment is absent or of another type, and every
        // later call on it then does nothing.
        mapFragment = supportFragmentManager.findFragmentById(R.id.main_request_map_fragment) as? MapFragment

        // This is a hard cast, so the layout must contain an AutocompleteSupportFragment with this
        // id, or onCreate throws.
        autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment
        autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS
            )
        )

        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                try {
                    // Only the coordinates are used here. The `!!` throws if the place has no
                    // LatLng, and the catch handles IOException only.
                    mapFragment?.goToNewLatLng(place.latLng!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // Autocomplete errors are ignored, and the previous selection stays in place.
            override fun onError(status: Status) { }
        })

        // The Places widget's own clear button is overridden so that clearing the search also
        // drops the stored address.
        autocompleteFragment?.view?.findViewById<View>(R.id.places_autocomplete_clear_button)?.setOnClickListener {
            selectedAddress = null
        }
    }

    override fun onNewAddressResolved(address: Address) {
        selectedAddress = address
    }

    override fun onBackPressed() {
        // Back never falls through to the default handling, so leaving the screen always reports
        // RESULT_OK, with a null address if nothing was resolved.
        onSubmitCalled()
    }

    override fun onSubmitCalled() {
        val returnIntent = Intent()
        // Address is Parcelable, so it travels as a Parcelable extra under the key "address".
        returnIntent.putExtra("address", selectedAddress)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
