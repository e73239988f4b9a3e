package com.velvotia.serveturelibrary.provider

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.activity.JobAcceptanceActivity
import com.velvotia.serveturelibrary.provider.activity.ManualTimeInputActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderReviewActivity
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.SettingsActivity
import com.velvotia.serveturelibrary.receiver.TimeLocationBasedCheckInAndOutReminderReceiver
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.ProviderCheckoutService
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.shift
import com.velvotia.serveturelibrary.testsupport.shows
import com.velvotia.serveturelibrary.testsupport.tap
import java.time.Duration
import kotlin.math.abs
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The worker's side, from the worker's hub as the app starts: a shift on offer accepted or declined,
 * a job's shifts taken, a shift checked in, a shift under way ended through the review (also with
 * manual time, or on its own once the worker has left the review), a shift given back (replace me),
 * the settings.
 */
class WorkerShiftsTest : AppTest() {

    @After
    fun tearDown() {
        start.close()
    }

    /** Where the phone is as the hub opens: at the Harbor Hotel. */
    private var place = 30.2641 to -97.7432

    /** The worker's hub, the phone at its place with location on. */
    private fun hub(): ProviderMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start.placeDevice(place.first, place.second)
        return start.openAs("worker")
    }

    private fun awaitStatus(requestId: Int, status: Int) = start.waitFor { shift(requestId).statusType == status }

    /** The hub's tab (the shifts on offer when none), as a list. */
    private fun listed(tab: String? = null) {
        val hub = hub()
        tab?.let { start.tap(it) }
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_calendar, 0)
    }

    /** My shifts, as a list by day. */
    private fun myShifts() = listed("Shifts")

    private fun state(requestId: Int) = start.server.state("requests").map { it.asJsonObject }.single { it["request_id"].asInt == requestId }

    @Test
    fun aShiftOnOfferIsAcceptedFromItsDetails() {
        listed()
        start.tap("Server", shift(501).requestDateString)
        // The user reads the details a moment first (the jobs service fetches the shift meanwhile).
        val until = System.currentTimeMillis() + 1000
        start.waitFor { System.currentTimeMillis() > until }
        start.tap("Accept")
        awaitStatus(501, Request.COMMITTED)
    }

    @Test
    fun aShiftDeclinedWithAReasonStaysOpenToOthers() {
        listed()
        start.tap("Cook", shift(502).requestDateString)
        start.tap("Decline")
        start.tap("Not available")
        start.tap("Decline")
        start.waitFor { state(502).has("decline_reasons") }
        val reason = state(502)["decline_reasons"].asJsonArray.single().asJsonObject["attrib_list"].asJsonArray.single().asJsonObject
        assertEquals(listOf(61, 2), listOf(reason["attrib_id"].asInt, reason["value_single_list"].asInt))  // "Not available"
        assertEquals(Request.OPEN, shift(502).statusType)
    }

    @Test
    fun theShiftsOfAJobAreTakenTogether() {
        listed()
        start.tap("Server", shift(511).requestDateString)
        val screen = start.screen<JobAcceptanceActivity>()
        start.waitFor { screen.findViewById<RecyclerView>(R.id.rvRequestList).adapter != null }
        screen.findViewById<View>(R.id.toggleClearSelect).performClick()
        start.tap("Accept")
        start.press()
        awaitStatus(511, Request.COMMITTED)
        assertEquals(Request.COMMITTED, shift(512).statusType)
    }

    @Test
    fun aCommittedShiftIsCheckedIn() {
        myShifts()
        start.tap("Server", shift(504).startEndTimeString)
        start.tap("Check In")
        start.press()
        awaitStatus(504, Request.ACTIVE)
    }

    @Test
    fun aWorkerWhoComesNearTheShiftIsAskedToCheckIn() {
        place = 30.5 to -97.5  // some 30 km off
        myShifts()
        start.waitFor { LocationUtil.getUserLocation().latitude == 30.5 }
        // Five minutes on, the location updates the hub asked for give the device's new place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        start.placeDevice(30.2641, -97.7432)
        start.waitFor { abs(LocationUtil.getUserLocation().latitude - 30.2641) < 1e-4 }  // kept as a float
        start.tap("Server", shift(504).startEndTimeString)
        start.tap("Check In")
        start.shows("Do you want to check in now?")
    }

    @Test
    fun aShiftUnderWayIsEndedFromTheReview() {
        review()
        start.tap("Check Out")
        start.press()
        awaitStatus(510, Request.COMPLETED)
    }

    /** The review of shift 510, which is under way, with its automatic check-out counting down. */
    private fun review() {
        myShifts()
        start.tap("Server", shift(510).startEndTimeString)
        start.tap("Check Out")
        start.screen<ProviderReviewActivity>()
    }

    @Test
    fun aReviewLeftForAMomentChecksNothingOutBehindTheWorkersBack() {
        review()
        start.leave()
        start.waitFor { ProviderCheckoutService.isCheckOutServiceRunning }  // the countdown went on in the background
        start.comeBack()
        start.waitFor { !ProviderCheckoutService.isCheckOutServiceRunning }  // back on the review, the countdown is its own again
        // Six minutes on the screen: the background check-out's time would have come.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        val until = System.currentTimeMillis() + 2000
        start.waitFor { System.currentTimeMillis() > until }
        assertEquals(Request.ACTIVE, shift(510).statusType)
    }

    @Test
    fun anAutomaticCheckOutTheServerNeverGotIsToldToTheWorker() {
        review()
        start.leave()
        start.waitFor { ProviderCheckoutService.isCheckOutServiceRunning }
        start.server.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        start.waitFor { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "The automatic check-out failed. Please check out in the app." } }
    }

    /** Picks the date and time in the pickers the manual entry's field opens. */
    private fun pick(field: View, time: LocalDateTime) {
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(time.year, time.monthOfYear - 1, time.dayOfMonth)
        start.press()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).updateTime(time.hourOfDay, time.minuteOfHour)
        start.press()
    }

    @Test
    fun aShiftUnderWayIsEndedWithManualTime() {
        myShifts()
        start.tap("Server", shift(510).startEndTimeString)
        val entry = start.screen<ProviderJobDetailsActivity>().findViewById<View>(R.id.btn_menu_time_entry)
        start.waitFor { entry.isShown }
        entry.performClick()
        val manual = start.screen<ManualTimeInputActivity>()
        val checkIn = shift(510).checkInDateTime.withSecondOfMinute(0)
        pick(manual.findViewById(R.id.checkinValue), checkIn)
        pick(manual.findViewById(R.id.checkoutValue), checkIn.plusMinutes(85))
        manual.findViewById<View>(R.id.submitButton).performClick()
        start.screen<ProviderReviewActivity>()
        start.tap("Check Out")
        start.press()
        awaitStatus(510, Request.COMPLETED)
        val sent = state(510)["provider_dynamic_review"].asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "service_total_time" }
        assertEquals(85, sent["value_count"].asInt)  // 1 h 25
    }

    @Test
    fun replaceMeGivesBackOnlyThisShiftOfTheJob() {
        myShifts()
        start.tap("Cook", shift(508).requestDateString)
        start.tap("Replace Me")
        start.press()
        start.press(DialogInterface.BUTTON_NEGATIVE)
        awaitStatus(508, Request.OPEN)
        assertEquals(Request.COMMITTED, shift(509).statusType)
    }

    private fun profile(name: String) = Server.getInstance().getProfileInfo(UserAuth.getAuthToken(RuntimeEnvironment.getApplication()), HashMap())
        .execute().body()!!.profileInfo.first { it.name == name }.data.asInt

    @Test
    fun theSettingsKeepTheSilenceAndTheRemindersAndSendThePreferredContact() {
        hub()
        start.tap("More")
        start.tap("Communications")
        val settings = start.screen<SettingsActivity>()
        start.waitFor { settings.findViewById<View>(R.id.communications_content).isShown }
        val reminders = listOf(R.id.swStartTimeReminder, R.id.swEndReminder, R.id.swPreShiftReminder).map { settings.findViewById<CompoundButton>(it) }
        assertEquals(listOf(true, true, true), reminders.map { it.isChecked })  // as the reminders are scheduled
        reminders[0].performClick()  // no start-time reminder
        settings.findViewById<Spinner>(R.id.silence_spinner).setSelection(3)  // 4 hours
        settings.findViewById<View>(R.id.communications_contact_text).performClick()
        settings.findViewById<View>(R.id.communications_contact_email).performClick()
        settings.findViewById<View>(R.id.communications_save).performClick()
        assertFalse(settings.isFinishing)  // it closes on the backend's answer
        start.waitFor { profile("pref_contact") == 2 && settings.isFinishing }  // e-mail only
        assertEquals(System.currentTimeMillis() + 240 * 60_000.0, DataManager.longValueWithKey("silence").toDouble(), 60_000.0)
        assertTrue(DataManager.boolValueWithKey("pre_shift_reminder_enabled"))

        // A committed shift's check-in reminder comes (its alarm's broadcast, to this app), and the start-time reminder stays off.
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        RuntimeEnvironment.getApplication().sendBroadcast(alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .first { it.component?.className == TimeLocationBasedCheckInAndOutReminderReceiver::class.java.name })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(DataManager.boolValueWithKey("start_time_reminder", true))
    }
}
