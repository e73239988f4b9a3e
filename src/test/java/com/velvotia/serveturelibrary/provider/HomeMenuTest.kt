package com.velvotia.serveturelibrary.provider

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ExpandableListView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.provider.activity.FlyoverWebViewActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.testsupport.tree
import com.velvotia.serveturelibrary.testsupport.windows
import com.velvotia.serveturelibrary.util.LanguageManager
import java.net.URL
import java.time.Duration
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LoopbackMarketplace

/**
 * The seeded worker's home menu, from the hub's Home tab once the worker's profile has loaded:
 * the onboarding forms (a photo for one of their fields), the invitation, a link behind the Auth0 gate and one behind the Avionte
 * token gate; and the new worker's onboarding step to their forms.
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

    private fun text(id: Int) = LanguageManager.getInstance().getString(id)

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

        // A form's file field takes a photo: the device's camera writes it where the app grants it.
        val camera = ComponentName("device.camera", "device.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val web = start.top!!.findViewById<WebView>(R.id.wv_content)
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> { }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        })
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)  // Take picture
        start.waitFor { start.handedOn.isNotEmpty() }
        assertEquals("content", start.handedOn.last().getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    @Test
    fun theNewWorkersOnboardingStepOpensTheirForms() {
        start.openAs<ProviderMainActivity>("newworker")
        // The worker swipes the onboarding steps to the pending one, whose button finds their
        // forms and offers them; the offer opens them.
        fun steps() = start.windows().flatMap { it.tree() }.filterIsInstance<ViewPager>().singleOrNull { it.adapter?.count == 4 }
        start.waitFor { steps() != null }
        steps()!!.currentItem = 1
        start.tap("Open forms")
        start.tap(text(R.string.employ_your_form))
        val url = start.screen<FlyoverWebViewActivity>().intent.getStringExtra("action_url")!!
        assertTrue(url, url.startsWith(start.server.baseUrl() + "employstream/forms?verified=1&access_token=") && url.endsWith("&applicant_id=es-5002"))
        val page = URL(url).readText()
        assertTrue(page, page.contains("W-4: pending") && page.contains("I-9: pending"))
    }

    @Test
    fun aLinkBehindTheAvionteGateOpensWithTheWorkersToken() {
        // A Bold branded app: its default marketplace says so.
        start.server.appSetting(LoopbackMarketplace.ID, "bold_branded_app", true)
        val list = home()
        tap(list, "Partners")
        start.waitFor { list.isGroupExpanded(list.expandableListAdapter.groupCount - 1) }
        tap(list, "Partners", "Talent Portal")
        // get_avionte_jwt's token goes with the partner's page; it names the worker.
        val page = start.screen<FlyoverWebViewActivity>().intent
        assertEquals(start.server.baseUrl() + "avionte/talent/", page.getStringExtra("action_url"))
        val bearer = (page.getSerializableExtra("flyover_webview_auth_header") as Map<*, *>)["Authorization"] as String
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(bearer.removePrefix("Bearer ").split(".")[1]))).asJsonObject
        assertEquals(listOf("11", "5001"), listOf(claims["sub"].asString, claims["employee_id"].asString))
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
