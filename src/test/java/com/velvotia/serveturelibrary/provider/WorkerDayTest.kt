/*
 * Drives the whole app through a seeded worker's day. Each test reaches its screen by the same
 * taps a user makes, waits with `start.waitFor` for the asynchronous result, and then asserts on
 * both the views and the JSON collections that `start.server.state` exposes (requests, punches,
 * accounts). The private helpers walk the view tree (`views`, `texts`, `shown`) to find rows and
 * labels by their displayed text, and `text` resolves string ids through `LanguageManager`. So the
 * assertions follow the strings the app itself shows. `start.press` answers each dialog the flow
 * raises, so the presses must stay in the order the dialogs appear.
 */
package com.velvotia.serveturelibrary.provider

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiListActivity
import com.velvotia.serveturelibrary.dynamic.activity.SignaturePadActivity
import com.velvotia.serveturelibrary.provider.activity.PreferencesMenuActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderEditProfileActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderProfileActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderReviewActivity
import com.velvotia.serveturelibrary.provider.activity.SupervisorSignOffActivity
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.util.LanguageManager
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The seeded worker's day, from the hub as the user goes: a break on a shift under way, two
 * PeopleNet shifts (the check-in punch that starts one, the other's check-out after a break), the
 * supervisor's sign-off at check-out, the profile edit and the job preferences; each read on
 * screen and in the backend replacement's state.
 */
class WorkerDayTest : AppTest() {

    @Test
    fun aBreakIsTakenAndEnded() {
        // The device is placed at the shift's coordinates, so the break's recorded latitude can be
        // compared with them.
        val details = shift("Harbor Hotel", R.string.active_jobs_title, 30.2641, -97.7432)
        val pause = details.findViewById<TextView>(R.id.btn_pause)
        // The pause button shows only once the details have loaded, so clicking earlier would hit
        // a hidden view.
        start.waitFor { pause.isShown }
        pause.performClick()
        start.waitFor { pause.text == text(R.string.btn_return_from_break) }
        // The break is recorded at the device's place, matching the placed latitude to within
        // 1e-6.
        assertEquals(30.2641, breaks(510).single()["latitude"].asDouble, 1e-6)
        pause.performClick()
        start.waitFor { pause.text == text(R.string.btn_go_on_break) }
        // The second click ends the same break rather than starting another one: there is still a
        // single break, and now it has an end.
        assertTrue(breaks(510).single().has("end"))
    }

    @Test
    fun twoPeopleNetShiftsInOneInstallArePunchedAndTheCheckOutAddsTheBreakInMinutes() {
        val first = shift("Market Street Kitchen", R.string.committed_jobs_title, 30.2638, -97.7290)
        tap(first, R.string.check_in_button)
        // The punch gets a longer wait than the default before it is read.
        start.waitFor(30) { punches(505).size == 1 }
        val punch = punches(505).single()
        // The punch stores its fields as strings: the request id, the type "I" and the latitude as
        // text.
        assertEquals(listOf("505", "I", "30.2638"), listOf(punch["onDemandID"].asString, punch["type"].asString, punch["latitude"].asString))
        // After the punch, the backend's record of request 505 carries status 1.
        assertEquals(1, Shifts.find(start, 505)["status"].asInt)
        // The Workn check-in follows the punch; confirmed, the shift shows under way, its break and check-out offered.
        start.press()
        // Waiting for both the pause button and the check-out label shows the details have been
        // refreshed to a shift under way.
        start.waitFor { first.findViewById<View>(R.id.btn_pause).isShown && text(R.string.check_out_button) in texts(first.findViewById(R.id.provider_job_details_bottom_button)) }
        // Back in the list, the worker's next PeopleNet shift: the auth code the app keeps serves its punches and time card.
        first.onBackPressed()
        // The second shift is found in the same hub list by its position name and the active
        // label.
        val details = row(start.screen(), "Dishwasher", R.string.active_jobs_title)
        val pause = details.findViewById<TextView>(R.id.btn_pause)
        start.waitFor { pause.isShown }
        // A short break, each end a punch the worker is told of.
        pause.performClick()
        start.press()
        start.waitFor { pause.text == text(R.string.btn_return_from_break) }
        pause.performClick()
        start.press()
        // Waiting for three punches on request 514 makes sure both break punches have reached the
        // backend before check-out.
        start.waitFor { pause.text == text(R.string.btn_go_on_break) && punches(514).size == 3 }
        tap(details, R.string.check_out_button)
        // The review screen's end button carries out the check-out. The first press below answers
        // the dialog it raises.
        start.screen<ProviderReviewActivity>().findViewById<View>(R.id.provider_review_end_button).performClick()
        start.press()
        start.press()  // the PeopleNet out-punch's time card
        // Check-out is complete once the backend's record of 514 reaches status 5.
        start.waitFor(30) { Shifts.find(start, 514)["status"].asInt == 5 }
        // Check-in plus the break's whole minutes (none) plus the whole minutes worked: the check-out is now, to the minute.
        val out = LocalDateTime.parse(Shifts.find(start, 514)["checkout_datetime"].asString)
        val now = LocalDateTime.parse(punches(514).last()["datetime"].asString)
        // For example, a last punch at 10:07 accepts a check-out after 10:05, up to and including
        // 10:07.
        assertTrue("$out", !out.isAfter(now) && out.isAfter(now.minusMinutes(2)))
    }

    @Test
    fun theSupervisorsSignOffReachesTheShiftsEnd() {
        // Same place as the last test, but the active status picks a different request, 513.
        val details = shift("Market Street Kitchen", R.string.active_jobs_title, 30.2638, -97.7290)
        tap(details, R.string.check_out_button)
        start.screen<ProviderReviewActivity>().findViewById<View>(R.id.provider_review_end_button).performClick()
        start.press()
        val signOff = start.screen<SupervisorSignOffActivity>()
        // The edit texts are collected in view-tree order, and the first two receive the two
        // names.
        val names = views(signOff.window.decorView).filterIsInstance<EditText>()
        names[0].setText("Sam"); names[1].setText("Super")
        // `single` fails if the sign-off screen ever shows more or fewer than one checkbox.
        views(signOff.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        signOff.findViewById<View>(R.id.signatureImage).performClick()
        val pad = start.screen<SignaturePadActivity>().findViewById<View>(R.id.signaturePad)
        // Draws strokes, so the pad holds a signature before Done is pressed.
        draw(pad)
        // At this point the top activity is the signature pad.
        start.top!!.findViewById<View>(R.id.doneButton).performClick()
        val button = start.screen<SupervisorSignOffActivity>().findViewById<View>(R.id.signOffButton)
        // The sign-off button is clicked only after it becomes enabled, once the names, checkbox
        // and signature are all set.
        start.waitFor { button.isEnabled }
        button.performClick()
        start.waitFor(30) { Shifts.find(start, 513)["status"].asInt == 5 }
        val review = Shifts.find(start, 513)["provider_dynamic_review"].toString()
        // The review is checked as JSON text. The escaped quote after supervisor_signature matches
        // the key itself, not just the start of the flag's key.
        assertTrue(review, listOf("Sam", "Super", "supervisor_signature_enhanced_flag", "supervisor_signature\"").all { it in review })
    }

    @Test
    fun theProfileEditSavesTwoChangedFields() {
        // Location plays no part here, so the device stays at 0, 0.
        val hub = hub(0.0, 0.0)
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_overflow, 0)
        // The overflow action opens a popup window, and the profile item is found in that window's
        // content.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.provider_more_profile).performClick()
        val profile = start.screen<ProviderProfileActivity>()
        // While the edit screen is not on top, each try fires the edit menu action and then
        // returns false through `&& false`, so `waitFor` keeps retrying until the `is` check
        // passes.
        start.waitFor { start.top is ProviderEditProfileActivity || profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_profile_menu_edit, 0) && false }
        val edit = start.top as ProviderEditProfileActivity
        // Waits for a label of the loaded form, so the names typed next are written into a form
        // that has finished loading.
        start.waitFor { shown("Where I work") != null }
        for ((id, value) in listOf(R.id.edit_profile_first_name to "Wendy", R.id.edit_profile_last_name to "Walker")) {
            edit.findViewById<EditText>(id).apply { requestFocus(); setText(value) }
        }
        edit.findViewById<View>(R.id.provider_edit_update_button).performClick()
        // Waits both for the return to the profile screen and for the new first name to show
        // there.
        start.waitFor(30) { start.top is ProviderProfileActivity && texts(profile.window.decorView).any { "Wendy" in it } }
        // `profile_info` is an array of objects with a name and data; `associate` turns it into a
        // map by name.
        val worker = start.server.state("accounts")[0].asJsonObject["profile_info"].asJsonArray.associate { it.asJsonObject["name"].asString to it.asJsonObject["data"] }
        assertEquals(listOf("Wendy", "Walker"), listOf(worker["first_name"]!!.asString, worker["last_name"]!!.asString))
    }

    @Test
    fun jobPreferencesSaveAChangedChoice() {
        val hub = hub(0.0, 0.0)
        hub.findViewById<TabLayout>(R.id.main_tabs).getTabAt(2)!!.select()
        val menu = views(hub.window.decorView).filterIsInstance<ExpandableListView>().single()
        var row: View? = null
        // The child rows appear only after layout, so the search for the row is repeated on every
        // try.
        start.waitFor { row = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { v -> texts(v).contains("Job Preferences") }; row != null }
        // `getPositionForView` gives the flat position that `performItemClick` expects.
        menu.performItemClick(row, menu.getPositionForView(row), 0)
        val preferences = start.screen<PreferencesMenuActivity>()
        start.waitFor { shown("Position") != null }
        // The label itself may not take clicks, so the walk climbs its parents to the first one
        // with a click listener.
        shown("Position")!!.let { label -> generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        val choices = start.screen<DynamicMultiListActivity>()
        start.waitFor { shown("Dishwasher") != null }
        generateSequence(shown("Dishwasher")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Going back from the choices returns to the preferences, which are sent only when the
        // save button is clicked.
        choices.onBackPressed()
        start.waitFor { start.top is PreferencesMenuActivity }
        preferences.findViewById<View>(R.id.btn_save_preferences).performClick()
        start.waitFor(30) { "Dishwasher" in Shifts.positions(start) }
        // The new choice comes after the two already selected, in the account's stored order.
        assertEquals(listOf("Server", "Cook", "Dishwasher"), Shifts.positions(start))
    }

    // ----- the user's route

    private fun hub(latitude: Double, longitude: Double): ProviderMainActivity {
        // The permission is granted before log-in, so the hub can start location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start.logIn("worker")
        start.run(steps = 2, quietSeconds = 3)
        start.placeDevice(latitude, longitude)
        return start.screen()
    }

    /** The Shifts tab's row of the shift at that place with that status, opened. */
    private fun shift(place: String, status: Int, latitude: Double, longitude: Double): ProviderJobDetailsActivity {
        val hub = hub(latitude, longitude)
        // The second tab holds the worker's shifts.
        hub.findViewById<TabLayout>(R.id.main_tabs).getTabAt(1)!!.select()
        // As a list of every day's shifts: the calendar shows only today's, and a shift under way may have begun yesterday.
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_calendar, 0)
        return row(hub, place, status)
    }

    /** The hub's list of shifts: the row of the shift at that place with that status, opened. */
    private fun row(hub: ProviderMainActivity, place: String, status: Int): ProviderJobDetailsActivity {
        val list = hub.findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        start.waitFor {
            // A row matches when it is clickable, shown and contains both the place and the status
            // label. When nothing matches, the list scrolls 60 px and tries again, so rows off
            // screen get laid out.
            row = views(list).firstOrNull { it.hasOnClickListeners() && it.isShown && texts(it).containsAll(listOf(place, text(status))) }
            if (row == null) list.scrollBy(0, 60)
            row != null
        }
        row!!.performClick()
        return start.screen()
    }

    /** The details' bottom button, once it offers that action. */
    private fun tap(details: ProviderJobDetailsActivity, label: Int) {
        val bottom = details.findViewById<ViewGroup>(R.id.provider_job_details_bottom_button)
        start.waitFor { bottom.isShown && text(label) in texts(bottom) }
        // The bottom group's first child is the button that gets clicked.
        bottom.getChildAt(0).performClick()
    }

    /**
     * Sends one down, two moves and one up, all sharing one down time, each 30 ms after the last,
     * so the pad sees a single stroke.
     */
    private fun draw(pad: View) {
        val time = SystemClock.uptimeMillis()
        val points = listOf(20f to 20f, 80f to 60f, 140f to 30f, 200f to 90f)
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 30L, action, x, y, 0))
        }
    }

    private fun text(id: Int) = LanguageManager.getInstance().getString(id)

    /**
     * Lists the root and all its descendants depth-first, each parent before its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Returns the first visible TextView in the top activity whose text equals the label exactly,
     * or null when there is no top activity or no such view.
     */
    private fun shown(label: String): View? =
        start.top?.window?.decorView?.let { views(it) }?.firstOrNull { it is TextView && it.isShown && it.text.toString() == label }

    /**
     * Picks out the punches whose `onDemandID`, stored as a string, equals the request id.
     */
    private fun punches(requestId: Int) = start.server.state("punches").map { it.asJsonObject }.filter { it["onDemandID"].asString == "$requestId" }

    private fun breaks(requestId: Int) = Shifts.find(start, requestId)["breaks"].asJsonArray.map { it.asJsonObject }

    /** Reads of the backend replacement's state. */
    private object Shifts {
        /**
         * `single` throws unless exactly one record has this request id.
         */
        fun find(start: AppStart, requestId: Int): JsonObject =
            start.server.state("requests").map { it.asJsonObject }.single { it["request_id"].asInt == requestId }

        /**
         * Takes the first account's skill entry and returns the names of its selected choices, in
         * stored order.
         */
        fun positions(start: AppStart): List<String> =
            start.server.state("accounts")[0].asJsonObject["profile_info"].asJsonArray.map { it.asJsonObject }
                .single { it["name"].asString == "skill" }["choice_list"].asJsonArray.map { it.asJsonObject }
                .filter { it["selected"].asBoolean }.map { it["name"].asString }
    }
}
