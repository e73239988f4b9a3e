package com.velvotia.serveturelibrary.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.google.gson.JsonParser
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Logged out, a job found from the landing search is applied to through registration: back with
 * the credentials the app logs in and the hub applies for the job. A link to a shift opens the
 * splash, which sends the worker to the identity check.
 */
class ApplyThroughLoginTest : AppTest() {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The user taps what shows the text: its row, or the nearest view that takes clicks. */
    private fun tap(text: String) {
        start.waitFor(20) { start.top?.window?.decorView?.withText(text) != null }
        val view = start.top!!.window.decorView.withText(text)!!
        val target = generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent is AdapterView<*> }
        (target.parent as? AdapterView<*>)?.let { it.performItemClick(target, it.getPositionForView(target), 0) } ?: target.performClick()
    }

    private fun press(id: Int) = start.top!!.findViewById<View>(id).performClick()

    /** The order ids the dynamic JS partner holds applications to for the candidate. */
    private fun applications(candidateId: String): List<Long> {
        val connection = URL(start.server.baseUrl() + "dynamicjs/applications?CandidateId=$candidateId").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "loopback-js-key")
        val body = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        return body.getAsJsonArray("applications").map { it.asJsonObject.get("orderId").asLong }
    }

    @Test
    fun applyingLoggedOutAppliesForTheJobOnceTheWorkerIsIn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start.placeDevice(30.2672, -97.7431)
        start.run(steps = 3, quietSeconds = 3)
        start.screen<LandingActivity>()
        press(R.id.btn_job_search)
        tap("Line Cook")
        start.screen<JobSearchDetailsActivity>()
        press(R.id.accept_job_buttons_accept)
        val register = start.screen<RegisterActivity>()
        // The form's own end once the backend took it: the seeded worker's name and password.
        register.signInUser(RegistrationForm().apply { username = "worker"; password = "worker-pass" })

        start.screen<ProviderMainActivity>(20)
        start.waitFor(20) { applications("5001").isNotEmpty() }
        assertEquals(listOf(9002L), applications("5001"))
    }

    @Test
    fun aShiftLinkOpensTheIdentityCheck() {
        start.logIn("worker")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.dynamic_link_domain)}/shift?user_id=11&request_id=504"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // AppStart.run starts from the launcher intent only: the link's activity is started here.
        val splash = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, splash)
        Robolectric.buildActivity(Class.forName(splash).asSubclass(Activity::class.java), link).setup()

        val check = start.screen<UserValidationActivity>(20)
        assertEquals(11, check.intent.getIntExtra("userId", 0))
        assertEquals(504, check.intent.getIntExtra("requestId", 0))
    }
}
