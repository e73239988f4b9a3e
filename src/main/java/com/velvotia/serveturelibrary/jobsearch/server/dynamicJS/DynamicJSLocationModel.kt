/*
 * Holds a job's location, which Gson reads from capitalised JSON keys.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, and latitude and longitude stay strings that need
 * parsing before any numeric use.
 */
data class DynamicJSLocationModel(
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("State")
    val state: String? = null,
    @SerializedName("PostalCode")
    val postalCode: String? = null,
    @SerializedName("Country")
    val Country: String? = null,
    @SerializedName("Latitude")
    val latitude: String? = null,
    @SerializedName("Longitude")
    val longitude: String? = null
)
