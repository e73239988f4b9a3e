package com.velvotia.serveturelibrary.requester

import android.view.View
import android.widget.NumberPicker
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.onScreen
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.shift
import com.velvotia.serveturelibrary.testsupport.shows
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.testsupport.texts
import com.velvotia.serveturelibrary.testsupport.tree
import com.velvotia.serveturelibrary.testsupport.windows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The requester's new request form, from the hub's jobs tab to the sent request's details and the
 * Shifts list: a single shift, and a job order for more than one worker.
 */
class RequesterRequestsTest : AppTest() {

    @After
    fun tearDown() = start.close()

    @Test
    fun aNewRequestIsSentAndOpensItsDetails() {
        val hub = start.openAs<RequesterMainActivity>("requester")
        val before = start.server.state("requests").size()
        // The hub opens on its jobs tab, whose button opens the form over it.
        hub.findViewById<View>(R.id.btn_new_request).performClick()
        start.tap("Position")
        start.tap("Cook")
        start.tap("Place")
        start.tap("Harbor Hotel")
        start.shows("Cook", "Harbor Hotel")
        start.tap("Submit")
        // A spinner shows while the request goes, then the server's answer: its OK opens the request.
        start.shows("Your request was sent.")
        start.press()
        start.screen<RequesterJobDetailsActivity>()
        start.shows("Cook", "Harbor Hotel", "Awaiting response")
        val sent = start.server.state("requests").drop(before).single().asJsonObject
        assertEquals("Cook", sent["position"].asString)
        assertEquals("Harbor Hotel", sent["location"].asJsonObject["name"].asString)
        // Back on the hub, the Shifts tab lists the new request once.
        start.top!!.onBackPressed()
        start.waitFor { start.top === hub }
        start.tap("Shifts")
        val list = hub.findViewById<RecyclerView>(R.id.recycler)
        start.waitFor { list.isShown && rows(list, sent["request_id"].asInt) > 0 }
        assertEquals(1, rows(list, sent["request_id"].asInt))
    }

    @Test
    fun aFormTheServerCantSendSaysSo() {
        val hub = start.openAs<RequesterMainActivity>("requester")
        start.server.stop()
        hub.findViewById<View>(R.id.btn_new_request).performClick()
        start.shows("Warning")
        start.press()
    }

    /** How many rows of the Shifts list, scrolled through from its top, show the request's position, date and times. */
    private fun rows(list: RecyclerView, requestId: Int): Int {
        val request = shift(requestId)
        val row = listOf(request.jobPosition, request.requestDateString, "${request.requestTime} - ${request.requestEndTime}")
        list.scrollBy(0, -1_000_000)
        val rows = HashSet<Int>()
        do {
            list.children.filter { it.texts().containsAll(row) }.forEach { rows.add(list.getChildAdapterPosition(it)) }
        } while (list.canScrollVertically(1).also { list.scrollBy(0, list.height / 2) })
        return rows.size
    }

    @Test
    fun aJobOrderAsksForThreeWorkersWhoseShiftsAllShow() {
        val hub = start.openAs<RequesterMainActivity>("requester")
        val before = start.server.state("requests").size()
        hub.findViewById<View>(R.id.btn_new_request).performClick()
        // The form's job order tab: from today to today, every day, for the workers asked for.
        start.waitFor { start.onScreen().contains("Single shift") }
        start.windows().first().tree().filterIsInstance<TabLayout>().single { "Single shift" in it.texts() }.getTabAt(1)!!.view.performClick()
        start.tap("Number of workers")
        start.waitFor { start.windows().first().tree().any { it is NumberPicker } }
        start.windows().first().tree().filterIsInstance<NumberPicker>().single().value = 2
        start.press()
        start.shows("Number of workers", "3")
        start.tap("Position")
        start.tap("Cook")
        start.tap("Place")
        start.tap("Harbor Hotel")
        start.tap("Submit")
        start.shows("Your job order of 3 shifts was sent.")
        start.press()
        start.screen<RequesterJobDetailsActivity>()
        val sent = start.server.state("requests").drop(before).map { it.asJsonObject }
        assertEquals(listOf("Cook", "Cook", "Cook"), sent.map { it["position"].asString })
        assertEquals(1, sent.map { it["job_order_id"].asInt }.filter { it != 0 }.distinct().size)
        // Back on the hub, the Shifts tab lists each of the three (alike but for their ids) once.
        start.top!!.onBackPressed()
        start.waitFor { start.top === hub }
        start.tap("Shifts")
        val list = hub.findViewById<RecyclerView>(R.id.recycler)
        start.waitFor { list.isShown && rows(list, sent[0]["request_id"].asInt) >= 3 }
        assertEquals(3, rows(list, sent[0]["request_id"].asInt))
    }
}
