/*
 * Lets a provider enter check-in, check-out and break times by hand for the Request passed in the
 * intent, shows the worked time, and returns all of it to the caller as an activity result. Break
 * rows live in the adapter's item list, which starts from the request's break actions. The adapter
 * reports taps on a row's start or end, and that row is stored in breakItem before the shared
 * date-then-time picker opens. Each picker result and break update recomputes the total and calls
 * updateCanSubmit(false), which clears a supervisor approval. When sign-off is enabled, submit
 * stays hidden until SupervisorSignOffActivity returns OK again.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ProviderJobDetailsManualInputBinding
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.parcel.JsonParcel
import com.velvotia.serveturelibrary.provider.adapter.ManualTimeInputBreakAdapter
import com.velvotia.serveturelibrary.provider.model.VelvotiaBreak
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.ViewUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Acts as the break adapter's listener for row taps and edits, and as the confirmation dialog's
 * listener, so both callback paths return to this activity.
 */
class ManualTimeInputActivity : AppCompatActivity(), ManualTimeInputBreakAdapter.OnBreakListListener, ViewUtil.DialogChoiceListener {

    /**
     * Tells the shared picker callback which field the chosen date and time are written to.
     */
    enum class ManualDateInputType {
        CHECKIN, CHECKOUT, BREAK_START, BREAK_END
    }

    private lateinit var binding: ProviderJobDetailsManualInputBinding

    /**
     * Its itemList is the only store of break rows: totals, submission and picker edits all read
     * or change it in place.
     */
    lateinit var breakListAdapter: ManualTimeInputBreakAdapter

    var request: Request? = null

    /**
     * Shows a time as a 12-hour clock with AM/PM and no date, for example 2:05 PM.
     */
    val hoursDf = SimpleDateFormat("h:mm a", Locale.getDefault())
    /**
     * Parses break timestamps in the month-day-year, 24-hour form as UTC instants, which
     * initBreakList then turns into local wall times.
     */
    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("MMddyyyy HHmm").withZoneUTC()

    /**
     * Both are null until set, and validateFields blocks submit and sign-off while either is
     * missing.
     */
    var checkinDate: LocalDateTime? = null
    var checkoutDate: LocalDateTime? = null
    /**
     * The break row whose start or end picker is open; the picker callback writes into this
     * object, so the adapter shows the change after a notify.
     */
    var breakItem: VelvotiaBreak? = null
    /**
     * Filled only from a successful sign-off result, and sent back unchanged by submitCheckout.
     */
    private val supervisorSignatureDynamicFields = mutableListOf<JsonParcel>()

    /**
     * Any non-OK result, including the user backing out, resets the screen to the unsigned state.
     * A new sign-off replaces the fields of an earlier one, which approved other times.
     */
    private val getSupervisorSignOffResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val parcelList = result.data?.getSerializableExtra("resolved_dynamic_fields") as? List<JsonParcel>
            supervisorSignatureDynamicFields.clear()
            parcelList?.let(supervisorSignatureDynamicFields::addAll)
            updateCanSubmit(true)
        } else {
            updateCanSubmit(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
        binding = ProviderJobDetailsManualInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initLayout runs only when the intent carries a "request" extra, so every listener and
        // the break list depend on that extra being present.
        intent?.also { intent ->
            if (intent.hasExtra("request")) {
                request = intent.extras?.get("request") as Request?
                initLayout()
            }
        } ?: finish()
    }

    /**
     * Adds an empty row with no start or end; the break total skips it until both ends are picked.
     */
    private fun addBreak() {
        breakListAdapter.itemList.add(VelvotiaBreak(null, null))
        breakListAdapter.notifyDataSetChanged()
    }

    /**
     * The caller reads these keys. The dates are Joda LocalDateTime values sent as Serializable,
     * and breaks_in_minutes counts only breaks with both ends set.
     */
    private fun submitCheckout() {
        val data = Intent()
        data.putParcelableArrayListExtra("breaks", breakListAdapter.itemList)
        data.putExtra("check_in_date", checkinDate as Serializable?)
        data.putExtra("check_out_date", checkoutDate as Serializable?)
        data.putExtra("breaks_in_minutes", getTotalBreakTimesInMinutes())
        data.putExtra("resolved_dynamic_fields", supervisorSignatureDynamicFields as Serializable)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * initBreakList must run first because the total-time text below reads the adapter's list.
     */
    private fun initLayout() {
        initBreakList()

        request?.let { req ->

            if (req.statusType == Request.ACTIVE) {
                binding.checkinValue.text = hoursDf.format(req.checkInDateTime.toDate())
                checkinDate = req.checkInDateTime
            } else {
                Log.d("", "")
            }

            binding.totaltimeValue.text = getTotalTimeString()
        }

        binding.checkinValue.setOnClickListener {
            openDateAndTimePicker(ManualDateInputType.CHECKIN)
        }

        binding.checkoutValue.setOnClickListener {
            openDateAndTimePicker(ManualDateInputType.CHECKOUT)
        }

        binding.cancelButton.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener {
            if (validateFields())
                submitCheckout()
        }

        binding.addBreakButton.setOnClickListener { addBreak() }
        binding.supervisorSignOffButton.apply {
            text = LanguageManager.getInstance().getString(R.string.supervisor_signature_manual_time_sign_off_button)
            setOnClickListener {
                if (validateFields()) {
                    ViewUtil.showConfirmationMessage(
                        LanguageManager.getInstance().getString(R.string.alert_popup_warning_title),
                        LanguageManager.getInstance().getString(R.string.supervisor_signature_alert_message),
                        LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                        LanguageManager.getInstance().getString(R.string.alert_popup_cancel),
                        this@ManualTimeInputActivity,
                        this@ManualTimeInputActivity,
                        false
                    )
                }
            }
        }
        binding.supervisorApprovedText.text = LanguageManager.getInstance().getString(R.string.supervisor_signature_manual_time_approved)
        // Starts unsigned, so when sign-off is enabled the submit button is hidden until a
        // supervisor approves.
        updateCanSubmit(false)
    }

    /**
     * Without sign-off enabled, submit is always shown and the sign-off controls are hidden. With
     * it enabled, submit and the approval note appear only when supervisorSigned is true, and the
     * sign-off button only when it is false.
     */
    private fun updateCanSubmit(supervisorSigned: Boolean) {
        val supervisingEnabled = request?.supervisorSignOffEnabled ?: false
        binding.submitButton.isVisible = !(supervisingEnabled && !supervisorSigned)
        binding.bottomButtonDivider.isVisible = !(supervisingEnabled && !supervisorSigned)
        binding.supervisorApprovedContainer.isVisible = supervisingEnabled && supervisorSigned
        binding.supervisorSignOffButton.isVisible = supervisingEnabled && !supervisorSigned
    }

    private fun initBreakList() {
        breakListAdapter = ManualTimeInputBreakAdapter(this)
        binding.breaksList.layoutManager = LinearLayoutManager(this)
        binding.breaksList.adapter = breakListAdapter

        request?.let { req ->
            req.breaks?.apply {
                // Holds the open break between an action 1 and its action 2. A start with no later
                // action 2 is never added to the list.
                var velvotiaBreak = VelvotiaBreak(null, null)

                // Action 1 starts a break, action 2 ends it and adds the completed break to the list
                for (breakRequest in this) {
                    when (breakRequest.break_action) {
                        1 -> {
                            val dateTime: DateTime = formatter.parseDateTime(breakRequest.break_datetime)
                            // The end is set to the current time until a matching action 2
                            // replaces it. LocalDateTime(millis) gives the wall time in the
                            // device's zone.
                            velvotiaBreak = VelvotiaBreak(LocalDateTime(dateTime.millis), LocalDateTime())
                        }
                        2 -> {
                            val dateTime: DateTime = formatter.parseDateTime(breakRequest.break_datetime)
                            velvotiaBreak.breakEnd = LocalDateTime(dateTime.millis)

                            breakListAdapter.itemList.add(velvotiaBreak)
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Equal check-in and check-out
     * pass, because isAfter is false for equal times.
     */
    private fun validateFields(): Boolean {
        if (checkinDate == null) {
            Toast.makeText(this, "Check-In date must be filled out", Toast.LENGTH_LONG).show()
            return false
        }

        if (checkoutDate == null) {
            Toast.makeText(this, "Check-Out date must be filled out", Toast.LENGTH_LONG).show()
            return false

        }

        if (checkinDate != null && checkoutDate != null && checkinDate!!.isAfter(checkoutDate)) {
            Toast.makeText(this, "Check-Out date must be after Check-In date", Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }


    /**
     * Opens a date dialog, then a time dialog, and writes the result according to type. The
     * dialogs open only when request is non-null.
     */
    private fun openDateAndTimePicker(type: ManualDateInputType) {
        var year: Int
        var monthOfYear: Int
        var dayOfMonth: Int
        var hourOfDay: Int
        var minuteOfHour: Int

        // Defaults to the device's current date and time.
        Calendar.getInstance().apply {
            year = get(Calendar.YEAR)
            monthOfYear = get(Calendar.MONTH)
            dayOfMonth = get(Calendar.DAY_OF_MONTH)
            hourOfDay = get(Calendar.HOUR_OF_DAY)
            minuteOfHour = get(Calendar.MINUTE)
        }

        request?.apply {

            // For an active request, the check-in picker is seeded with the stored check-in time.
            // Any other type logs an error, yet the picker still opens at the current time.
            if (statusType == Request.ACTIVE) {

                when (type) {
                    ManualDateInputType.CHECKIN -> {
                        year = checkInDateTime.year
                        // Joda months run 1 to 12 but DatePickerDialog uses 0 to 11, so March (3)
                        // is passed as 2 and the callback's month + 1 turns it back into 3.
                        monthOfYear = checkInDateTime.monthOfYear - 1
                        dayOfMonth = checkInDateTime.dayOfMonth
                        hourOfDay = checkInDateTime.hourOfDay
                        minuteOfHour = checkInDateTime.minuteOfHour
                    }

                    else -> {
                        FirebaseEventLogger.logImplementationError(Exception("Unsupported type for datePicker: $type"))
                    }
                }
            }

            DatePickerDialog(this@ManualTimeInputActivity,
                { _, year, month, dayOfMonth ->

                    val timePickerDialog = TimePickerDialog(this@ManualTimeInputActivity,
                        { _, hourOfDay, minuteOfHour ->

                            when (type) {
                                ManualDateInputType.CHECKIN -> {
                                    checkinDate = LocalDateTime(year, month + 1, dayOfMonth, hourOfDay, minuteOfHour)
                                    binding.checkinValue.text = "${checkinDate!!.toString("h:mm a")}"
                                    binding.totaltimeValue.text = getTotalTimeString()
                                }

                                ManualDateInputType.CHECKOUT -> {
                                    this@ManualTimeInputActivity.checkoutDate = LocalDateTime(year, month + 1, dayOfMonth, hourOfDay, minuteOfHour)
                                    binding.checkoutValue.text = "${this@ManualTimeInputActivity.checkoutDate!!.toString("h:mm a")}"
                                    binding.totaltimeValue.text = getTotalTimeString()
                                }

                                ManualDateInputType.BREAK_START -> {
                                    val breakStart = LocalDateTime(year, month + 1, dayOfMonth, hourOfDay, minuteOfHour)
                                    breakItem?.apply {
                                        this.breakStart = breakStart
                                    }

                                    breakListAdapter.notifyDataSetChanged()
                                    binding.totaltimeValue.text = getTotalTimeString()
                                }

                                ManualDateInputType.BREAK_END -> {
                                    val breakEnd = LocalDateTime(year, month + 1, dayOfMonth, hourOfDay, minuteOfHour)

                                    // A break end earlier than its start is refused with a toast
                                    // and the row is left unchanged. A break start has no such
                                    // check against an existing end.
                                    if (breakItem?.breakStart?.isAfter(breakEnd) == true) {
                                        Toast.makeText(this@ManualTimeInputActivity, "Break end date must be after break start date", Toast.LENGTH_LONG).show()
                                    } else {
                                        breakItem?.apply {
                                            this.breakEnd = breakEnd
                                        }

                                        breakListAdapter.notifyDataSetChanged()
                                        binding.totaltimeValue.text = getTotalTimeString()
                                    }
                                }
                            }
                            // Any picked time, even a refused break end, withdraws a supervisor
                            // approval, so changed times must be signed off again.
                            updateCanSubmit(false)
                        }, hourOfDay, minuteOfHour, false)

                    timePickerDialog.show()
                }, year, monthOfYear, dayOfMonth).show()
        }
    }

    /**
     * Pads to two digits: 5 gives "05" and 12 gives "12".
     */
    private fun fillText(amount: Int): String {
        return if (amount > 9)
            "$amount"
        else
            "0$amount"
    }

    /**
     * Returns 0 when either date is missing, and -1 after a toast when check-out is before
     * check-in. Otherwise it returns the span minus the break minutes, for example 8:00 to 16:30
     * with 30 minutes of breaks gives 510 - 30 = 480.
     */
    private fun getTotalTimeInMinutes(): Int {
        checkinDate?.apply {

            checkoutDate?.also { checkout ->
                return if (checkout.isBefore(this)) {
                    Toast.makeText(this@ManualTimeInputActivity, "Check-Out date must be after Check-In date", Toast.LENGTH_LONG).show()
                    -1
                } else {
                    val totalTime = Minutes.minutesBetween(this, checkout)
                    totalTime.minutes - getTotalBreakTimesInMinutes()
                }

            } ?: return 0
        } ?: return 0
    }

    /**
     * -1 shows an empty text, a positive value shows hours:minutes (135 gives "02:15"), and zero
     * or any other negative value shows a dash placeholder.
     */
    private fun getTotalTimeString(): String {
        return getTotalTimeInMinutes().let {
            when {
                it == -1 -> ""
                it > 0 -> "${fillText(it / 60)}:${fillText(it % 60)}"
                else -> "    -    "
            }
        }
    }

    private fun getTotalBreakTimesInMinutes(): Int {
        var totalTime = 0

        breakListAdapter.itemList.forEach {
            if (it.breakStart != null && it.breakEnd != null) {
                // abs makes a reversed break count as positive time, so 12:30 to 12:00 adds 30
                // just like 12:00 to 12:30.
                totalTime += abs(Minutes.minutesBetween(it.breakStart, it.breakEnd).minutes)
            }
        }
        return totalTime
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    override fun onBackPressed() {
        // The same slide animations used on entry are applied as the activity closes.
        finish()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    override fun onBreakStartClicked(item: VelvotiaBreak) {
        breakItem = item
        openDateAndTimePicker(ManualDateInputType.BREAK_START)
    }

    override fun onBreakEndClicked(item: VelvotiaBreak) {
        breakItem = item
        openDateAndTimePicker(ManualDateInputType.BREAK_END)
    }

    /**
     * Called when the adapter's rows change, so the total is refreshed and any approval is
     * cleared.
     */
    override fun onBreaksUpdated() {
        updateCanSubmit(false)
        binding.totaltimeValue.text = getTotalTimeString()
    }

    /**
     * Runs after the user confirms the sign-off warning, which is shown only once validateFields
     * passes. The sign-off screen gets the request and the current worked minutes.
     */
    override fun onOkClicked() {
        getSupervisorSignOffResult.launch(
            Intent(applicationContext, SupervisorSignOffActivity::class.java)
                .putExtra("request", request)
                .putExtra("TOTAL_TIME_WORKED_IN_MINUTES", getTotalTimeInMinutes())
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )
    }

    /**
     * Declining the warning leaves the screen as it is.
     */
    override fun onCancelClicked() = Unit
}
