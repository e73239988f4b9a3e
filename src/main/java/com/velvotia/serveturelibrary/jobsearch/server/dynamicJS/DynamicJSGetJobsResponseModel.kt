/*
 * Gson fills this jobs page from the JSON keys given in each SerializedName annotation.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.response.BaseResponse

data class DynamicJSGetJobsResponseModel(
    @SerializedName("totalOrders")
    val totalOrders: Int?,
    @SerializedName("orders")
    val orders: List<DynamicJSExternalJob>
) : BaseResponse()
