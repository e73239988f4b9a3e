package com.velvotia.serveturelibrary.model.response

/**
 * Answer of order_timesheet_verify_shifts; only the HTTP status is read.
 */
class VerifyShiftsResponse : BaseResponse()
