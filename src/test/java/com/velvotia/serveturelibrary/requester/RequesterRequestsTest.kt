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
 * The requester's requests against the backend stand-in: a request sent from the form comes back
 * in the list RequesterJobsService keeps, the worker of a request is followed to the position they
 * reported, a review of a completed request reaches the server, and the job order reports list
 * opens a report.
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

    @Test
    fun theWorkerOfARequestIsFollowedToTheirLastPosition() {
        logIn(context, "worker")
        Server.getInstance().updateCurrentLocation(UserAuth.getAuthToken(context), hashMapOf<String, Any>("latitude" to 30.2651, "longitude" to -97.7402)).execute()
        logIn(context, "requester")
        val request = startService().single { it.requestId == 504 }

        val details = Robolectric.buildActivity(RequesterJobDetailsActivity::class.java, Intent().putExtra("request", request as Parcelable)).setup().get()
        details.findViewById<View>(R.id.job_details_request_status_view).findViewById<View>(R.id.status_view_button).performClick()
        val tracking = shadowOf(details).nextStartedActivity
        assertEquals(WorkerTrackingActivity::class.java.name, tracking.component?.className)

        val map = Robolectric.buildActivity(WorkerTrackingActivity::class.java, tracking).setup().get()
            .supportFragmentManager.findFragmentById(R.id.request_activity_content_frame) as RequestMapFragment
        // The map keeps the workers get_provider_locations answered with (it draws them once loaded).
        val workers = RequestMapFragment::class.java.getDeclaredField("interpreters").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (workers.get(map) as List<Interpreter>?).orEmpty().singleOrNull()
        waitUntil { shown()?.latLng != null }
        assertEquals(11, shown()!!.interpreterId)
        assertEquals(30.2651, shown()!!.latLng.latitude, 1e-9)
        assertEquals(-97.7402, shown()!!.latLng.longitude, 1e-9)
    }

    @Test
    fun theReviewOfACompletedRequestReachesTheServer() {
        logIn(context, "requester")
        val request = startService().single { it.requestId == 506 }

        val review = Robolectric.buildActivity(ReviewInterpreterActivity::class.java, Intent().putExtra("request", request as Parcelable)).setup().get()
        review.findViewById<RatingBar>(R.id.review_client_rating).rating = 3f
        review.findViewById<EditText>(R.id.review_optional_comments).setText("Arrived on time.")
        review.findViewById<View>(R.id.review_submit_button).performClick()
        assertTrue(review.isFinishing)

        waitUntil { detail(506).isRequesterComplete }
        assertEquals(3, detail(506).rating)
    }

    @Test
    fun theJobOrderReportsListOpensAJobOrdersReport() {
        logIn(context, "requester")
        loadKoinModules(module {
            single { Recorder().fake<IntentFactory>(mapOf("getJobsReportDetailsActivity" to Intent(context, JobsReportDetailsActivity::class.java))) }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainJobsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_job_orders)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // One report per job and instance of the requester, the latest start first.
        assertEquals(10, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val report = Robolectric.buildActivity(JobsReportDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun text(id: Int) = report.findViewById<TextView>(id).text.toString()
        assertEquals("Server", text(R.id.tvJobName))
        assertTrue(text(R.id.tvJobOrderId).endsWith(" 71"))
        assertTrue(text(R.id.tvCommittedCount).endsWith(" 0"))
        assertTrue(text(R.id.tvRequestedCount).endsWith(" 2"))
    }
}
