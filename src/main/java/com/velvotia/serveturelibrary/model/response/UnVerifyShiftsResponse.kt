package com.velvotia.serveturelibrary.model.response

/**
 * Answer of order_timesheet_unverify_shift; only the HTTP status is read.
 */
class UnVerifyShiftsResponse : BaseResponse()
