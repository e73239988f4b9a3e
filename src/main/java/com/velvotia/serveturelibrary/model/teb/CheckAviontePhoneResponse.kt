/*
 * Gson reads the phone-check reply, and the JSON key new lands in the Kotlin property newUser.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class CheckAviontePhoneResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("new") val newUser: Boolean,
    @SerializedName("message") val message: String
)
