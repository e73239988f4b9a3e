/*
 * Checks two screens reached by tapping through tabs: the worker's pay card list, and the
 * requester's review of a finished shift. find searches the shown view tree with any predicate,
 * and shown narrows it to exact text. tap clicks a view's clickable ancestor or its list row, and
 * scrollDown brings a list's last item into view so that rows lower down get bound. The review
 * test confirms its result on the backend through get_request_detail, using the app's stored
 * token.
 */
package com.velvotia.serveturelibrary.activity

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.changecard.ListCardsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.requester.activity.ReviewInterpreterActivity
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.util.UserAuth
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test

/**
 * The worker's pay card shows its last digits (Home, Pay, My Card); the requester reviews a
 * completed shift, marked as not reviewed in the shifts list, from its details.
 */
class CardAndReviewTest : AppTest() {

    /**
     * Depth-first, with children in index order. A view that passes the test but is not shown is
     * not returned, though its children are still searched if it is a ViewGroup.
     */
    private fun View.find(test: (View) -> Boolean): View? = when {
        test(this) && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(test) }
        else -> null
    }

    private fun shown(text: String): View? = start.top?.window?.decorView?.find { it is TextView && it.text.toString() == text }

    /** The user taps what shows the text: its row, or the nearest view that takes clicks. */
    private fun tap(view: View) {
        // Makes the same climb as the text lookup, but starts from a view already found, so a row
        // can be tapped through an icon rather than its text.
        val target = generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent is AdapterView<*> }
        (target.parent as? AdapterView<*>)?.let { it.performItemClick(target, it.getPositionForView(target), 0) } ?: target.performClick()
    }

    private fun tap(text: String) {
        start.waitFor(20) { shown(text) != null }
        tap(shown(text)!!)
    }

    /** The user scrolls the list on screen to its end. */
    private fun scrollDown(listId: Int) {
        // Finds the list by id among shown views. A RecyclerView scrolls to its last adapter
        // position (position 0 when the adapter is null, from 1 - 1), and an AbsListView selects
        // its last item. Any other view, or none, is ignored.
        when (val list = start.top!!.window.decorView.find { it.id == listId }) {
            is RecyclerView -> list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            is AbsListView -> list.setSelection(list.count - 1)
        }
    }

    /**
     * Clicks the tab at this index on the top activity's main_tabs; an index past the last tab
     * makes getTabAt return null, and the call throws.
     */
    private fun tab(index: Int) = start.top!!.findViewById<TabLayout>(R.id.main_tabs).getTabAt(index)!!.view.performClick()

    @Test
    fun theWorkersCardShowsItsLastDigits() {
        start.openAs<ProviderMainActivity>("worker")
        tab(2)
        tap("Pay")
        // Each poll scrolls the expandable list again before looking, because My Card may lie
        // below the visible rows or appear only after loading.
        start.waitFor(20) { scrollDown(R.id.expandableList); shown("My Card") != null }
        tap("My Card")
        start.screen<ListCardsActivity>()
        // The card must be listed with its masked last digits, exactly as this string.
        start.waitFor(20) { shown("•••• 4821") != null }
    }

    @Test
    fun theRequesterReviewsACompletedShiftFromItsDetails() {
        start.openAs<RequesterMainActivity>("requester")
        tab(0)
        // Kept as a lambda so the lookup runs again after every scroll; iv_not_reviewed marks a
        // shift the requester has not reviewed.
        val notReviewed = { start.top!!.window.decorView.find { it.id == R.id.iv_not_reviewed } }
        start.waitFor(20) { scrollDown(R.id.recycler); notReviewed() != null }
        // tap climbs from the icon to the row that takes the click.
        tap(notReviewed()!!)
        start.screen<RequesterJobDetailsActivity>()
        start.waitFor { start.top!!.findViewById<View>(R.id.status_view_button).isShown }
        start.top!!.findViewById<View>(R.id.status_view_button).performClick()
        // Submits the review with whatever the review screen holds by default.
        start.screen<ReviewInterpreterActivity>().findViewById<View>(R.id.review_submit_button).performClick()

        // Success is checked on the backend for request 506 rather than on screen; afterwards the
        // details screen must be back on top.
        start.waitFor(20) { requesterComplete(506) }
        start.screen<RequesterJobDetailsActivity>()
    }

    /** Whether the backend holds the requester's review of the shift. */
    private fun requesterComplete(requestId: Int): Boolean {
        // Posts a JSON body that names the request, with the stored token as Authorization, and
        // reads requester_complete from the reply; a missing field throws.
        val connection = URL(start.server.serverBaseUrl() + "get_request_detail/").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", UserAuth.getAuthToken(app))
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"request_id": $requestId}""".toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject["requester_complete"].asBoolean
    }
}
