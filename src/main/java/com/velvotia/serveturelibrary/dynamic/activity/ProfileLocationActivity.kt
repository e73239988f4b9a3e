/*
 * Lets the user build and save the location list of one profile field. onCreate fills
 * ProfileLocationAdapter with the passed locations, each first given a position by withPosition,
 * and opens the add form when there are none. The add fragment calls addNewAddress, and deleting
 * the last row reopens the form. showAddLocation switches between the form and the list, and
 * saveLocations turns the adapter's items into the result string and finishes. The companion
 * converts between US state names and codes.
 */
package com.velvotia.serveturelibrary.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.adapter.ProfileLocationAdapter
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicLocationAddFragment
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.model.ProfileLocation
import java.io.IOException
import java.util.Locale

/**
 * Edits the locations of a location list field (the "field" extra): the ones it holds
 * ("locationList"), each a US state or a city with a radius, plus the ones added through
 * DynamicLocationAddFragment. Saving returns "field_id" and "list_choices", the locations joined
 * by "|", each "city,ST,radius,latitude,longitude" or "ST".
 */
class ProfileLocationActivity : FrameworkBaseActivity(), ProfileLocationAdapter.OnLocationItemClicked {

    /**
     * Its itemList is the state that addNewAddress checks against and saveLocations writes out; it
     * is set in onCreate before anything reads it.
     */
    private lateinit var adapter: ProfileLocationAdapter
    private var field: DynamicField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_location)

        field = intent.getParcelableExtra("field")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = field?.displayName
        toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        // Leaving by the arrow finishes without setResult, so the caller gets Activity's default
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { finish() }

        // No state outlines are at hand: a state is shown around its centre.
        adapter = ProfileLocationAdapter(this, savedInstanceState, emptyList())
        findViewById<RecyclerView>(R.id.list_locations)!!.adapter = adapter
        val locations = intent.getParcelableArrayListExtra<ProfileLocation>("locationList") ?: arrayListOf()
        // withPosition may call the geocoder once for each location stored without a position, and
        // this happens before the list is shown.
        adapter.setList(locations.map { it.withPosition() })

        findViewById<Button>(R.id.btn_add_location)!!.setOnClickListener { showAddLocation(true) }
        findViewById<Button>(R.id.btn_save_locations)!!.setOnClickListener { saveLocations() }

        // An empty list opens straight into the add form.
        if (locations.isEmpty()) showAddLocation(true)
    }

    /**
     * A location picked in DynamicLocationAddFragment; one already in the list is not added again.
     */
    fun addNewAddress(location: ProfileLocation) {
        // Two locations match only when both the state code and the city are equal, so the same
        // city name in another state is still added. Two states both have a null city, so they
        // match on the code alone.
        if (adapter.itemList.none { it.stateShort == location.stateShort && it.city == location.city }) {
            adapter.addItem(location)
        }
        // The form closes even when the location was a duplicate and nothing was added.
        showAddLocation(false)
    }

    override fun onLocationClicked(location: ProfileLocation) {
        // A location is changed in its row (radius, delete); tapping it does nothing more.
    }

    override fun onDelete(isEmpty: Boolean) {
        if (isEmpty) showAddLocation(true)
    }

    private fun showAddLocation(show: Boolean) {
        val current = supportFragmentManager.findFragmentById(R.id.location_add_container)
        // Adds a fragment only when none is there, so showing the form twice keeps its current
        // input; removes one only if it exists.
        if (show && current == null) {
            supportFragmentManager.beginTransaction().replace(R.id.location_add_container, DynamicLocationAddFragment()).commit()
        } else if (!show && current != null) {
            supportFragmentManager.beginTransaction().remove(current).commit()
        }
        // The container and the list are always shown one at a time.
        findViewById<View>(R.id.location_add_container)!!.visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.list_locations)!!.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun saveLocations() {
        // Example: a state "TX" and a city Austin, TX, with no radius, at 30.27, -97.74 give
        // "TX|Austin,TX,20.0,30.27,-97.74". A state is written as its code alone.
        val locations = adapter.itemList.joinToString("|") { location ->
            if (location.city == null) {
                location.stateShort
            } else {
                // listOfNotNull drops a missing latitude and longitude, so a city without a
                // position is written as "city,ST,radius" only.
                listOfNotNull(location.city, location.stateShort, (location.radius ?: CITY_RADIUS).toString(),
                    location.latLng?.latitude?.toString(), location.latLng?.longitude?.toString()).joinToString(",")
            }
        }
        val result = Intent()
            .putExtra("field_id", field?.attributeId ?: -1)
            .putExtra("list_choices", locations)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * A location stored without its position (a state kept only as its code) gets the position
     * of its state, which its map is centred on.
     */
    private fun ProfileLocation.withPosition(): ProfileLocation {
        if (latLng != null) return this
        return try {
            // The full state name plus ", USA" is looked up in the US locale, taking only the best
            // match. No match, or a null answer, leaves the location unchanged.
            Geocoder(this@ProfileLocationActivity, Locale.US).getFromLocationName("$stateLong, USA", 1)
                ?.firstOrNull()?.let { copy(latLng = LatLng(it.latitude, it.longitude)) } ?: this
        } catch (e: IOException) {
            // Geocoder throws IOException when the network is unavailable or another I/O problem
            // occurs; the location is then kept without a position.
            this
        }
    }

    /**
     * Lookups that need no activity instance; both conversions are linear scans over STATES.
     */
    companion object {
        /**
         * Miles around a city, as DynamicLocationAddFragment gives a new one.
         */
        private const val CITY_RADIUS = 20.0

        /**
         * A LinkedHashMap keeps this order, so both lookups scan from Alabama down and return the
         * first match.
         */
        private val STATES = linkedMapOf(
            "Alabama" to "AL", "Alaska" to "AK", "Arizona" to "AZ", "Arkansas" to "AR", "California" to "CA",
            "Colorado" to "CO", "Connecticut" to "CT", "Delaware" to "DE", "District of Columbia" to "DC",
            "Florida" to "FL", "Georgia" to "GA", "Hawaii" to "HI", "Idaho" to "ID", "Illinois" to "IL",
            "Indiana" to "IN", "Iowa" to "IA", "Kansas" to "KS", "Kentucky" to "KY", "Louisiana" to "LA",
            "Maine" to "ME", "Maryland" to "MD", "Massachusetts" to "MA", "Michigan" to "MI", "Minnesota" to "MN",
            "Mississippi" to "MS", "Missouri" to "MO", "Montana" to "MT", "Nebraska" to "NE", "Nevada" to "NV",
            "New Hampshire" to "NH", "New Jersey" to "NJ", "New Mexico" to "NM", "New York" to "NY",
            "North Carolina" to "NC", "North Dakota" to "ND", "Ohio" to "OH", "Oklahoma" to "OK", "Oregon" to "OR",
            "Pennsylvania" to "PA", "Puerto Rico" to "PR", "Rhode Island" to "RI", "South Carolina" to "SC",
            "South Dakota" to "SD", "Tennessee" to "TN", "Texas" to "TX", "Utah" to "UT", "Vermont" to "VT",
            "Virginia" to "VA", "Washington" to "WA", "West Virginia" to "WV", "Wisconsin" to "WI", "Wyoming" to "WY"
        )

        /**
         * The two-letter code of a US state name, matched without regard to case; a name that is
         * no US state comes back as it is ("" for null).
         */
        fun getShortNameFromLong(longName: String?): String =
            STATES.entries.firstOrNull { it.key.equals(longName, true) }?.value ?: longName.orEmpty()

        /**
         * The name of a US state code, matched without regard to case; an unknown code comes back
         * as it is.
         */
        fun getLongNameFromShort(shortName: String): String =
            STATES.entries.firstOrNull { it.value.equals(shortName, true) }?.key ?: shortName
    }
}
