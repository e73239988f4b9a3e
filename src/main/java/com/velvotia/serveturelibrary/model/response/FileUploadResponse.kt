/*
 * Gson maps the JSON key file_key onto the fileKey string.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("file_key")
    val fileKey: String
)
