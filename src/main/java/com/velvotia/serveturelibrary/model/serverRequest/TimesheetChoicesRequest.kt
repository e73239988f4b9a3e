package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of order_timesheet_choices; verified job orders are listed only when asked for.
 */
data class TimesheetChoicesRequest(
    @SerializedName("show_verified")
    val showVerified: Boolean
)
