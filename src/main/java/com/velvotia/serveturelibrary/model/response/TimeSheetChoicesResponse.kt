/*
 * Both properties are nullable and stay null when their key is missing from the answer, so readers
 * must check each before use.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of order_timesheet_choices: the job orders to choose from and the billing period that
 * sets the length and first day of the time periods.
 */
class TimeSheetChoicesResponse : BaseResponse() {
    @SerializedName("billing_info")
    var billingInfo: TimeSheetBillingInfo? = null

    @SerializedName("order_info")
    var orderInfo: ArrayList<TimeSheetOrderInfo>? = null
}
