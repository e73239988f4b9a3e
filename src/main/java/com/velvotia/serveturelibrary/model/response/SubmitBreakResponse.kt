/*
 * Every parameter has a default, so a no-argument constructor exists and missing keys keep null,
 * false or 0.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

class SubmitBreakResponse(
    var message: String? = null,
    var success: Boolean = false,
    @SerializedName("request_break_time")
    var requestBreakTime: Int = 0
)
