package com.velvotia.serveturelibrary.activity

import android.app.Application
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactoryImpl
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSExternalJob
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSServer
import com.velvotia.serveturelibrary.provider.ShadowCrashlytics
import com.velvotia.serveturelibrary.provider.WorkerSession
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.UserAuth
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowToast

/**
 * A job the search found, opened on its details screen: the logged-in worker applies to it at the
 * dynamic JS partner (the app opens the screen only from the logged-out landing screen, so no route
 * of the app leads a logged-in worker there; ApplyThroughLoginTest applies through log in).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, shadows = [ShadowCrashlytics::class])
class JobSearchDetailsApplyTest {

    private var session: WorkerSession? = null

    @After
    fun tearDown() {
        session?.stop() ?: stopKoin()
    }

    private fun open(orderId: Long): JobSearchDetailsActivity {
        val found = Gson().fromJson("""{"orderId": $orderId, "title": "Line Cook"}""", DynamicJSExternalJob::class.java)
        val context = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(JobSearchDetailsActivity::class.java,
            JobSearchDetailsActivity.createIntent(context, JobSearchItemFactoryImpl().createFrom(found))).setup().get()
    }

    private fun View.press(id: Int) = findViewById<View>(id).performClick()

    /**
     * The order ids of the candidate's applications, as the partner lists them.
     */
    private fun applications(candidateId: String): List<Long> {
        val connection = URL(session!!.server.baseUrl() + "dynamicjs/applications?CandidateId=$candidateId").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "loopback-js-key")
        val body = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        return body.getAsJsonArray("applications").map { it.asJsonObject.get("orderId").asLong }
    }

    @Test
    fun loggedInWorkerAppliesOnceAndThePartnerHoldsTheApplication() {
        val session = WorkerSession(RuntimeEnvironment.getApplication()).also { this.session = it }
        // As the hub keeps them: the worker's employee id from the profile, the partner as the
        // job search set it up.
        UserAuth.setUserEmployeeId(session.context, "5001")
        DynamicJSServer.initialize(Config.getInstance().defaultInitialDataResponse.getPartnerInfoForMobilePartnerID(40))

        val activity = open(9002)
        activity.window.decorView.press(R.id.accept_job_buttons_accept)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(listOf(9002L), applications("5001"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.provider_job_details_bottom_button_container).visibility)

        // A second application to the same order is refused: the screen asks to try again.
        val again = open(9002)
        ShadowToast.reset()
        again.window.decorView.press(R.id.accept_job_buttons_accept)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(listOf(9002L), applications("5001"))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.provider_job_details_bottom_button_container).visibility)
    }
}
