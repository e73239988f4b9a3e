/*
 * Pins how ViewUtil, DateUtil and CountryCode format durations, dates, times and country codes.
 * The expected strings depend on the default locale and on both the Joda and java.util time-zone
 * defaults. So those are fixed before each test and restored after it from values the fields
 * capture.
 */
package com.velvotia.serveturelibrary.util

import com.velvotia.serveturelibrary.model.Request
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The duration, date and country-code rules the screens show their values with. */
class CoreRulesFormatTest {

    /**
     * JUnit makes a new instance for each test, so these hold the defaults in force just before
     * that test.
     */
    private val zone = DateTimeZone.getDefault()
    private val timeZone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // The US locale fixes month names, AM/PM and the M/d/yy short date.
        Locale.setDefault(Locale.US)
        useZone("UTC")
    }

    @After
    fun tearDown() {
        DateTimeZone.setDefault(zone)
        TimeZone.setDefault(timeZone)
        Locale.setDefault(locale)
    }

    /**
     * Both defaults move together, because Joda and java.util formatting each read their own.
     */
    private fun useZone(id: String) {
        DateTimeZone.setDefault(DateTimeZone.forID(id))
        TimeZone.setDefault(TimeZone.getTimeZone(id))
    }

    @Test
    fun durationsLeaveOutZeroPartsAndUseSingularForOne() {
        // 90 minutes splits into 1 hour and 30 minutes. A part that is zero is left out unless the
        // whole value is zero.
        assertEquals("1 hr 30 mins", ViewUtil.getDurationValue(90))
        assertEquals("2 hrs", ViewUtil.getDurationValue(120))
        assertEquals("1 min", ViewUtil.getDurationValue(1))
        assertEquals("0 mins", ViewUtil.getDurationValue(0))

        // 3,900,000 ms is 65 minutes, which reads as 1 hour 5 minutes.
        assertEquals("1 hour 5 minutes", ViewUtil.createDurationStringFromMillis(3_900_000))
        // The extra 59,999 ms is under a minute and is dropped, not rounded up, so 7,259,999 ms
        // still reads 2 hours.
        assertEquals("2 hours", ViewUtil.createDurationStringFromMillis(7_200_000 + 59_999))
        assertEquals("0 minutes", ViewUtil.createDurationStringFromMillis(59_999))

        // Minutes are padded to two digits and hours are not, so 5 gives 0:05.
        assertEquals("1:30", ViewUtil.minutesCountToTime(90))
        assertEquals("0:05", ViewUtil.minutesCountToTime(5))
    }

    @Test
    fun datesFollowTheirPatterns() {
        // Built in UTC and formatted under the UTC default from setUp, so the hour stays 14.
        val millis = DateTime(2024, 3, 7, 14, 5, DateTimeZone.UTC).millis
        assertEquals("Mar 07, 2024", ViewUtil.getDate(millis, "MMM dd, yyyy"))
        // hh is the 12-hour clock, so 14:05 shows as 02:05.
        assertEquals("02:05", ViewUtil.getDate(millis, "hh:mm"))

        assertEquals("3/7/24", DateUtil.getRequestDateString(Date(millis), DateUtil.getTinyDatePattern()))
        assertEquals("Thursday", DateUtil.getRequestDateString(Date(millis), DateUtil.getDayOfDatePattern()))
        assertEquals("2:05 PM", DateUtil.getTimeFromDateTime(DateTime(millis)))
    }

    @Test
    fun acceptanceListShowsARequestAtTheTimeItsOwnScreensShow() {
        // Under a zone other than UTC, Request's own time and date strings must match what
        // DateUtil prints for the same instant, so both convert the zone the same way.
        useZone("America/Chicago")
        val request = Request()
        request.setRequestDate(Date(DateTime(2024, 7, 1, 23, 30, DateTimeZone.UTC).millis))

        assertEquals(request.requestTime, DateUtil.getTimeFromDateTime(request.requestDateTime))
        assertEquals(request.getRequestDateString("M/d/yy"),
            DateUtil.getRequestDateString(request.requestDateTime.toDate(), DateUtil.getTinyDatePattern()))
    }

    @Test
    fun countryCodesCarryTheirIsoNumbers() {
        // numeric is the ISO 3166-1 numeric code of the constant.
        assertEquals(840, CountryCode.valueOf("US").numeric)
        assertEquals(124, CountryCode.valueOf("CA").numeric)
        assertEquals(630, CountryCode.valueOf("PR").numeric)
        assertEquals(276, CountryCode.valueOf("DE").numeric)
        // The geocoder's codes are upper case; anything else is no constant.
        assertEquals(IllegalArgumentException::class.java, runCatching { CountryCode.valueOf("us") }.exceptionOrNull()?.javaClass)
    }
}
