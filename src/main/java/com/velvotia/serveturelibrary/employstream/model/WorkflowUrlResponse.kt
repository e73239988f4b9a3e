package com.velvotia.serveturelibrary.employstream.model

import com.google.gson.annotations.SerializedName

/**
 * Where the worker's forms are signed; null when the reply has none.
 */
data class WorkflowUrlResponse(
        @SerializedName("signing_url")
        val signingUrl: String?
)
