package com.velvotia.serveturelibrary.employstream.model

import com.google.gson.annotations.SerializedName

/**
 * An EmployStream access token: the API's client token, or the worker's token for the forms page.
 */
data class EmployStreamAuthToken(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("expires_in")
        val expiresIn: Long,
        @SerializedName("token_type")
        val tokenType: String
)
