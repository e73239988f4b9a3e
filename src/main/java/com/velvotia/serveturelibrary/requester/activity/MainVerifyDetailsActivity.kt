/*
 * Shows one timesheet entry taken from the launching Intent and lets the user adjust check-in,
 * check-out and break before sending it for verification. onCreate reads the TimeSheetRequest
 * extra and passes it to setUpView, which fills the display cells by status and rewrites the
 * request's own time and date fields into the forms the pickers parse. Clicks go through onClick
 * to a date-then-time picker or a break picker. Their callbacks write into the shared
 * timeSheetRequest and breakTime, then updateTimeWorkedAgain recomputes the worked time and
 * requestTotalTime. The verify button hands that same mutated request to the presenter, which
 * answers through the screen callbacks.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityVerifyDetailsBinding
import com.velvotia.serveturelibrary.databinding.CustomTimePickerSpinnerDialogBinding
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyDetailsPresenter
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyPresenter
import com.velvotia.serveturelibrary.requester.screen.MainVerifyDetailsScreen
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.formatDate
import com.velvotia.serveturelibrary.util.formatHoursAndMinutes
import com.velvotia.serveturelibrary.util.verifySetText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

/**
 * Acts as its own click listener for every tappable view and as the MainVerifyDetailsScreen the
 * presenter reports to, so presenter results arrive as calls on this activity.
 */
class MainVerifyDetailsActivity : BaseActivity(), View.OnClickListener, MainVerifyDetailsScreen {

    /**
     * Assigned in onCreate before setUpView or any picker runs; every view access below depends on
     * that order.
     */
    private lateinit var binding: ActivityVerifyDetailsBinding
    /**
     * Built in onCreate with this activity as both context and screen; the safe call in onClick
     * means a verify tap does nothing while it is null.
     */
    private var presenter: MainVerifyDetailsPresenter? = null

    /**
     * Holds the loading dialog from the most recent showLoading call, and hideLoading dismisses
     * only that one.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * The single mutable copy of the entry: setUpView normalises it, each picker callback
     * overwrites its fields, and the verify click sends it as is. If it stays null, no view is
     * filled and no click listener is registered.
     */
    private var timeSheetRequest: TimeSheetRequest? = null
    /**
     * Break length as "hours:minutes" text, set from breakTotalTime in setUpView or by
     * updateBreakTime (for example "1:30"). openHoursPicker seeds from it and
     * updateTimeWorkedAgain subtracts it.
     */
    private var breakTime: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = MainVerifyDetailsPresenter(this, this)

        // When the extra is missing, setUpView is skipped, so the screen keeps its layout defaults
        // and none of the click listeners set there exist.
        timeSheetRequest = intent.getParcelableExtra("time_sheet_request")
        if (timeSheetRequest != null) {
            setUpView(timeSheetRequest!!)
        }
    }

    /**
     * Only views registered in setUpView reach this dispatcher; a null view matches no branch and
     * is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_profile ->
                startProfileActivity()

            R.id.btn_cancel ->
                onBackPressed()

            R.id.btn_verify ->
                if (timeSheetRequest != null) {
                    // The presenter takes a list, so the single edited request is wrapped in a
                    // one-element list.
                    presenter?.verify(arrayListOf(timeSheetRequest!!))
                }

            R.id.container_check_in ->
                openDateAndTimePicker(true)

            R.id.container_check_out ->
                openDateAndTimePicker(false)

            R.id.container_break ->
                openHoursPicker()
        }
    }

    private fun startProfileActivity() {
        val intent = Intent(this, WorkerProfileActivity::class.java)
        // The worker id is passed even when null; WorkerProfileActivity receives whatever the
        // entry holds.
        intent.putExtra("worker_id", timeSheetRequest?.workerUserId)
        startActivity(intent)
    }

    override fun showLoadingBar() {
        TODO("not implemented")
    }

    override fun hideLoadingBar() {
        TODO("not implemented")
    }

    /**
     * Closes this screen first and then shows the confirmation toast, which is created from this
     * activity.
     */
    override fun successfulVerify() {
        onBackPressed()
        showMessage(getString(R.string.verify_verified))
    }

    override fun startJobDetailsActivity(request: Request) {
        TODO("not implemented")
    }

    /**
     * Opens a 24-hour spinner dialog for the break length. Only the OK button writes anything
     * back, through updateBreakTime; Cancel leaves breakTime and the request untouched.
     */
    private fun openHoursPicker() {

        val dialogBinding = CustomTimePickerSpinnerDialogBinding.inflate(layoutInflater)
        val breakTimePicker  = dialogBinding.breakTimePicker
        breakTimePicker.setIs24HourView(true)

        // getHoursAndMinutes splits the saved break text into an hour part and a minute part for
        // the two spinners; with no saved break both start at 0.
        breakTimePicker.hour = if(breakTime != null) MainVerifyPresenter.getHoursAndMinutes(breakTime!!).first.toInt() else 0
        breakTimePicker.minute = if(breakTime != null) MainVerifyPresenter.getHoursAndMinutes(breakTime!!).second.toInt() else 0

        val builder = AlertDialog.Builder(this)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            updateBreakTime(breakTimePicker.hour.toString(), breakTimePicker.minute.toString())
            dialog.dismiss()
        }

        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            dialog.dismiss()
        }

        builder.setTitle(getString(R.string.verify_select_break_time))
        builder.setView(dialogBinding.root)
        builder.show()
    }

    /**
     * Seeds year, month, day, hour and minute for the requested side from the entry, then shows a
     * date dialog whose callback stores the date and opens a time dialog. The time callback stores
     * the time and triggers the recalculation.
     */
    private fun openDateAndTimePicker(isCheckIn: Boolean) {

        // Current device date and time are the fallback whenever no stored value applies or a
        // stored value is "-" or empty.
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        var minute = calendar.get(Calendar.MINUTE)

        // Stored dates use this numeric year-month-day form, so a stored date that does not match
        // it makes parseDateTime throw.
        val sdfDate = DateTimeFormat.forPattern("yyyy-MM-dd")
        // hh with "a" reads the hour as 1 to 12 and uses the AM/PM marker, so input strings
        // carry the hour in 12-hour form, with the English markers that MainVerifyPresenter writes.
        val sdfTime = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH)

        //Set Initial data for date and time pickers
        if (isCheckIn) {
            // A "Committed" entry starts the check-in picker at the scheduled requestDate and
            // requestTime; every other status starts from the recorded checkinDate and
            // checkinTime.
            if (timeSheetRequest?.status == "Committed") {

                timeSheetRequest?.requestDate?.let {
                    val parsedDate = sdfDate.parseDateTime(it)
                    parsedDate.run {
                        year = this.year
                        // Joda months run 1 to 12 while Calendar and DatePickerDialog use 0 to 11,
                        // so March is 3 here and 2 for the dialog.
                        month = this.monthOfYear - 1
                        day = this.dayOfMonth
                    }
                }

                timeSheetRequest?.requestTime?.let {
                    val parsedTime =
                        sdfTime.parseDateTime(MainVerifyPresenter.timeFormatTo12HoursLocale(it))
                    parsedTime.run {
                        // hourOfDay gives 0 to 23 even though the text was 12-hour, so "02:15 PM"
                        // seeds hour 14.
                        hour = this.hourOfDay
                        minute = this.minuteOfHour
                    }
                }
            } else {
                timeSheetRequest?.checkinDate?.let {
                    // A "-" or empty check-in date is skipped, leaving today's date as the
                    // starting point.
                    if (isCheckInDateUpdateAble()) {
                        val parsedDate = sdfDate.parseDateTime(it)
                        parsedDate.run {
                            year = this.year
                            month = this.monthOfYear - 1
                            day = this.dayOfMonth
                        }
                    }
                }

                timeSheetRequest?.checkinTime?.let {
                    if (isCheckInTimeUpdateAble()) {
                        // Parsed without conversion because setUpView and updateCheckInTime
                        // already stored checkinTime in 12-hour form.
                        val parsedTime = sdfTime.parseDateTime(it)
                        parsedTime.run {
                            hour = this.hourOfDay
                            minute = this.minuteOfHour
                        }
                    }
                }
            }
        } else {
            // The check-out picker seed depends on status: scheduled end for "Committed", check-in
            // plus duration for "Active", and the recorded check-out for anything else.
            when(timeSheetRequest?.status) {
                "Committed" -> {

                    //Request Date
                    timeSheetRequest?.requestDate?.let {
                        val parsedDate = sdfDate.parseDateTime(it)
                        parsedDate.run {
                            year = parsedDate.year
                            month = parsedDate.monthOfYear - 1
                            day = parsedDate.dayOfMonth
                        }
                    }

                    //Request Time
                    if (timeSheetRequest?.requestTime != null && timeSheetRequest?.duration != null) {
                        // Scheduled end: duration, in minutes as elsewhere in this class, is
                        // turned into hours-and-minutes text, added to requestTime with
                        // addHoursToHours24Format, then put into 12-hour form for parsing. Both
                        // values must be present or the current time stays.
                        sdfTime.parseDateTime(
                            MainVerifyPresenter.timeFormatTo12HoursLocale(
                                MainVerifyPresenter.addHoursToHours24Format(
                                    timeSheetRequest!!.requestTime,
                                    MainVerifyPresenter.formatMinutesToHoursAndMinutes(timeSheetRequest!!.duration)
                                )
                            )
                        ).run {
                            hour = this.hourOfDay
                            minute = this.minuteOfHour
                        }
                    }
                }
                "Active" -> {

                    //Check In Date
                    timeSheetRequest?.checkinDate?.let {
                        val parsedDate = sdfDate.parseDateTime(it)
                        parsedDate.run {
                            year = this.year
                            month = this.monthOfYear - 1
                            day = this.dayOfMonth
                        }
                    }

                    //Check In Time plus duration
                    if (timeSheetRequest?.checkinTime != null && timeSheetRequest?.duration != null) {
                        // Check-in plus duration goes through four conversions in this order: sum,
                        // 12-hour locale text, 24-hour UTC, and back to 12-hour. Only the final
                        // text is parsed, and only when both checkinTime and duration are set.
                        sdfTime.parseDateTime(
                            MainVerifyPresenter.timeFormatTo12Hours(
                                MainVerifyPresenter.timeFormatTo24HoursUTC(
                                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                                        MainVerifyPresenter.addHoursToHours24Format(
                                            timeSheetRequest?.checkinTime,
                                            MainVerifyPresenter.formatMinutesToHoursAndMinutes(timeSheetRequest?.duration)
                                        )
                                    )
                                )
                            )

                        ).run {
                            hour = this.hourOfDay
                            minute = this.minuteOfHour
                        }
                    }
                }
                else -> {
                    //Check Out Date
                    timeSheetRequest?.checkoutDate?.let {
                        // For other statuses, such as "Completed", the recorded checkoutDate and
                        // checkoutTime are used unless they are "-" or empty.
                        if (isCheckOutDateUpdateAble()) {
                            val parsedDate = sdfDate.parseDateTime(it)
                            parsedDate.run {
                                year = this.year
                                month = this.monthOfYear - 1
                                day = this.dayOfMonth
                            }
                        }
                    }

                    //Check Out Time
                    timeSheetRequest?.checkoutTime?.let {
                        if (isCheckOutTimeUpdateAble()) {
                            val parsedTime = sdfTime.parseDateTime(it)
                            parsedTime.run {
                                hour = this.hourOfDay
                                minute = this.minuteOfHour
                            }
                        }
                    }
                }
            }
        }

        // Show Date picker
        val datePickerDialog =
            DatePickerDialog(this, { view, year, monthOfYear, dayOfMonth ->

                if (isCheckIn) {

                    // A "Committed" entry stores the picked check-in date into requestDate; other
                    // statuses store it into checkinDate. The header shows whichever one was
                    // written.
                    if(timeSheetRequest?.status != "Committed") {

                        //Check In
                        timeSheetRequest?.checkinDate =
                            if (monthOfYear < 9) {
                                "$year-0${monthOfYear + 1}-$dayOfMonth"
                            } else {
                                "$year-${monthOfYear + 1}-$dayOfMonth"
                            }

                        // The month from the dialog is 0-based, so values below 9 get a leading
                        // zero after adding 1: monthOfYear 2 is written as "03".
                        updateStartDate(timeSheetRequest?.checkinDate)

                    } else {
                        //Request Date
                        timeSheetRequest?.requestDate =
                            if (monthOfYear < 9) {
                                "$year-0${monthOfYear + 1}-$dayOfMonth"
                            } else {
                                "$year-${monthOfYear + 1}-$dayOfMonth"
                            }

                        updateStartDate(timeSheetRequest?.requestDate)
                    }

                } else {
                    //Check Out
                    timeSheetRequest?.checkoutDate  =
                        "$year-${monthOfYear + 1}-$dayOfMonth"
                }


                // Show Time Picker
                val timePickerDialog = TimePickerDialog(
                    getContext(),
                    { view, hourOfDay, minute ->

                        if (isCheckIn) {

                            //Check In
                            timeSheetRequest?.checkinTime = "$hourOfDay:$minute:00"
                            // The dialog gives a 24-hour hour, stored first as
                            // "hourOfDay:minute:00" (14 and 5 give "14:5:00"). updateCheckInTime
                            // then overwrites it with the 12-hour form.
                            updateCheckInTime(timeSheetRequest?.checkinTime)
                        } else {
                            //Check Out
                            timeSheetRequest?.checkoutTime = "$hourOfDay:$minute:00"
                            updateCheckoutTime(timeSheetRequest?.checkoutTime)
                        }

                    }, hour, minute, false
                )
                // The time dialog opens only after a date is confirmed, seeded with the hour and
                // minute chosen above. The false flag shows it in 12-hour mode.
                timePickerDialog.show()

            }, year, month, day)
        // Dismissing the date dialog ends the flow with nothing changed, since every write happens
        // inside its callback.
        datePickerDialog.show()
    }

    /**
     * Fills the fixed cells, seeds the rating, then branches on status to show times and to
     * rewrite the request's time, date and break fields in the forms the pickers and
     * updateTimeWorkedAgain expect. Click listeners are registered only at the end.
     */
    private fun setUpView(item: TimeSheetRequest) {
        // Each container is one included cell layout with a title, a value and an icon. The first
        // three are read-only and hide the icon.
        binding.containerShiftId.tvCellTitle.text = getString(R.string.verify_shift_id)
        binding.containerShiftId.tvCellValue.text = "${item.requestId}"
        binding.containerShiftId.ivCellImage.visibility = View.GONE

        binding.containerSkills.tvCellTitle.text = getString(R.string.verify_skill)
        binding.containerSkills.tvCellValue.text = item.keyAttribute
        binding.containerSkills.ivCellImage.visibility = View.GONE

        binding.containerStatus.tvCellTitle.text = getString(R.string.verify_status)
        binding.containerStatus.tvCellValue.text = item.status
        binding.containerStatus.ivCellImage.visibility = View.GONE

        binding.containerCheckIn.tvCellTitle.text = getString(R.string.verify_check_in)
        binding.containerCheckIn.ivCellImage.setImageResource(R.drawable.calendar_white)
        binding.containerCheckIn.ivCellImage.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.primary
            )
        )

        binding.containerCheckOut.tvCellTitle.text = getString(R.string.verify_check_out)
        binding.containerCheckOut.ivCellImage.setImageResource(R.drawable.calendar_white)
        binding.containerCheckOut.ivCellImage.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.primary
            )
        )

        binding.containerBreak.tvCellTitle.text = getString(R.string.verify_break)
        binding.containerBreak.ivCellImage.setImageResource(R.drawable.img_available)
        binding.containerBreak.ivCellImage.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.primary
            )
        )

        binding.containerTimeWorked.tvCellTitle.text = getString(R.string.verify_time_worked)
        binding.containerTimeWorked.ivCellImage.setImageResource(R.drawable.img_available)
        binding.containerTimeWorked.ivCellImage.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.primary
            )
        )

        binding.tvTitle.text = item.workerName

        // The schedule line always shows the planned duration, whatever the status.
        formatHoursAndMinutes(binding.tvSchedule, item.duration)

        binding.ratingVerify.isEnabled = true
        // The bar starts at 5 and the request is set to 5 to match, so verifying without touching
        // the bar sends a rating of 5.
        binding.ratingVerify.rating = 5.0f

        timeSheetRequest?.workerRating = 5

        // The float rating is cut to an Int, so 3.5 is stored as 3.
        binding.ratingVerify.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            timeSheetRequest?.workerRating = rating.toInt()
        }

        // Statuses other than the three handled here leave the time cells at their layout defaults
        // and the request fields unchanged.
        when (item.status) {
            "Active" -> {
                binding.containerCheckIn.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        item.checkinTime
                    )
                )

                // An "Active" entry shows check-out as check-in plus the scheduled duration.
                binding.containerCheckOut.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        MainVerifyPresenter.addHoursToHours24Format(
                            item.checkinTime,
                            MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.duration)
                        )
                    )
                )

                // A break total of 0 or -1 counts as no break, so worked time is the full
                // duration. Otherwise the break is subtracted: 480 minutes with a 30-minute break
                // shows 450.
                if (item.breakTotalTime == 0 || item.breakTotalTime == -1) {
                    binding.containerBreak.tvCellValue.text = "-"
                    formatHoursAndMinutes(binding.containerTimeWorked.tvCellValue, item.duration)
                } else {
                    formatHoursAndMinutes(binding.containerBreak.tvCellValue, item.breakTotalTime)
                    formatHoursAndMinutes(
                        binding.containerTimeWorked.tvCellValue,
                        item.duration!! - item.breakTotalTime!!
                    )
                }

                // Stored back in 12-hour form so the "hh:mm a" parser in the picker and
                // timeFormatTo24Hours in the recalculation get the same format.
                timeSheetRequest?.checkinTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkinTime)

                timeSheetRequest?.checkoutTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        MainVerifyPresenter.addHoursToHours24Format(
                            item.checkinTime,
                            MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.duration)
                        )
                    )

                // breakTime is seeded from the minute total here; isBreakAvailable checks both
                // this text and breakTotalTime before any subtraction.
                breakTime = MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.breakTotalTime)
                updateStartDate(item.checkinDate)
            }
            "Completed" -> {

                binding.containerCheckIn.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        item.checkinTime
                    )
                )

                binding.containerCheckOut.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        item.checkoutTime
                    )
                )

                if (item.breakTotalTime == 0 || item.breakTotalTime == -1) {
                    binding.containerBreak.tvCellValue.text = "-"
                } else {
                    formatHoursAndMinutes(binding.containerBreak.tvCellValue, item.breakTotalTime)
                }

                // For a "Completed" entry, worked time comes from requestTotalTime rather than
                // from duration minus break.
                formatHoursAndMinutes(binding.containerTimeWorked.tvCellValue, item.requestTotalTime)

                timeSheetRequest?.checkinTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkinTime)

                timeSheetRequest?.checkoutTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkoutTime)

                breakTime = MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.breakTotalTime)

                updateStartDate(item.checkinDate)
            }
            "Committed" -> {
                binding.containerCheckIn.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        item.requestTime
                    )
                )

                binding.containerCheckOut.tvCellValue.verifySetText(
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        MainVerifyPresenter.addHoursToHours24Format(
                            item.requestTime,
                            MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.duration)
                        )
                    )
                )

                // A "Committed" entry has no break yet, so its worked time is the full scheduled
                // duration.
                binding.containerBreak.tvCellValue.text = "-"
                formatHoursAndMinutes(binding.containerTimeWorked.tvCellValue, item.duration)

                timeSheetRequest?.checkinTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(item.requestTime)

                timeSheetRequest?.checkoutTime =
                    MainVerifyPresenter.timeFormatTo12HoursLocale(
                        MainVerifyPresenter.addHoursToHours24Format(
                            item.requestTime,
                            MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.duration)
                        )
                    )

                // Both dates are filled so updateTimeWorkedAgain can build full timestamps. The
                // check-out date is derived from the request date and time plus the duration, so
                // it can fall on the next day.
                timeSheetRequest?.checkinDate = item.requestDate

                timeSheetRequest?.checkoutDate =
                    MainVerifyPresenter.addHoursToDate24Format(
                        "${item.requestDate} ${item.requestTime}",
                        MainVerifyPresenter.formatMinutesToHoursAndMinutes(item.duration)
                    )

                updateStartDate(item.requestDate)
            }
        }

        // Registered only here, so none of these views react to taps unless setUpView has run.
        binding.btnCancel.setOnClickListener(this)
        binding.btnVerify.setOnClickListener(this)

        binding.containerCheckIn.root.setOnClickListener(this)
        binding.containerCheckOut.root.setOnClickListener(this)
        binding.containerBreak.root.setOnClickListener(this)

        binding.ivProfile.setOnClickListener(this)
    }


    /**
     * Null and empty dates both show "-". Anything else is reformatted from year-month-day into a
     * weekday and month heading.
     */
    private fun updateStartDate(date: String?) {
        if(date != null) {
            if(!date.isEmpty()) {
                formatDate(binding.tvStartDate, date, "EEE MMM dd, yyyy", "yyyy-MM-dd")
            } else {
                binding.tvStartDate.text = "-"
            }
        } else {
            binding.tvStartDate.text = "-"
        }
    }


    /**
     * Takes the picker's "H:M:00" text, stores and shows its 12-hour form, then recomputes worked
     * time. updateCheckInTime below follows the same steps for check-in.
     */
    private fun updateCheckoutTime(time: String?) {
        timeSheetRequest?.checkoutTime = MainVerifyPresenter.timeFormatTo12Hours(time)
        binding.containerCheckOut.tvCellValue.verifySetText(MainVerifyPresenter.timeFormatTo12Hours(time))
        updateTimeWorkedAgain()
    }

    private fun updateCheckInTime(time: String?) {
        timeSheetRequest?.checkinTime = MainVerifyPresenter.timeFormatTo12Hours(time)
        binding.containerCheckIn.tvCellValue.verifySetText(MainVerifyPresenter.timeFormatTo12Hours(time))
        updateTimeWorkedAgain()
    }

    /**
     * Writes the break three ways at once: "1" and "30" give breakTime "1:30", breakTotalTime 90
     * minutes and the label "1 hrs : 30 mins". Worked time is then recomputed.
     */
    private fun updateBreakTime(hours: String, minutes: String) {
        breakTime = "$hours:$minutes"
        timeSheetRequest?.breakTotalTime = (hours.toInt() * 60) + minutes.toInt()
        binding.containerBreak.tvCellValue.text = "$hours hrs : $minutes mins"
        updateTimeWorkedAgain()
    }

    /**
     * Rebuilds worked time from the stored check-in and check-out date and time, subtracts any
     * break, then shows the result and writes it to requestTotalTime in minutes. It does nothing
     * unless isUpdateAble holds.
     */
    private fun updateTimeWorkedAgain() {
        if (isUpdateAble()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

            // Each timestamp joins the stored date with the 24-hour form of the stored 12-hour
            // time so it fits the "yyyy-MM-dd HH:mm" pattern.
            val startTime =
                sdf.parse("${timeSheetRequest?.checkinDate} ${MainVerifyPresenter.timeFormatTo24Hours(timeSheetRequest?.checkinTime)}")
            val endTime =
                sdf.parse("${timeSheetRequest?.checkoutDate} ${MainVerifyPresenter.timeFormatTo24Hours(timeSheetRequest?.checkoutTime)}")

            val startTimeJoda = DateTime(startTime)
            val endTimeJoda = DateTime(endTime)
            // Whole days are dropped by the modulo: 9:00 to 17:45 is 525 minutes, giving 8 hours
            // and 525 % 60 = 45 minutes, while a 25-hour span shows 1 hour.
            var dayHours = "${Hours.hoursBetween(startTimeJoda, endTimeJoda).hours % 24}"
            var dayMinutes = "${Minutes.minutesBetween(startTimeJoda, endTimeJoda).minutes % 60}"

            // Subtract the break from the worked hours and minutes
            if (isBreakAvailable()) {
                // The worked hours and minutes are loaded into a Calendar as a time of day so the
                // break can be subtracted with field arithmetic. 8:45 minus a 1:30 break reads
                // back as 7:15.
                val cal = Calendar.getInstance()
                cal.set(
                    startTimeJoda.year,
                    startTimeJoda.monthOfYear,
                    startTimeJoda.dayOfMonth,
                    Hours.hoursBetween(startTimeJoda, endTimeJoda).hours % 24,
                    Minutes.minutesBetween(startTimeJoda, endTimeJoda).minutes % 60
                )

                // The "H:M" break text is parsed as a time of day, and only its hour and minute
                // are used below.
                val breakTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(breakTime)
                val breakTimeJoda = DateTime(breakTimeFormat)

                // A break longer than the span leaves no worked time instead of wrapping through
                // midnight on the calendar.
                cal.add(Calendar.HOUR, -breakTimeJoda.hourOfDay().get())
                cal.add(Calendar.MINUTE, -breakTimeJoda.minuteOfHour().get())

                val breakMinutes = breakTimeJoda.hourOfDay().get() * 60 + breakTimeJoda.minuteOfHour().get()
                // Compared in minutes: a span of 0:20 against a 0:30 break gives 30 > 20, so both
                // parts become "0".
                if (breakMinutes > dayHours.toInt() * 60 + dayMinutes.toInt()) {
                    dayHours = "0"
                    dayMinutes = "0"
                } else {
                    dayHours = "${cal.get(Calendar.HOUR_OF_DAY)}"
                    dayMinutes = "${cal.get(Calendar.MINUTE)}"
                }
            }

            // The label and requestTotalTime are written together, so the value sent on verify
            // matches what is shown.
            binding.containerTimeWorked.tvCellValue.text = "$dayHours hrs : $dayMinutes mins"
            timeSheetRequest?.requestTotalTime =
                MainVerifyPresenter.hoursAndMinutesToMinutes("$dayHours", "$dayMinutes")
        }
    }

    /**
     * Recalculation needs both times other than "-" or empty and both dates non-null.
     */
    private fun isUpdateAble() =
        timeSheetRequest?.checkinTime != "-" &&
                timeSheetRequest?.checkoutTime != "-" &&
                timeSheetRequest?.checkinTime != "" &&
                timeSheetRequest?.checkoutTime != "" &&
                timeSheetRequest?.checkinDate != null &&
                timeSheetRequest?.checkoutDate != null

    /**
     * The four guards below only decide whether the picker seeds from a stored value; when one
     * fails, the picker starts at the current date or time.
     */
    private fun isCheckInTimeUpdateAble() =
        timeSheetRequest?.checkinTime != "-" &&
                timeSheetRequest?.checkinTime != ""


    private fun isCheckOutTimeUpdateAble() =
        timeSheetRequest?.checkoutTime != "-" &&
                timeSheetRequest?.checkoutTime != ""


    private fun isCheckInDateUpdateAble() =
        timeSheetRequest?.checkinDate != "-" &&
                timeSheetRequest?.checkinDate != ""


    private fun isCheckOutDateUpdateAble() =
        timeSheetRequest?.checkoutDate != "-" &&
                timeSheetRequest?.checkoutDate != ""


    /**
     * "0:0" is what updateBreakTime writes when the user picks zero hours and minutes, so choosing
     * zero turns off the subtraction, as a -1 total does.
     */
    private fun isBreakAvailable() =
        breakTime != null && breakTime != "" && breakTime != "-" && breakTime != "0:0" && timeSheetRequest?.breakTotalTime != -1

    /**
     * A new dialog is created on every call. It is shown only while the activity is not finishing.
     */
    override fun showLoading() {
        alertDialog = ViewUtil.createLoadingDialog(this)
        if (!isFinishing)
            alertDialog?.show()
    }

    /**
     * After destruction this returns without touching the dialog; otherwise it dismisses the
     * latest dialog only if it is showing.
     */
    override fun hideLoading() {
        if (isDestroyed)
            return
        if (alertDialog != null && alertDialog!!.isShowing)
            alertDialog?.dismiss()
    }

    /**
     * Every presenter message is shown as a short toast.
     */
    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

}
