package com.velvotia.serveturelibrary.server

import com.google.gson.annotations.SerializedName

/**
 * Answer of Google's geocoding API; the best match comes first.
 */
data class GoogleGeocode(
    @SerializedName("results")
    val results: List<GeoResult> = emptyList()
)
