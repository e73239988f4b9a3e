/*
 * Gson maps a JSON reply's status and message keys onto this immutable value.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class AvionteCreateUpdateUserResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String
)
