package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of order_timesheet_shifts: the period and job order whose shifts are listed. Null values
 * are left out of the JSON.
 */
data class TimeSheetShiftsRequest(
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("job_id")
    val jobId: Int?,
    @SerializedName("job_instance")
    val jobInstance: Int?,
    @SerializedName("start_date")
    val startDate: String?
)
