/*
 * Formats request dates and times for display. getRequestDateString takes a java.util.Date and a
 * pattern, such as one the two pattern getters return, and getTimeFromDateTime takes a Joda
 * DateTime. Both pass through toDisplayDateTime, so a request's date and its time are shifted and
 * printed the same way.
 */
package com.velvotia.serveturelibrary.util

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * Display formats of request dates. Like Request's own date strings, an instant is shifted by the
 * device zone's offset and then printed in that zone.
 */
object DateUtil {

    /**
     * Short numeric date, for example 3/7/24.
     */
    fun getTinyDatePattern(): String = "M/d/yy"

    /**
     * Full weekday name, for example Thursday.
     */
    fun getDayOfDatePattern(): String = "EEEE"

    fun getRequestDateString(date: Date, pattern: String): String {
        return toDisplayDateTime(DateTime(date)).toString(pattern)
    }

    /**
     * Hours and minutes with AM/PM, for example 9:05 AM.
     */
    fun getTimeFromDateTime(dateTime: DateTime): String {
        return toDisplayDateTime(dateTime).toString("h:mm aa")
    }

    private fun toDisplayDateTime(dateTime: DateTime): DateTime {
        // withZone keeps the instant, so utc.millis equals the input's epoch milliseconds; only
        // the zone attached to the value changes.
        val utc = dateTime.withZone(DateTimeZone.UTC)
        val local = LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(utc.millis))
        return local.toDateTime(DateTimeZone.getDefault())
    }
}
