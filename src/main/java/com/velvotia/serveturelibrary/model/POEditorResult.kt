package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Result block of the reply. An export answers with the url of the exported file, which holds the
 * terms as a list of POEditorItem; it may be absent, so both fields are nullable.
 */
data class POEditorResult(
    @SerializedName("terms") @Expose val terms: List<POEditorItem>?,
    @SerializedName("url") @Expose val url: String?
)
