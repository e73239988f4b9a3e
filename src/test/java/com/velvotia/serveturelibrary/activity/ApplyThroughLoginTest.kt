/*
 * Drives the app through Robolectric with the shared start harness to check that a job found by
 * search gets applied to, and that a shift link opens the identity check. Each job test grants
 * location, places the device, then opens a screen either by a launcher run or as a logged-in
 * user. withText searches the window's view tree for shown text, tap climbs from it to something
 * clickable, and press clicks a view by id on the top activity. Results are read back from the
 * harness server: applications returns the order ids held for a candidate, and the tests poll it
 * until it is non-empty and then expect exactly order 9002.
 */
package com.velvotia.serveturelibrary.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiListActivity
import com.velvotia.serveturelibrary.dynamic.fragment.RegisterProfessionalDynamicFragment
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.testsupport.acceptTerms
import com.velvotia.serveturelibrary.testsupport.fillPersonalStep
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.step
import com.velvotia.serveturelibrary.util.UserAuth
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A job found by the job search is applied to: by a logged-in worker from the hub's search bar,
 * and logged out from the landing's search through registration or through log in, after which
 * the hub applies for it. A link to a shift opens the splash, which sends the worker to the
 * identity check.
 */
class ApplyThroughLoginTest : AppTest() {

    /**
     * Depth-first search that returns the first shown TextView whose text equals the argument
     * exactly. Children are tried in index order, so the earliest match in layout order wins. A
     * view that is neither a matching TextView nor a ViewGroup ends its branch with null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The user taps what shows the text: its row, or the nearest view that takes clicks. */
    private fun tap(text: String) {
        // The text may not be on screen yet, so the test polls until it appears on the top
        // activity. The wait gives back no view, so the lookup is repeated on the next line.
        start.waitFor(20) { start.top?.window?.decorView?.withText(text) != null }
        val view = start.top!!.window.decorView.withText(text)!!
        // Climbs from the text view through its parents to the first one that is clickable or sits
        // directly in an AdapterView, and first throws if none does. A list row is clicked with
        // performItemClick at its position so the list's item listener runs; any other target gets
        // performClick.
        val target = generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent is AdapterView<*> }
        (target.parent as? AdapterView<*>)?.let { it.performItemClick(target, it.getPositionForView(target), 0) } ?: target.performClick()
    }

    /**
     * Looks up the id on whichever activity is on top when the call runs, not on a captured one.
     */
    private fun press(id: Int) = start.top!!.findViewById<View>(id).performClick()

    /** The order ids the dynamic JS partner holds applications to for the candidate. */
    private fun applications(candidateId: String): List<Long> {
        // Queries the harness server's dynamicjs applications route for this candidate, sending a
        // fixed Authorization value with the request.
        val connection = URL(start.server.baseUrl() + "dynamicjs/applications?CandidateId=$candidateId").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "loopback-js-key")
        // Reads the whole body as a JSON object. Each entry of its applications array must carry a
        // numeric orderId; a missing field throws instead of being skipped.
        val body = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        return body.getAsJsonArray("applications").map { it.asJsonObject.get("orderId").asLong }
    }

    /** Logged out, the landing's job search finds the Line Cook job (order 9002) and opens it. */
    private fun openJobFromLanding() {
        // Permission is granted and a position set before the app is started, so the job search
        // runs with a device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start.placeDevice(30.2672, -97.7431)
        // Starts from the launcher within the harness's step and quiet-time limits; with no user
        // logged in, LandingActivity must end up on top.
        start.run(steps = 3, quietSeconds = 3)
        start.screen<LandingActivity>()
        press(R.id.btn_job_search)
        tap("Line Cook")
        start.screen<JobSearchDetailsActivity>()
    }

    @Test
    fun theWorkerAppliesFromTheHubsSearchBar() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start.placeDevice(30.2672, -97.7431)
        // openAs logs in as newworker and opens the hub. The search bar may not be shown yet when
        // the activity opens, so the test waits for it.
        val hub = start.openAs<ProviderMainActivity>("newworker")
        start.waitFor(20) { hub.findViewById<View>(R.id.et_search).isShown }
        press(R.id.et_search)
        tap("Line Cook")
        start.screen<JobSearchDetailsActivity>()
        // Accept on the details screen applies for the job directly, because a user is logged in.
        press(R.id.accept_job_buttons_accept)

        start.screen<ProviderMainActivity>()
        // The application reaches the server after the screen changes, so it is polled for; then
        // candidate 5002 must hold order 9002 and nothing else.
        start.waitFor(20) { applications("5002").isNotEmpty() }
        assertEquals(listOf(9002L), applications("5002"))
        // The search has closed over the hub, which answers on its Shifts tab.
        val tabs = hub.findViewById<TabLayout>(R.id.main_tabs)
        // All three conditions are polled together: Shifts is tab index 1, and a hidden
        // container_js means the search no longer covers the hub.
        start.waitFor { tabs.selectedTabPosition == 1 && tabs.isShown && !hub.findViewById<View>(R.id.container_js).isShown }
    }

    @Test
    fun applyingLoggedOutRegistersThenAppliesForTheJob() {
        openJobFromLanding()
        // With no one logged in, Accept opens registration instead of applying.
        press(R.id.accept_job_buttons_accept)
        val register = start.screen<RegisterActivity>()
        // The shared helper fills the personal step with this email; the professional step must
        // then be shown before its fields are used.
        start.fillPersonalStep(register, "jamie@loopback.test")
        start.waitFor { register.step<RegisterProfessionalDynamicFragment>()?.view?.isShown == true }
        // Position opens the multi-list picker, where Cook is chosen.
        tap("Position")
        start.screen<DynamicMultiListActivity>()
        tap("Cook")
        // Back closes the picker. The test then waits until the register activity is on top again,
        // since the Next button it clicks belongs to that activity.
        @Suppress("DEPRECATION") start.top!!.onBackPressed()
        start.waitFor { start.top === register }
        // Next on the professional step leads to the terms, which the shared helper accepts.
        register.step<RegisterProfessionalDynamicFragment>()!!.requireView().findViewById<View>(R.id.register_next_step).performClick()
        start.acceptTerms(register)

        start.screen<ProviderMainActivity>(20)
        // The new worker's candidate id is not known in advance. It is read as extEmployeeId from
        // the profile, which the app's own Server client fetches synchronously with the stored
        // token.
        val employeeId = UserProfile.createFromProfileInfoResponse(
            Server.getInstance().getProfileInfo(UserAuth.getAuthToken(app), mapOf()).execute().body()).extEmployeeId
        start.waitFor(20) { applications(employeeId).isNotEmpty() }
        assertEquals(listOf(9002L), applications(employeeId))
    }

    @Test
    fun applyingLoggedOutThroughLogInAppliesForTheJob() {
        openJobFromLanding()
        // Decline, while logged out, leads to the log in screen here.
        press(R.id.accept_job_buttons_decline)
        val login = start.screen<LoginActivity>()
        // After logging in as worker, the application is checked under candidate 5001.
        login.findViewById<EditText>(R.id.et_username).setText("worker")
        login.findViewById<EditText>(R.id.et_password).setText("worker-pass")
        press(R.id.btn_login)

        // The hub is given the longer wait, since logging in goes through the server before the
        // hub opens.
        start.screen<ProviderMainActivity>(20)
        start.waitFor(20) { applications("5001").isNotEmpty() }
        assertEquals(listOf(9002L), applications("5001"))
    }

    @Test
    fun aShiftLinkOpensTheIdentityCheck() {
        // Logs in without opening a screen, so the splash alone decides where the logged-in worker
        // goes.
        start.logIn("worker")
        // The link's host is the app's dynamic_link_domain string, with user_id 11 and request_id
        // 504 in the query. The BROWSABLE category lets it match a link filter the way a link from
        // a browser would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.dynamic_link_domain)}/shift?user_id=11&request_id=504"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // AppStart.run starts from the launcher intent only: the link's activity is started here.
        val splash = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        // The package manager must resolve the link to SplashActivity, which checks the manifest's
        // filter. The resolved class is then built and set up with the link as its intent.
        assertEquals(SplashActivity::class.java.name, splash)
        Robolectric.buildActivity(Class.forName(splash).asSubclass(Activity::class.java), link).setup()

        val check = start.screen<UserValidationActivity>(20)
        // The ids must arrive as int extras; 0 is the fallback for a missing extra, so a lost
        // extra fails these checks.
        assertEquals(11, check.intent.getIntExtra("userId", 0))
        assertEquals(504, check.intent.getIntExtra("requestId", 0))
    }
}
