/*
 * Holds the result fields Gson reads from JSON, mapping each snake-case key onto a camel-case
 * property.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.gson.annotations.SerializedName

data class RegisterExistingTalentResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("provider_id")
    val providerId: Int,
    @SerializedName("user_id")
    val userId: Int
)
