package com.velvotia.serveturelibrary.provider

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import com.google.android.material.tabs.TabLayout
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.provider.activity.FlyoverWebViewActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.testsupport.openAs
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The seeded worker's home menu, from the hub's Home tab once the worker's profile has loaded:
 * the onboarding forms, the invitation, and a link behind the Auth0 gate.
 */
class HomeMenuTest : AppTest() {

    /** The worker's hub on its Home tab, once the worker's profile has loaded. */
    private fun home(): ExpandableListView {
        val hub = start.openAs<ProviderMainActivity>("worker")
        start.waitFor { SessionManager.getInstance().currentUserResponse?.profileInfo != null }
        hub.findViewById<TabLayout>(R.id.main_tabs).getTabAt(2)!!.view.performClick()
        return hub.findViewById(R.id.expandableList)
    }

    /**
     * Taps the menu's row for the group (or the group's link) of that title, as the list does, a
     * second after the last tap (the menu ignores taps in quick succession).
     */
    private fun tap(list: ExpandableListView, group: String, link: String? = null) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val adapter = list.expandableListAdapter
        val g = (0 until adapter.groupCount).first { (adapter.getGroup(it) as HomeMenuItem).title == group }
        val c = if (link == null) -1 else (adapter.getGroup(g) as HomeMenuItem).urlData.indexOfFirst { it.title == link }
        val flat = list.getFlatListPosition(if (c < 0) ExpandableListView.getPackedPositionForGroup(g) else ExpandableListView.getPackedPositionForChild(g, c))
        list.setSelection(flat)
        start.waitFor { list.getChildAt(flat - list.firstVisiblePosition) != null }
        list.performItemClick(list.getChildAt(flat - list.firstVisiblePosition), flat, list.expandableListAdapter.getGroupId(g))
    }

    @Test
    fun theOnboardingFormsOpenTheWorkersFormsPage() {
        val list = home()
        // Until the forms are found the item asks the worker to wait and try again.
        start.waitFor(20) {
            if (start.top is ProviderMainActivity) tap(list, "Onboarding Forms")
            start.top is FlyoverWebViewActivity
        }
        val url = start.top!!.intent.getStringExtra("action_url")!!
        assertTrue(url, url.startsWith(start.server.baseUrl() + "employstream/forms?verified=1&access_token=") && url.endsWith("&applicant_id=es-5001"))
        val page = URL(url).readText()
        assertTrue(page, page.contains("I-9: pending") && page.contains("W-4: completed"))
    }

    @Test
    fun theInvitationCarriesTheWorkersName() {
        tap(home(), "Refer a Colleague")
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Invitation from Wanda Worker", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Wanda invited you"))
    }

    @Test
    fun aLinkBehindAuth0HandsTheSignInToTheBrowser() {
        val list = home()
        tap(list, "Partners")
        start.waitFor { list.isGroupExpanded(list.expandableListAdapter.groupCount - 1) }
        tap(list, "Partners", "Benefits")
        // With the organization get_auth0_content names, Auth0's sign-in page opens in the browser.
        start.waitFor { start.handedOn.isNotEmpty() }
        val signIn = start.handedOn.single().data!!
        assertEquals("https://loopback.auth0.test/authorize", signIn.buildUpon().clearQuery().build().toString())
        assertEquals("loopback-auth0-client", signIn.getQueryParameter("client_id"))
        assertEquals("org_loopback", signIn.getQueryParameter("organization"))
        assertEquals(start.server.baseUrl() + "benefits", signIn.getQueryParameter("audience"))
        assertEquals("demo://loopback.auth0.test/android/${app.packageName}/callback", signIn.getQueryParameter("redirect_uri"))
    }
}
