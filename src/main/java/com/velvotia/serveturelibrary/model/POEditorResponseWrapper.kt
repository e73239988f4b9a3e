/*
 * POEditorResponseWrapper pairs the response status block with an optional result, which is null
 * when the JSON has no result.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class POEditorResponseWrapper(
    @SerializedName("response") @Expose val response: POEditorResponse,
    @SerializedName("result") @Expose val result: POEditorResult?
)
