/*
 * Holds the shifts as TimeSheetRequest items in a nullable list, which is null when request_list
 * is missing.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.TimeSheetRequest

/**
 * Answer of order_timesheet_shifts: the shifts of the chosen job order and period.
 */
class TimeSheetShiftsResponse : BaseResponse() {
    @SerializedName("request_list")
    var requestList: ArrayList<TimeSheetRequest>? = null
}
