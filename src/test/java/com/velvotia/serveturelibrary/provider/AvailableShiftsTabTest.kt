/*
 * Drives the seeded worker's hub under Robolectric through the `AppTest` harness (`start`). Each
 * test opens the hub with location granted and the device placed at given coordinates, switches
 * the first tab to list mode, and reads the list's rows by binding every adapter position itself.
 * Sorting and filtering go through the sort/filter screen, and each test returns to the hub before
 * it reads the rows again. Applying for a shift is checked twice, once in the applied list and
 * once against the server's record of the worker's interests. Logging out is checked to hold even
 * after the hub's notification timer has run.
 */
package com.velvotia.serveturelibrary.provider

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.LandingActivity
import com.velvotia.serveturelibrary.provider.activity.AvailableSessionsSortFilterActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.fragment.AvailableSessionsFragment
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.util.UserAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The seeded worker's hub, first tab: the shifts on offer in list mode, nearest first, or nearest
 * the worker's address; the skill filter; the shifts applied for; and the hub gone after log out.
 */
class AvailableShiftsTabTest : AppTest() {

    /** The worker's hub with the device there (west of the Harbor Hotel), location allowed, in list mode. */
    private fun hub(latitude: Double = 30.2640, longitude: Double = -97.7600): ProviderMainActivity {
        // Location must be granted before the hub opens, so that the list can order shifts by the
        // device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Places the device before the hub reads its location; the default coordinates are the
        // spot west of the Harbor Hotel.
        start.placeDevice(latitude, longitude)
        val hub = start.openAs<ProviderMainActivity>("worker")
        // Triggers the toolbar's calendar action, which puts the tab into list mode before any
        // rows are read.
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_calendar, 0)
        return hub
    }

    /**
     * The root view of the single `AvailableSessionsFragment` in the hub; `single()` fails the
     * test if there are none or more than one.
     */
    private fun tab(hub: ProviderMainActivity) = hub.supportFragmentManager.fragments.filterIsInstance<AvailableSessionsFragment>().single().requireView()

    /** The tab's sub-tabs (0) or, under the second, its lists (1). */
    private fun tabs(hub: ProviderMainActivity, level: Int) = (tab(hub) as ViewGroup).getChildAt(level) as TabLayout

    /** The list's rows once it holds count of them: position and place of each. */
    private fun rows(hub: ProviderMainActivity, count: Int): List<Pair<String, String>> {
        val list = tab(hub).findViewById<RecyclerView>(R.id.recycler)
        // Waits both for the expected item count and for at least one laid-out child, so reading
        // starts only once the list has been filled and drawn.
        start.waitFor { list.adapter!!.itemCount == count && list.childCount > 0 }
        // Each row as the list binds it (only those on screen are laid out).
        val adapter = list.adapter!!
        // Binds a fresh holder for each position, so rows that are off screen are read as well and
        // the result always holds `count` entries.
        return (0 until count).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
            .map { it.text(R.id.session_language) to it.text(R.id.session_location) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theOfferedShiftsAreListedNearestFirst() {
        // With the device west of the hotel, the three hotel shifts come before the kitchen's.
        val rows = rows(hub(), 4)
        // 501, 507 and the job of 511 and 512 at the Harbor Hotel; 502 at the kitchen further east.
        assertEquals(listOf("Server", "Server", "Server", "Cook"), rows.map { it.first })
        assertEquals(listOf("Harbor Hotel", "Harbor Hotel", "Harbor Hotel", "Market Street Kitchen"), rows.map { it.second })
    }

    @Test
    fun sortedByMyAddressTheShiftsNearTheWorkersAddressComeFirst() {
        // The device east of the kitchen; the worker's address west of the hotel.
        val hub = hub(30.2638, -97.7000)
        // With the device east of the kitchen, the kitchen's shift is nearest to the device and
        // comes first.
        assertEquals("Market Street Kitchen", rows(hub, 4).first().second)
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_filter, 0)
        start.screen<AvailableSessionsSortFilterActivity>()
        start.tap("My address")
        // Leaves the filter screen with the "My address" sort chosen and returns to the hub.
        start.top!!.onBackPressed()
        start.screen<ProviderMainActivity>()
        // The re-sort arrives after the return, so the test waits until the hotel, nearest the
        // worker's address, heads the list.
        start.waitFor { rows(hub, 4).first().second == "Harbor Hotel" }
        assertEquals(listOf("Harbor Hotel", "Harbor Hotel", "Harbor Hotel", "Market Street Kitchen"), rows(hub, 4).map { it.second })
    }

    @Test
    fun aSkillDeselectedLeavesItsShiftsOut() {
        val hub = hub()
        rows(hub, 4)
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_filter, 0)
        val filter = start.screen<AvailableSessionsSortFilterActivity>()
        // The sort/filter screen's choices, which include one row per skill.
        val choices = filter.findViewById<RecyclerView>(R.id.rvAvailableSessionsSortFilter)
        // Clicks the one row whose text is "Cook", deselecting that skill; `single` fails if the
        // row is missing or appears twice.
        start.waitFor { choices.childCount > 0 }
        (0 until choices.childCount).map { choices.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.list_choice_text)?.text == "Cook" }.performClick()
        filter.onBackPressed()
        start.screen<ProviderMainActivity>()
        // Without Cook only the three Server shifts remain, so the list is awaited at three rows.
        assertEquals(listOf("Server", "Server", "Server"), rows(hub, 3).map { it.first })
    }

    @Test
    fun aShiftShownInterestInIsListedAsApplied() {
        val hub = hub()
        // The second sub-tab holds the one shift used for this test.
        tabs(hub, 0).getTabAt(1)!!.select()
        rows(hub, 1)
        // Opens that shift's details from the first row.
        tab(hub).findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        val details = start.screen<ProviderJobDetailsActivity>()
        // The apply button appears only after the details have loaded, so the test waits for it
        // before clicking.
        start.waitFor { details.findViewById<View>(R.id.apply_interest_buttons_apply) != null }
        details.findViewById<View>(R.id.apply_interest_buttons_apply).performClick()
        start.press()
        start.screen<ProviderMainActivity>()
        // Back on the hub, the lists tab under the second sub-tab is on its second entry, the
        // applied shifts.
        assertEquals(1, tabs(hub, 1).selectedTabPosition)
        assertEquals(listOf("Server" to "Harbor Hotel"), rows(hub, 1))
        // Asks the server for the worker's interests with the stored token and blocks for the
        // first answer.
        val applied = Server.getInstance().getMyInterests(UserAuth.getAuthToken(app)).blockingFirst().requestList
        // Shift 507 is the one and only request the worker has shown interest in.
        assertEquals(listOf(507), applied.map { it.createRequest().requestId })
    }

    @Test
    fun loggedOutTheWorkerStaysOnTheLandingScreen() {
        val hub = hub()
        // Opens the toolbar's overflow, which shows a popup window holding the sign-out entry.
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_overflow, 0)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.provider_more_sign_out).performClick()
        start.press()
        start.screen<LandingActivity>()
        // Longer than the hub's 10 second notification timer.
        val until = System.currentTimeMillis() + 12_000
        // Waits, with a 15-second limit, until 12 seconds have passed, so any timer that might
        // reopen the hub has fired before the checks.
        start.waitFor(15) { System.currentTimeMillis() > until }
        assertTrue(start.top is LandingActivity)
        // The hub was closed by the log out, not merely covered by the landing screen.
        assertTrue(hub.isDestroyed)
    }
}
