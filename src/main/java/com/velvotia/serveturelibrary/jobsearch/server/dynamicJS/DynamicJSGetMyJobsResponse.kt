/*
 * Gson fills this from an "applications" array that reuses the same job type as the jobs page.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.response.BaseResponse

data class DynamicJSGetMyJobsResponse(
    @SerializedName("applications")
    val applications: List<DynamicJSExternalJob>
) : BaseResponse()
