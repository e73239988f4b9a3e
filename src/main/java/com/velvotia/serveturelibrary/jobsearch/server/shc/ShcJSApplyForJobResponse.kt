/*
 * Wraps the shared apply-for-job response; with no SerializedName, Gson matches the "results" key
 * by property name.
 */
package com.velvotia.serveturelibrary.jobsearch.server.shc

import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSApplyForJobResponse
import com.velvotia.serveturelibrary.model.response.BaseResponse

data class ShcJSApplyForJobResponse(
    val results: DynamicJSApplyForJobResponse
) : BaseResponse()
