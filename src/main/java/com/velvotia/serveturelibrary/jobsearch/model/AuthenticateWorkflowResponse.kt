/*
 * Gson maps the answer's url key onto url, which stays null when the key is absent.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.gson.annotations.SerializedName

/**
 * TempWorks' single sign-on into one workflow: the page that opens it already signed in.
 */
class AuthenticateWorkflowResponse {
    @SerializedName("url")
    var url: String? = null
}
