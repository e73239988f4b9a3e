/*
 * Drives the worker's app through pushes and a pre-shift reminder, and checks the results through
 * Robolectric shadows. start.deliverPush hands a message id and data map to the app. The posted
 * notification, the shown dialogs and the scheduled alarms are then read from the shadows of
 * NotificationManager, Dialog and AlarmManager. Screens are awaited with start.screen, and history
 * rows are tapped with synthetic touch events.
 */
package com.velvotia.serveturelibrary.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velvotia.hospitalityjobsworknow.activity.PushDialogWrapperActivity
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.NotificationHistoryActivity
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.provider.activity.FlyoverWebViewActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.receiver.PreShiftReminderReceiver
import com.velvotia.serveturelibrary.testsupport.shift
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * As the seeded worker: a push with a link opens its page, tapped as a notification and from its
 * dialog; a push Firebase delivers about an open shift shows over the hub, lands in the
 * notification history, and its row there opens the shift; taking the shift schedules its
 * pre-shift reminder, whose alarm shows the reminder with the settings' lead time.
 */
class PushAndRemindersTest : AppTest() {

    /**
     * The message text of the latest dialog, or null when no dialog or message view exists.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * A down and an up event 50 ms apart at the row's centre, in the list's coordinates, go
     * through the list's own touch handling.
     */
    private fun tap(list: RecyclerView, row: View) {
        val time = SystemClock.uptimeMillis()
        val (x, y) = row.left + row.width / 2f to row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun aLinkPushOpensItsPageFromTheNotificationAndFromTheDialog() {
        // The link points at the loopback server, so the page load stays local.
        val link = start.server.baseUrl() + "partner/alerts/7"
        val push = mapOf("title" to "Partner news", "message" to "New rates this week", "action" to "PARTNERALERT", "action_url" to link)
        fun page() = shadowOf(start.screen<FlyoverWebViewActivity>(30).findViewById<WebView>(R.id.wv_content)).lastLoadedUrl
        start.logIn("worker")
        // With no screen of the app in front, the push is a notification; tapped, it opens the app on the link's page.
        start.deliverPush("m-link-1", push)
        // single() also checks that only one notification was posted; sending its content intent
        // acts as the tap.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        assertEquals(link, page())
        // Finishing the page leaves the hub, which must then be on screen for the second push to
        // arrive in front.
        start.top!!.finish()
        start.screen<ProviderMainActivity>()
        // In front, its dialog's View opens the page.
        start.deliverPush("m-link-2", push)
        start.screen<PushDialogWrapperActivity>()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(link, page())
    }

    @Test
    fun aPushedShiftOpensFromTheHistoryAndTakingItSchedulesItsReminder() {
        start.logIn("worker")
        start.run(steps = 2, quietSeconds = 3)
        val hub = start.screen<ProviderMainActivity>()

        start.deliverPush("m-501", mapOf("title" to "New shift", "message" to "A Server shift at Harbor Hotel", "request_id" to "501"))
        start.screen<PushDialogWrapperActivity>()
        assertEquals("A Server shift at Harbor Hotel", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        start.screen<ProviderMainActivity>()

        // The hub's third tab holds the expandable menu, whose first item must open the
        // notification history.
        hub.findViewById<TabLayout>(R.id.main_tabs).getTabAt(2)!!.view.performClick()
        val menu = hub.findViewById<ExpandableListView>(R.id.expandableList)
        start.waitFor { menu.isShown && menu.childCount > 0 }
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0))
        val history = start.screen<NotificationHistoryActivity>()
        val list = history.findViewById<RecyclerView>(R.id.listNew)
        // The history is kept on the device (an earlier test's pushes may be in it too).
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.notiTitle).text.toString() == "New shift" }
        // The history loads asynchronously, so the test waits until a "New shift" row is laid out.
        start.waitFor { row() != null }
        tap(list, row()!!)
        val details = start.screen<ProviderJobDetailsActivity>()
        // The shift id from the push reaches the details screen as an intent extra.
        assertEquals(501, details.intent.getIntExtra("id_from_notification", 0))

        // The accept button is pressed only once it is shown.
        start.waitFor { details.findViewById<View>(R.id.accept_job_buttons_accept)?.isShown == true }
        details.findViewById<View>(R.id.accept_job_buttons_accept).performClick()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Only an alarm whose PendingIntent targets PreShiftReminderReceiver with request code
        // 501, the shift's id, counts as this shift's reminder.
        fun reminder() = alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).run {
            savedIntent.component?.className == PreShiftReminderReceiver::class.java.name && requestCode == 501 } }
        start.waitFor { reminder() != null }
        val taken = shift(501)
        // Taking the shift has to leave it committed on the server.
        assertEquals(Request.COMMITTED, taken.statusType)
        // The alarm fires five minutes before the shift's local start; for example, a 09:00 start
        // gives 08:55, which matches the "5 mins" text checked below.
        assertEquals(taken.localRequestDateTime.millis - 5 * 60 * 1000, reminder()!!.triggerAtTime)

        // Firing the alarm sends its intent to the receiver, which must show the reminder as a
        // dialog over PushDialogWrapperActivity.
        alarms.fireAlarm(reminder()!!)
        start.waitFor { dialogMessage() == "Your Server shift starts in 5 mins at Harbor Hotel." }
        assertEquals(PushDialogWrapperActivity::class.java, start.top?.javaClass)
    }
}
