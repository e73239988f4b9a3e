/*
 * Without SerializedName, Gson matches JSON keys to these property names exactly; each stays null
 * when its key is absent.
 */
package com.velvotia.serveturelibrary.model.response

/**
 * One time period offered on the timesheet screen: the start and end sent to the server and the
 * text shown for it.
 */
class TimeSheetOrderInfo {
    var startDate: String? = null
    var endDate: String? = null
    var timePeriod: String? = null
}
