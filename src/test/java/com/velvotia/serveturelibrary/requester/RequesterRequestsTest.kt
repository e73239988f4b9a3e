package com.velvotia.serveturelibrary.requester

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent
import com.velvotia.serveturelibrary.model.Interpreter
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.DateTimeResolvedAttribute
import com.velvotia.serveturelibrary.requester.activity.JobsReportDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.ReviewInterpreterActivity
import com.velvotia.serveturelibrary.requester.activity.WorkerTrackingActivity
import com.velvotia.serveturelibrary.requester.fragment.MainJobsFragment
import com.velvotia.serveturelibrary.requester.fragment.RequestMapFragment
import com.velvotia.serveturelibrary.requester.overview.RequestInterpreterOverviewFragment
import com.velvotia.serveturelibrary.requester.presenter.MainRequestPresenter
import com.velvotia.serveturelibrary.requester.view.IMainRequestScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.RequesterJobsService
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.logIn
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.UserAuth
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The requester's new request form against the backend stand-in: a request sent from the form comes
 * back in the list RequesterJobsService keeps (tracking and reports: RequesterHubTest; the review:
 * CardAndReviewTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequesterRequestsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private var service: ServiceController<RequesterJobsService>? = null

    @Before
    fun setUp() {
        startApp(context, server.serverBaseUrl())
    }

    @After
    fun tearDown() {
        service?.destroy()
        stopKoin()
        server.stop()
    }

    /** Starts the service and gives the list its first get_my_requests brought. */
    private fun startService(): List<Request> {
        val before = RequesterJobsService.getRequests()
        service = Robolectric.buildService(RequesterJobsService::class.java).create()
        waitUntil { RequesterJobsService.getRequests() !== before }
        return RequesterJobsService.getRequests()
    }

    private fun detail(requestId: Int) =
        Server.getInstance().getRequestDetails(UserAuth.getAuthToken(context), ModelUtil.getMapBody(requestId)).execute().body()!!.createRequest()

    @Test
    fun aSentRequestComesBackInTheRequestersList() {
        logIn(context, "requester")
        val seeded = startService().map { it.requestId }
        assertTrue(seeded.containsAll(listOf(501, 504, 506)))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = Recorder()
        val presenter = MainRequestPresenter(form.fake<IMainRequestScreen>(mapOf("getActivityContext" to activity)))
        presenter.getRequestFormData()
        waitUntil { "setTabLayoutTexts" in form.names() }
        val controller = presenter.getAttributeCollectionController()
        controller.onActivityResult(1056, Activity.RESULT_OK, Intent().putExtra("attribute_id", 30).putExtra("list_choice", ListChoice(302, "Cook", true) as Parcelable))
        controller.onActivityResult(1057, Activity.RESULT_OK, Intent().putExtra("attribute_id", 33).putExtra("list_choice", controller.locations[1] as Parcelable))
        // The date picker's choice: tomorrow at this time.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        controller.putResolvedAttribute(31, DateTimeResolvedAttribute(controller.resolvedAttributes[31]!!.attribute, start))
        val overview = RequestInterpreterOverviewFragment().apply { setParentScreen(presenter) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, overview).commitNow()
        overview.requireView().findViewById<View>(R.id.ri_overview_submit).performClick()

        // The created request joins the list at once, then stays in the server's list.
        waitUntil { RequesterJobsService.getRequests().any { it.requestId !in seeded } }
        val sent = RequesterJobsService.getRequests().single { it.requestId !in seeded }
        val before = RequesterJobsService.getRequests()
        EventBus.getInstance().putRefreshDataEvent(arrayListOf(RefreshDataEvent()))
        waitUntil { RequesterJobsService.getRequests() !== before }
        val listed = RequesterJobsService.getRequests().single { it.requestId == sent.requestId }
        assertEquals(seeded.size + 1, RequesterJobsService.getRequests().size)
        assertEquals("Cook", listed.jobPosition)
        assertEquals(Request.OPEN, listed.statusType)
    }
}
