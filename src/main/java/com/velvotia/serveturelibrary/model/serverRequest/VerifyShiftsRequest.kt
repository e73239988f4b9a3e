/*
 * Sends every VerifyRequest added to its list; left empty, it sends "request_list":[].
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of order_timesheet_verify_shifts.
 */
class VerifyShiftsRequest {
    @SerializedName("request_list")
    var requestList: ArrayList<VerifyRequest> = ArrayList()
}
