/*
 * Names the one shift to unverify; left null, "request_id" is not sent.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of order_timesheet_unverify_shift.
 */
class UnVerifyShiftRequest {
    @SerializedName("request_id")
    var requestId: Int? = null
}
