/*
 * Gson parses a validation reply into a status, a message and two nullable ids that callers must
 * null-check.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class AvionteValidateResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("talent_id") val talentId: Int?
)
