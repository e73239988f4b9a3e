/*
 * Drives a timesheet verification screen. Its request methods send an authenticated call to Server
 * on an io thread, hand the response to the screen on the main thread, and hide the loading
 * indicator after success, an error response or a failure. Loading the job order choices stores
 * the billing info that later sets the length and weekday of the periods built by
 * createTimePeriodList, so choices should load before periods are built; without billing info,
 * periods are one day long and start on Sunday. Loaded shifts are kept whole in unFilteredList,
 * and the shifts that are not canceled feed the list, the verify-all button and the pie chart
 * counts. The companion converts between 24-hour, 12-hour and UTC time strings and builds the
 * verify request body from unverified shifts.
 */
package com.velvotia.serveturelibrary.requester.presenter

import android.content.Context

import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.model.response.TimeSheetBillingInfo
import com.velvotia.serveturelibrary.model.response.TimeSheetOrderInfo
import com.velvotia.serveturelibrary.model.serverRequest.TimeSheetShiftsRequest
import com.velvotia.serveturelibrary.model.serverRequest.TimesheetChoicesRequest
import com.velvotia.serveturelibrary.model.serverRequest.UnVerifyShiftRequest
import com.velvotia.serveturelibrary.model.serverRequest.VerifyChanges
import com.velvotia.serveturelibrary.model.serverRequest.VerifyRequest
import com.velvotia.serveturelibrary.model.serverRequest.VerifyShiftsRequest
import com.velvotia.serveturelibrary.requester.screen.MainVerifyScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.UserAuth

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MainVerifyPresenter(screen: MainVerifyScreen, val context: Context) : Presenter<MainVerifyScreen, Any>(screen, null) {

    /**
     * Holds the disposable of every request started here; clear() in detachScreen disposes them so
     * no callback reaches a detached screen, and the container can still take later requests.
     */
    private var subscriptions = CompositeDisposable()
    /**
     * Last loaded shift list, including canceled shifts; each successful shift load replaces it
     * rather than merging into it.
     */
    var unFilteredList = arrayListOf<TimeSheetRequest>()
    /**
     * Billing settings from the last successful choice load; null until then, and a successful
     * response without billing info sets it back to null.
     */
    var billingInfo: TimeSheetBillingInfo? = null

    override fun detachScreen() {
        super.detachScreen()
        subscriptions.clear()
    }

    fun getJobOrderChoiceList(showVerified: Boolean) {
        screen?.showLoading()
        val observable = Server.getInstance()
                .getTimeSheetChoices(UserAuth.getAuthToken(context), TimesheetChoicesRequest(showVerified))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        val d = observable.subscribe({

            if (it.isSuccessful) {
                // Saved before the choice list is shown, so a period list built afterwards uses
                // this billing frequency and week start.
                billingInfo = it.body()?.billingInfo
                it.body()?.orderInfo?.let { screen?.loadChoiceList(it) }
            } else {
                screen?.showMessage(it.message())
            }
            screen?.hideLoading()

        }, {
            // A thrown failure shows no message: it only hides loading and prints the stack trace,
            // while an HTTP error response shows its status message.
            screen?.hideLoading()
            it.printStackTrace()
        })
        if (d != null) {
            subscriptions.add(d)
        }
    }

    /**
     * showCancelled is not sent to the server; it only picks which list the screen shows after the
     * response arrives.
     */
    fun getJobOrderShifts(startDate: String?, endDate: String?, jobId: Int?, jobInstance: Int?, showCancelled: Boolean) {

        screen?.showLoading()
        val observable = Server.getInstance()
                .getTimeSheetShifts(UserAuth.getAuthToken(context), TimeSheetShiftsRequest(endDate, jobId, jobInstance, startDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        val d = observable.subscribe({

            if (it.isSuccessful) {
                it.body()?.requestList?.let {
                    this.unFilteredList = it
                    val filterdList = arrayListOf<TimeSheetRequest>()
                    // Status must equal "Canceled" exactly; any other spelling or case stays in
                    // the filtered list.
                    it.filter { it.status != "Canceled" }.forEach { filterdList.add(it) }

                    if (showCancelled) {
                        screen?.loadShiftList(unFilteredList)
                    } else {
                        screen?.loadShiftList(filterdList)
                    }

                    // The verify-all button and the pie chart are computed from the non-canceled
                    // list even when canceled shifts are shown.
                    screen?.showVerifiedAllButton(showVerifiedAllButton(filterdList))
                    val (value1, value2) = createPieChartData(filterdList)
                    screen?.loadPieChartData(value1, value2)
                }

            } else {
                screen?.showMessage(it.message())
            }
            screen?.hideLoading()

        }, {
            screen?.hideLoading()
            it.printStackTrace()
        })
        if (d != null) {
            subscriptions.add(d)
        }
    }

    /**
     * Only shifts with verified == false reach the body, because createVerifyRequest skips the
     * rest; if none qualify, a request with an empty list is still sent.
     */
    fun verify(itemList: ArrayList<TimeSheetRequest>) {
        screen?.showLoading()
        val observable = Server.getInstance()
                .verifyShifts(UserAuth.getAuthToken(context), createVerifyRequest(itemList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


        val d = observable.subscribe({

            if (it.isSuccessful) {
                screen?.successfulVerify()
            } else {
                screen?.showMessage(it.message())
            }
            screen?.hideLoading()

        }, {
            screen?.hideLoading()
            it.printStackTrace()
        })
        subscriptions.add(d)
    }

    /**
     * Sends only the request id and reports success through the same successfulVerify callback as
     * verify.
     */
    fun unVerify(timeSheetRequest: TimeSheetRequest) {
        val unVerifyShiftRequest = UnVerifyShiftRequest()
        unVerifyShiftRequest.requestId = timeSheetRequest.requestId

        val observable = Server.getInstance()
                .unVerifyShifts(UserAuth.getAuthToken(context), unVerifyShiftRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val d = observable.subscribe({

            if (it.isSuccessful) {
                screen?.successfulVerify()
            } else {
                screen?.showMessage(it.message())
            }
            screen?.hideLoading()

        }, {
            screen?.hideLoading()
            it.printStackTrace()
        })
        subscriptions.add(d)
    }

    /**
     * Returns the counts (verified, not verified) as floats, and shifts whose verified is null
     * fall in neither. For 3 verified, 2 unverified and 1 null, the result is (3.0, 2.0).
     */
    private fun createPieChartData(shiftList: ArrayList<TimeSheetRequest>): Pair<Float, Float> {
        val verifiedOrders = shiftList.filter { it.verified == true }
        val notVerifiedOrders = shiftList.filter { it.verified == false }

        return Pair(verifiedOrders.size.toFloat(), notVerifiedOrders.size.toFloat())
    }

    /**
     * Covers today and the 59 days before it: time1 is midnight today, the end is 23:59 today, and
     * the start is midnight 59 days earlier.
     */
    fun createTimePeriodList() {

        // The English locale must match getCurrentDateString, which writes the month name in
        // English, or the parse fails.
        val fmt = DateTimeFormat.forPattern("MMMM dd, yyyy hh:mm aa").withLocale(Locale.ENGLISH)
        val time1 = DateTime.parse(getCurrentDateString() + " 12:00 AM", fmt)
        val currentTime = time1.plusHours(23).plusMinutes(59)
        val newTime = time1.minusDays(59)

        screen?.loadTimePeriodList(createTimePeriodList(newTime, currentTime))
    }

    /**
     * Starts from the first day on or after startDate that falls on the billing week start and
     * emits back-to-back periods of countOffsetDay days until the next one would start after
     * endDate. The list is then reversed so the newest period comes first.
     */
    private fun createTimePeriodList(startDate: DateTime, endDate: DateTime): ArrayList<TimeSheetOrderInfo> {

        val timeList = ArrayList<TimeSheetOrderInfo>()
        val fmt = DateTimeFormat.forPattern("yyyyMMdd")
        val datetimeFormatter = DateTimeFormat.forPattern("MM/dd/yy hh:mm aa")
        var countOffsetDay = 1
        var countStartDay = 1

        billingInfo?.let {
            // Monthly periods are a fixed 30 days, not calendar months. Frequencies not listed
            // here, and a null billingInfo, give one-day periods.
            countOffsetDay = when (it.billingFrequency) {
                TimeSheetBillingInfo.BillingFrequency.DAILY -> 1
                TimeSheetBillingInfo.BillingFrequency.WEEKLY -> 7
                TimeSheetBillingInfo.BillingFrequency.BIWEEKLY -> 14
                TimeSheetBillingInfo.BillingFrequency.MONTHLY -> 30
                else -> 1
            }

            // These values follow Calendar.DAY_OF_WEEK numbering, Sunday 1 through Saturday 7, so
            // the loop below compares them directly.
            countStartDay = when (it.startOfWeek_2) {
                TimeSheetBillingInfo.WeekDay.SUNDAY -> 1
                TimeSheetBillingInfo.WeekDay.MONDAY -> 2
                TimeSheetBillingInfo.WeekDay.TUESDAY -> 3
                TimeSheetBillingInfo.WeekDay.WEDNESDAY -> 4
                TimeSheetBillingInfo.WeekDay.THURSDAY -> 5
                TimeSheetBillingInfo.WeekDay.FRIDAY -> 6
                TimeSheetBillingInfo.WeekDay.SATURDAY -> 7
                else -> 1
            }
        }

        val calendar = Calendar.getInstance()
        calendar.time = startDate.toDate()
        // Moves forward at most six days and keeps the midnight time of day.
        while (calendar.get(Calendar.DAY_OF_WEEK) != countStartDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        var newStartDate = DateTime(calendar.time)

        // The last period may start on the final day and run past endDate. For example, weekly
        // periods with a Monday start span Monday 00:00 to the following Sunday 23:59.
        while (!newStartDate!!.isAfter(endDate)) {
            val newEndDate = newStartDate.plusDays(countOffsetDay).minusMinutes(1)
            val item = TimeSheetOrderInfo()

            // Only the date part of these shifted times is printed. Moving a midnight start back
            // 1h01m lands on the previous day, so startDate is that day's yyyyMMdd followed by
            // 2300. A 23:59 end moved back an hour and forward a minute is 23:00 on the same day,
            // so endDate is the last day's yyyyMMdd followed by 2259.
            val newSDate = newStartDate.minusHours(1).minusMinutes(1)
            val newEDate = newEndDate.minusHours(1).plusMinutes(1)

            item.startDate = createDateTimeString(fmt.print(newSDate) + " " + "2300")
            item.endDate = createDateTimeString(fmt.print(newEDate) + " " + "2259")
            // The label shows the unshifted period, with start and end on two lines.
            item.timePeriod = datetimeFormatter.print(newStartDate) + " - \n" + datetimeFormatter.print(newEndDate)
            newStartDate = newStartDate.plusDays(countOffsetDay)
            timeList.add(item)

        }

        timeList.reverse()
        return timeList
    }

    /**
     * Prints the string to standard output and returns it unchanged.
     */
    fun createDateTimeString(dateTime: String): String {

        println(dateTime)
        return dateTime

    }

    /**
     * Gives today's date in the default time zone, with an English month name for the parser in
     * createTimePeriodList.
     */
    private fun getCurrentDateString(): String {

        val c = Calendar.getInstance().time

        val df = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
        val formattedDate = df.format(c)
        return formattedDate
    }

    /**
     * True when at least one shift has verified == false; an empty list, or one holding only true
     * or null values, gives false.
     */
    private fun showVerifiedAllButton(list: ArrayList<TimeSheetRequest>): Boolean {
        val filteredList = list.filter { it.verified == false }
        return filteredList.size != 0
    }

    companion object {

        //utility method to convert time
        fun timeFormatTo12Hours(time: String?): String {

            // Rewrites an HH:mm time in 12-hour English form with no time zone change, so "13:05"
            // becomes "01:05 PM"; null gives "-".
            if (time != null) {
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val sdf12 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                return sdf12.format(sdf.parse(time))
            }
            return "-"
        }

        /**
         * Reads a 24-hour time as UTC and shows it as a 12-hour time in the device zone; with a
         * UTC+2 zone, "13:05" becomes "03:05 PM". Because no date is parsed, the offset used is
         * the one the zone had on the epoch date.
         */
        fun timeFormatTo12HoursLocale(time: String?): String {

            if (time != null) {
                val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val sdf12 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf12.timeZone = TimeZone.getTimeZone("UTC")
                val parse = sdf.parse(time)
                sdf12.timeZone = TimeZone.getDefault()
                return sdf12.format(parse)
            }
            return "-"
        }

        /**
         * Converts a 12-hour local time to a 24-hour UTC time; with a UTC+2 zone, "01:05 PM"
         * becomes "11:05". A string without AM or PM is returned as given, not converted, which is
         * why createVerifyRequest first runs 24-hour times through timeFormatTo12Hours.
         */
        fun timeFormatTo24HoursUTC(time: String?): String {

            if (time != null) {
                val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val sdf12 = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

                var utcTime = time

                sdf.timeZone = TimeZone.getDefault()
                sdf12.timeZone = TimeZone.getDefault()
                if (is12Hours(time)){
                    val parse = sdf12.parse(time)
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    utcTime = sdf.format(parse)

                }


                return utcTime
            }
            return "-"
        }

        /**
         * Turns a 12-hour string into HH:mm with no zone change, so "01:05 PM" becomes "13:05";
         * other strings come back as given, and null gives "-".
         */
        @Throws(ParseException::class)
        fun timeFormatTo24Hours(time: String?): String {

            if (time != null) {
                var time24 = time
                if (is12Hours(time)) {
                    val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                    val sdf24 = SimpleDateFormat("HH:mm", Locale.getDefault())
                    time24 = sdf24.format(sdf.parse(time))
                }
                return time24
            }
            return "-"
        }

        /**
         * Case-sensitive: only an uppercase AM or PM, anywhere in the string, counts.
         */
        private fun is12Hours(time: String?): Boolean {
            if (time != null) {
                return time.contains("AM") || time.contains("PM")
            }
            return false
        }

        //Builds the verify json model from the unverified shifts, per shift status
        fun createVerifyRequest(itemList: ArrayList<TimeSheetRequest>): VerifyShiftsRequest {
            // Shifts whose verified is not false are skipped. Each datetime is the date as given,
            // a space, and an HH:mm UTC time; wherever the result goes to addHoursToDate24Format,
            // that date must be yyyy-MM-dd or parsing throws.
            val verifyShiftsRequest = VerifyShiftsRequest()
            val requestsList = ArrayList<VerifyRequest>()

            itemList.filter { it.verified==false }.forEach {

                val verifyRequest = VerifyRequest()
                val verifyChanges = VerifyChanges()

                // Statuses other than these three leave check-in, check-out and total time unset.
                when (it.status) {
                    "Committed" -> {

                        // Committed shifts use the requested date and time as check-in. A 24-hour
                        // time first gets AM/PM so that timeFormatTo24HoursUTC converts it to UTC
                        // instead of passing it through.
                        if (is12Hours(it.requestTime)) {
                            verifyChanges.checkinDatetime = it.requestDate + " " + timeFormatTo24HoursUTC(it.requestTime)
                        } else {
                            verifyChanges.checkinDatetime = it.requestDate + " " + timeFormatTo24HoursUTC(timeFormatTo12Hours(it.requestTime))
                        }


                        // Check-out is check-in plus the duration: 150 minutes becomes "2:30", so
                        // a 10:00 check-in gives 12:30.
                        if (is12Hours(it.requestTime)) {
                            verifyChanges.checkoutDatetime = addHoursToDate24Format(it.requestDate + " " + timeFormatTo24HoursUTC(it.requestTime), formatMinutesToHoursAndMinutes(it.duration))
                        } else {
                            verifyChanges.checkoutDatetime = addHoursToDate24Format(it.requestDate + " " + timeFormatTo24HoursUTC(timeFormatTo12Hours(it.requestTime)), formatMinutesToHoursAndMinutes(it.duration))
                        }
                        verifyChanges.requestTotalTime = it.duration
                    }

                    "Active" -> {

                        if (is12Hours(it.checkinTime)) {
                            verifyChanges.checkinDatetime = it.checkinDate + " " + timeFormatTo24HoursUTC(it.checkinTime)
                        } else {
                            verifyChanges.checkinDatetime = it.checkinDate + " " + timeFormatTo24HoursUTC(timeFormatTo12Hours(it.checkinTime))
                        }

                        if (is12Hours(it.checkoutTime)) {
                            verifyChanges.checkoutDatetime = it.checkoutDate + " " + timeFormatTo24HoursUTC(it.checkoutTime)
                        } else {
                            // This fallback adds the duration to the UTC check-in datetime built
                            // above.
                            verifyChanges.checkoutDatetime = addHoursToDate24Format(verifyChanges.checkinDatetime, formatMinutesToHoursAndMinutes(it.duration))
                        }
                        // Total time is the duration minus breaks, with each null counted as 0;
                        // 480 minutes with a 30-minute break gives 450.
                        verifyChanges.requestTotalTime = (it.duration ?: 0) - (it.breakTotalTime ?: 0)
                    }
                    "Completed" -> {
                        // Completed shifts send the recorded check-in and check-out and their
                        // stored total time.
                        if (is12Hours(it.checkinTime)) {
                            verifyChanges.checkinDatetime = it.checkinDate + " " + timeFormatTo24HoursUTC(it.checkinTime)
                        } else {
                            verifyChanges.checkinDatetime = it.checkinDate + " " + timeFormatTo24HoursUTC(timeFormatTo12Hours(it.checkinTime))
                        }

                        if (is12Hours(it.checkoutTime)) {
                            verifyChanges.checkoutDatetime = it.checkoutDate + " " + timeFormatTo24HoursUTC(it.checkoutTime)
                        } else {
                            verifyChanges.checkoutDatetime = it.checkoutDate + " " + timeFormatTo24HoursUTC(timeFormatTo12Hours(it.checkoutTime))
                        }

                        verifyChanges.requestTotalTime = it.requestTotalTime
                    }
                }
                // Break time and rating are copied for every status, including ones not matched
                // above.
                verifyChanges.breakTotalTime = it.breakTotalTime
                verifyChanges.workerRating = it.workerRating
                verifyRequest.requestId = it.requestId
                verifyRequest.changes = verifyChanges
                requestsList.add(verifyRequest)
            }
            verifyShiftsRequest.requestList = requestsList

            return verifyShiftsRequest
        }

        /**
         * Splits minutes into hours and minutes with no day limit: 150 gives "2:30", 125 gives
         * "2:05", and a whole hour such as 120 gives "2:0"; null gives "00:00".
         */
        fun formatMinutesToHoursAndMinutes(totalMinutes: Int?): String {

            if (totalMinutes != null) {
                var minutes = (totalMinutes % 60).toString()
                if (minutes.length == 1) {
                    minutes = "0$minutes"
                }
                if (minutes == "00") {
                    minutes = "0"
                }
                val hours = (totalMinutes / 60).toString()

                return "$hours:$minutes"
            }
            return "00:00"
        }

        /**
         * Adds one H:mm duration to a clock time; a null argument gives "00:00".
         */
        fun addHoursToHours24Format(baseHours: String?, additionHours: String?): String {

            if (baseHours != null && additionHours != null) {
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val fmt = DateTimeFormat.forPattern("HH:mm")
                // Sending the time through the 12-hour form and back pads a loose string such as
                // "2:0" to "02:00" before parsing.
                val sdf_baseTime = timeFormatTo24Hours(timeFormatTo12Hours(baseHours))
                val sdf_additionTime = timeFormatTo24Hours(timeFormatTo12Hours(additionHours))


                val date1 = sdf.parse(sdf_baseTime)
                val date2 = sdf.parse(sdf_additionTime)

                // Both parsed values fall on the epoch date in the default zone; only the hour and
                // minute of the addition are used.
                val time1 = DateTime(date1)
                val time2 = DateTime(date2)
                // The hours and minutes of the addition are added, and the result is printed as
                // HH:mm, so it wraps past midnight. For example, 23:00 plus 2 hours gives "01:00".
                return fmt.print(time1.plusHours(time2.hourOfDay).plusMinutes(time2.minuteOfHour))
            }
            return "00:00"
        }

        //Method add time to date, format:24 hours && add hours
        fun addHoursToDate24Format(baseDate: String?, additionHours: String?): String {

            // Adds an H:mm duration to a "yyyy-MM-dd HH:mm" datetime in the default zone and rolls
            // into the next day when needed: 22:15 plus "2:30" gives 00:45 on the following day. A
            // null argument gives the fixed fallback string, and a base in any other form throws
            // ParseException.
            if (baseDate != null && additionHours != null) {

                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val sdf24 = SimpleDateFormat("HH:mm", Locale.getDefault())
                val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
                // Padded to HH:mm in the same way as in addHoursToHours24Format before parsing.
                val sdf_additionTime = timeFormatTo24Hours(timeFormatTo12Hours(additionHours))


                val date1 = sdf.parse(baseDate)
                val date2 = sdf24.parse(sdf_additionTime)

                val time1 = DateTime(date1)
                val time2 = DateTime(date2)


                // The hours and minutes of the addition are added. For example, "2:30" adds 2
                // hours and 30 minutes.
                return fmt.print(time1.plusHours(time2.hourOfDay).plusMinutes(time2.minuteOfHour))
            }
            return "1970-01-01 00:00"
        }

        /**
         * Splits at colons into hour and minute text, so "8:45" gives ("8", "45"); extra parts are
         * dropped, a string without a colon throws, and null gives ("-", "").
         */
        fun getHoursAndMinutes(time: String?): Pair<String, String> {

            if (time != null) {

                val (hours, minutes) = time.split(":")

                return Pair(hours, minutes)
            }
            return Pair("-", "")
        }

        /**
         * Combines hour and minute text into total minutes, so "2" and "30" give 150; non-numeric
         * text such as "-" throws NumberFormatException, and a null argument gives 0.
         */
        fun hoursAndMinutesToMinutes(hours: String?, minutes: String?): Int {
            if (hours != null && minutes != null) {
                return hours.toInt() * 60 + minutes.toInt()
            }
            return 0
        }

        /**
         * Counts only the hour field, so "2:45" becomes "02:45" and then 120 and its minutes are
         * dropped; null gives 0.
         */
        @Throws(ParseException::class)
        fun hoursToMinutes(hours: String?):Int{
            if(hours!=null){

                val sdf_baseTime = timeFormatTo24Hours(timeFormatTo12Hours(hours))
                val time = sdf_baseTime.split(":")
                return time[0].toInt() * 60
            }
            return 0
        }
    }
}
