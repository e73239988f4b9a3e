/*
 * Four nullable address parts, each filled from the JSON key in its annotation and left null when
 * that key is missing.
 */
package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

import com.google.gson.annotations.SerializedName

/**
 * Address of a Bullhorn job order.
 */
class BHAddress {
    @SerializedName("address1")
    var address1: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("state")
    var state: String? = null
    @SerializedName("zip")
    var zip: String? = null
}
