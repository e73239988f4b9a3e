package com.velvotia.serveturelibrary.requester

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.shift
import com.velvotia.serveturelibrary.testsupport.shows
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The requester's new request form, from the hub's jobs tab to the sent request's details and the Shifts list. */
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
        val request = shift(sent["request_id"].asInt)
        val row = listOf(request.jobPosition, request.requestDateString, "${request.requestTime} - ${request.requestEndTime}")
        val list = hub.findViewById<RecyclerView>(R.id.recycler)
        start.waitFor { list.isShown && list.childCount > 0 }
        val rows = HashSet<Int>()
        do {
            list.children.filter { it.texts().containsAll(row) }.forEach { rows.add(list.getChildAdapterPosition(it)) }
        } while (list.canScrollVertically(1).also { list.scrollBy(0, list.height / 2) })
        assertEquals(1, rows.size)
    }
}
