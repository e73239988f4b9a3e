/*
 * Drives the requester's hub through the whole app. A chosen silence holds pushes back until its
 * stored end time passes. A shift's worker is followed on the tracking map after the worker posts
 * a position. A job order row opens its report. `row` scrolls to the first matching list position
 * and waits until it is bound, and `tab` clicks the tab's view as a user would. `start` is closed
 * after each test.
 */
package com.velvotia.serveturelibrary.requester

import android.app.NotificationManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.velvotia.hospitalityjobsworknow.activity.PushDialogWrapperActivity
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.RequesterCommunicationsActivity
import com.velvotia.serveturelibrary.model.Interpreter
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.requester.activity.JobsReportDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.requester.activity.WorkerTrackingActivity
import com.velvotia.serveturelibrary.requester.fragment.MainSessionsFragment
import com.velvotia.serveturelibrary.requester.fragment.RequestMapFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.NotificationHistoryManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The requester's hub as the app starts: the communications' silence from the more menu; the
 * worker of a shift followed on the map; a job order's report.
 */
class RequesterHubTest : AppTest() {

    @After
    fun tearDown() {
        // Closes `start` after each test, before the next one opens its hub.
        start.close()
    }

    @Test
    fun theChosenSilenceHoldsNotificationsBackUntilItEnds() {
        start.openAs<RequesterMainActivity>("requester")
        start.tap("More")
        start.tap("Communications")
        val screen = start.screen<RequesterCommunicationsActivity>()
        screen.findViewById<Spinner>(R.id.silence_spinner).setSelection(3)  // 4 hours
        screen.findViewById<View>(R.id.communications_save).performClick()
        start.screen<RequesterMainActivity>()
        // Saving turns on the disabled-notifications flag.
        assertTrue(DataManager.isNotificationsAreDisabled())
        // The stored end is now plus 14,400,000 ms (four hours), allowed to be a minute off.
        assertEquals(System.currentTimeMillis() + 240 * 60_000.0, DataManager.longValueWithKey("silence").toDouble(), 60_000.0)

        // A push in the silence goes to the history only: no dialog, no notification.
        val push = mapOf("title" to "Shift taken", "message" to "A worker took your Cook shift", "request_id" to "504")
        start.deliverPush("m-silenced", push)
        // No activity is started for the silenced push.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        assertEquals(listOf("m-silenced"), NotificationHistoryManager().getAllNotification().map { it.id })
        // Four hours on, the silence has ended and a push shows.
        DataManager.putLongValueWithKey("silence", System.currentTimeMillis() - 1)
        start.deliverPush("m-after", push)
        start.screen<PushDialogWrapperActivity>()
    }

    /**
     * Clicks the tab's view in the current top activity, the way a user would, rather than
     * selecting the tab in code.
     */
    private fun tab(index: Int) = start.top!!.findViewById<TabLayout>(R.id.main_tabs).getTabAt(index)!!.view.performClick()

    /** The row of the list at the position test picks, scrolled to and laid out. */
    private fun row(list: RecyclerView, test: (Int) -> Boolean): View {
        // Waits until the adapter holds a matching item, then scrolls to the first one and waits
        // for its view holder, because rows are bound only during layout.
        start.waitFor { (0 until (list.adapter?.itemCount ?: 0)).any(test) }
        val position = (0 until list.adapter!!.itemCount).first(test)
        list.scrollToPosition(position)
        start.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theWorkerOfAShiftIsFollowedToTheirLastPosition() {
        // The position is posted with the worker's token, before the requester logs in and opens
        // the hub.
        start.logIn("worker")
        Server.getInstance().updateCurrentLocation(UserAuth.getAuthToken(RuntimeEnvironment.getApplication()),
            hashMapOf<String, Any>("latitude" to 30.2651, "longitude" to -97.7402)).execute()
        val hub = start.openAs<RequesterMainActivity>("requester")
        tab(0)
        val shifts = hub.supportFragmentManager.fragments.filterIsInstance<MainSessionsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler)
        // The shifts list's row of request 504, whose worker is on the way.
        val items = { shifts.adapter as FlexibleAdapter<*> }
        // Calls `getRequest` by reflection on items that have it; items without it, or with no
        // matching request, yield null and do not match.
        row(shifts) { (items().getItem(it)?.let { item -> item.javaClass.methods.firstOrNull { m -> m.name == "getRequest" }?.invoke(item) } as? Request)?.requestId == 504 }
            .performClick()
        start.screen<RequesterJobDetailsActivity>().findViewById<View>(R.id.status_view_button).performClick()
        val map = start.screen<WorkerTrackingActivity>().supportFragmentManager.findFragmentById(R.id.request_activity_content_frame)
        // The map keeps the workers get_provider_locations answered with (its markers).
        val workers = RequestMapFragment::class.java.getDeclaredField("interpreters").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (workers.get(map) as List<Interpreter>?).orEmpty().singleOrNull()?.latLng
        start.waitFor { shown() != null }
        assertEquals(30.2651, shown()!!.latitude, 1e-9)
        assertEquals(-97.7402, shown()!!.longitude, 1e-9)
    }

    @Test
    fun aJobOrderOpensItsReport() {
        val hub = start.openAs<RequesterMainActivity>("requester")
        tab(1)
        // Opens the first job order row.
        row(hub.findViewById(R.id.rv_job_orders)) { true }.performClick()
        val report = start.screen<JobsReportDetailsActivity>()
        // The report has loaded once the order id text ends in " 71".
        start.waitFor { report.findViewById<TextView>(R.id.tvJobOrderId).text.endsWith(" 71") }
        assertEquals("Server", report.findViewById<TextView>(R.id.tvJobName).text.toString())
        assertTrue(report.findViewById<TextView>(R.id.tvRequestedCount).text.endsWith(" 2"))
        assertFalse(report.findViewById<View>(R.id.btnCommittedWorkers).isShown)  // this brand has no committed workers' list
    }
}
