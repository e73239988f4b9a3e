/*
 * Pairs a shift's request id with its VerifyChanges; VerifyShiftsRequest sends one per shift.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * One shift to verify, with the values confirmed for it.
 */
class VerifyRequest {
    @SerializedName("request_id")
    var requestId: Int? = null
    @SerializedName("changes")
    var changes: VerifyChanges? = null
}
