/*
 * OrderShiftRequest maps JSON objects with snake_case keys into typed fields. Its companion
 * converts a list of them into Request objects and combines the separate date and time strings
 * into one UTC DateTime.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.SerializedName

import java.text.ParseException
import java.text.SimpleDateFormat

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class OrderShiftRequest(
    @SerializedName("shift_id")
    val shiftId: Int,
    @SerializedName("job_id")
    val jobId: Int,
    @SerializedName("request_date")
    val requestDate: String,
    @SerializedName("job_instance")
    val jobInstance: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("request_status")
    val requestStatus: Int,
    @SerializedName("job_order_id")
    val jobOrderId: Int,
    @SerializedName("request_time")
    val requestTime: String
){
    companion object{
        /**
         * Builds one Request per input item and keeps the input order. The conversion stops at the
         * first date or time it cannot parse and throws ParseException. An empty input gives an
         * empty list.
         */
        @Throws(ParseException::class)
        fun orderShiftRequestToRequest(oldShiftList: List<OrderShiftRequest>): List<Request>{
            return oldShiftList.map { oldItem ->
                val request = Request()
                request.jobId = oldItem.jobId
                // Joins the date ("yyyy-MM-dd") and time ("HH:mm:ss") with a space and parses the
                // result in the device's default time zone. withZone(UTC) then shows that same
                // instant in UTC.
                request.setRequestDate(DateTime(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("${oldItem.requestDate} ${oldItem.requestTime}")).withZone(
                    DateTimeZone.UTC))
                // The input's shiftId is stored as the Request's requestId, and requestStatus is
                // wrapped in a Status.
                request.requestId = oldItem.shiftId
                request.duration = oldItem.duration
                request.status = Status(oldItem.requestStatus)
                request.jobOrderId = oldItem.jobOrderId
                request
            }
        }
    }
}
