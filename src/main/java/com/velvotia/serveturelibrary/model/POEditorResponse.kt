/*
 * POEditorResponse holds the status, code and message strings of a response, each read from its
 * own JSON key.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class POEditorResponse(
    @SerializedName("status") @Expose val status: String,
    @SerializedName("code") @Expose val code: String,
    @SerializedName("message") @Expose val message: String
)
