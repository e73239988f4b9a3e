/*
 * Request body whose Kotlin phoneNumber field Gson writes under the mobile_phone key, next to
 * marketplace_id.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class CheckAviontePhoneRequest(
    @SerializedName("marketplace_id") val marketplaceId: Int,
    @SerializedName("mobile_phone") val phoneNumber: String
)
