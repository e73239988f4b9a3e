/*
 * Nests the applied-jobs list under "results", a key Gson matches by the property's own name.
 */
package com.velvotia.serveturelibrary.jobsearch.server.shc

import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSGetMyJobsResponse
import com.velvotia.serveturelibrary.model.response.BaseResponse

data class ShcJSGetMyJobsResponse(
    val results: DynamicJSGetMyJobsResponse
) : BaseResponse()
