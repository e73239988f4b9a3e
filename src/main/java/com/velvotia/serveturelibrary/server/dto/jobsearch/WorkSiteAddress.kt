/*
 * Holds a job's work site address as read from JSON, and is Serializable so it can pass through
 * Java serialization.
 */
package com.velvotia.serveturelibrary.server.dto.jobsearch

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorkSiteAddress(
    @SerializedName(value = "addressId")
    val addressId: Long,
    @SerializedName(value = "city")
    val city: String,
    @SerializedName(value = "address1")
    val address1: String,
    @SerializedName(value = "address2")
    val address2: String?,
    @SerializedName(value = "jobId")
    val jobId: Long,
    @SerializedName(value = "state")
    val state: String,
    @SerializedName(value = "country")
    val country: String,
    @SerializedName(value = "postalCode")
    val postalCode: String
) : Serializable {

    /**
     * Joins address1, address2 when not null, city and state with single spaces, leaving out
     * country and postal code; for A, null, C, D it gives "A C D".
     */
    val address: String
        get() {
            val sb = StringBuilder().apply {
                append(address1)
                address2?.let {
                    append(" $address2")
                }
                append(" $city")
                append(" $state")
            }
            return sb.toString()
        }

}
