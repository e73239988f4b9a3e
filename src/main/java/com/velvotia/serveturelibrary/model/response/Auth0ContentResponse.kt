/*
 * Returns a message and success flag with an optional password reset URL and an optional
 * organization id read from org_id.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

data class Auth0ContentResponse(
        val message: String,
        val success: Boolean,
        @SerializedName("password_reset_url")
        val passwordResetUrl: String?,
        @SerializedName("org_id")
        val organizationId: String?
)
