package com.velvotia.serveturelibrary.server

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.placeSearch.AddressComponent

/**
 * One match of a geocoding answer: the parts of its address, from the most to the least specific.
 */
data class GeoResult(
    @SerializedName("address_components")
    val addressComponents: List<AddressComponent>?
)
