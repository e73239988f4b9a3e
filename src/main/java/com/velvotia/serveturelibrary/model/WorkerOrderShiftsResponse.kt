/*
 * Holds a Gson-decoded response: the shift request list and its success flag.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.SerializedName

data class WorkerOrderShiftsResponse(
    @SerializedName("request_list")
    val requestList: List<OrderShiftRequest>,
    @SerializedName("success")
    val success: Boolean
)
