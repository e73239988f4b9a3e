/*
 * Nests the shared jobs page under "results", so callers unwrap it before reading orders or
 * totalOrders.
 */
package com.velvotia.serveturelibrary.jobsearch.server.shc

import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSGetJobsResponseModel
import com.velvotia.serveturelibrary.model.response.BaseResponse

data class ShcJSGetJobsResponseModel(
    val results: DynamicJSGetJobsResponseModel
) : BaseResponse()
