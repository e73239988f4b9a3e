/*
 * Gson maps the JSON key file_url onto the fileUrl string.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

data class S3FileResponse(
    @SerializedName("file_url")
    val fileUrl: String
)
