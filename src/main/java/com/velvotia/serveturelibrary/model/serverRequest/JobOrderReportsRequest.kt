/*
 * Describes one page of a job-order report query for an enterprise as of a date-time string,
 * sorted by a JobOrderReportOrder, with snake_case keys set through SerializedName.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

data class JobOrderReportsRequest(
    @SerializedName(value = "enterprise_id")
    val enterpriseId:Int,
    @SerializedName(value = "page_number")
    val pageNumber:Int,
    @SerializedName(value = "page_size")
    val pageSize:Int,
    @SerializedName(value = "as_of_datetime")
    val asOfDatetime:String,
    @SerializedName(value = "order_by")
    val orderBy:JobOrderReportOrder,

    @SerializedName(value = "requester_only")
    val requesterOnly:Boolean = true
)
