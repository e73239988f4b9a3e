/*
 * Fills the "changes" object of a VerifyRequest. A value left null is not sent, so only what the
 * caller sets reaches the server.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * The times and rating a requester confirms for one shift. Null values are left out of the JSON.
 */
class VerifyChanges {
    @SerializedName("checkin_datetime")
    var checkinDatetime: String? = null
    @SerializedName("checkout_datetime")
    var checkoutDatetime: String? = null
    @SerializedName("request_total_time")
    var requestTotalTime: Int? = null
    @SerializedName("break_total_time")
    var breakTotalTime: Int? = null
    @SerializedName("worker_rating")
    var workerRating: Int? = null
}
