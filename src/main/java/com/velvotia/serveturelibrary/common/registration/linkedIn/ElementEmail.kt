/*
 * Data model for an email element; JSON key "handle~" maps to elementHandle.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

import com.google.gson.annotations.SerializedName

data class ElementEmail(
    @SerializedName("handle~")
    val elementHandle: Handle,
    val handle: String
)
