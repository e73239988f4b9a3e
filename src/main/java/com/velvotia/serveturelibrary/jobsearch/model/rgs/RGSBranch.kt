/*
 * Holds one branch as Gson parses it, with a nested location that formats itself as a one-line
 * address. Every field is nullable, so callers must allow for missing parts.
 */
package com.velvotia.serveturelibrary.jobsearch.model.rgs

import com.google.gson.annotations.SerializedName

/**
 * A branch (department) of the staffing company, with its distance from the searched point in
 * miles.
 */
class RGSBranch {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("brandCode")
    var brandCode: String? = null
    @SerializedName("defaultOwnerId")
    var defaultOwnerId: Int? = null
    @SerializedName("distance")
    var distance: Double? = null
    @SerializedName("location")
    var location: RGSLocation? = null

    /**
     * Where a branch is: its coordinates and postal address.
     */
    class RGSLocation {
        @SerializedName("lat")
        var lat: Double? = null
        @SerializedName("long")
        var long: Double? = null
        @SerializedName("address1")
        var address1: String? = null
        @SerializedName("city")
        var city: String? = null
        @SerializedName("state")
        var state: String? = null
        @SerializedName("postalCode")
        var postalCode: String? = null

        /**
         * The address on one line, e.g. "12 Main St, Austin, TX 78701"; missing parts are left
         * out, and null when there is none.
         */
        fun getLocationString(): String? {
            // State and postal code form one space-joined part. When both are blank this part is
            // an empty string, which the next filter drops.
            val stateAndZip = listOf(state, postalCode).filter { !it.isNullOrEmpty() }.joinToString(" ")
            // Worked case: only city Austin and state TX give "Austin, TX". When every part is
            // blank the join is empty, and takeIf turns it into null.
            return listOf(address1, city, stateAndZip).filter { !it.isNullOrEmpty() }.joinToString()
                .takeIf { it.isNotEmpty() }
        }
    }
}
