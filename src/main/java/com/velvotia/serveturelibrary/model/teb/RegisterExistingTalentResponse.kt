/*
 * Gson parses this reply; unlike the other replies its flag key is success, and both ids are
 * non-nullable Int.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class RegisterExistingTalentResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("provider_id") val providerId: Int,
    @SerializedName("user_id") val userId: Int
)
