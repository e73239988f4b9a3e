/*
 * Runs BoldPayDetailsPresenter against a BackendServer on a free port, after logging in over HTTP
 * for the token that paystub's Server is initialized with. The presenter's screen is a Recorder
 * fake. Each step calls a presenter method, waits on the main looper until the matching screen
 * call is recorded, then inspects its arguments. recorder.calls is cleared between steps, so names
 * and args only see the current step: details, second-version details, the PDF, then an unknown
 * check.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import android.app.Application
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.waitUntil
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import paystub.com.serveture.paystublibrary.domain.BoldPayDetailRow
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayCheckDetailRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListHeaderItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTitleItem
import paystub.com.serveture.paystublibrary.network.Server
import stubs.server.BackendServer

/**
 * A Bold pay check's details rows, as the pay service (the backend stand-in) answers for the
 * seed's worker, through both versions of the service; its pay stub PDF; an unknown check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoldPayDetailsRowsTest {

    /**
     * Kept in a field so tearDown can stop the server even when an assertion fails partway
     * through.
     */
    private var backend: BackendServer? = null

    @After
    fun tearDown() {
        backend?.stop()
    }

    /**
     * Posts the seeded worker's credentials straight to the backend's login path and puts "Token "
     * before the returned token, the form passed to Server as login_token.
     */
    private fun logIn(server: BackendServer): String {
        val body = """{"username":"worker","password":"worker-pass"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(server.serverBaseUrl() + "login").post(body).build()).execute()
        // body!! and asString throw if the answer has no body or no token field.
        return "Token " + JsonParser.parseString(answer.body!!.string()).asJsonObject["token"].asString
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun detailsRowsSumEachSectionOfThePayCheck() {
        val server = BackendServer.start(0).also { backend = it }
        // Server is pointed at the paystub path under the backend's base URL, along with the token
        // and the worker's external employee id.
        Server.initialize(mapOf("base_url" to server.baseUrl() + "paystub/", "login_token" to logIn(server),
            "ext_employee_id" to "5001"))
        val recorder = Recorder()
        val presenter = BoldPayDetailsPresenter().apply { screen = recorder.fake<IBoldPayDetailsInterface>() }

        presenter.getBoldPaycheckDetails("pc-5001-01")
        waitUntil { "showPayDetails" in recorder.names() }
        // The second argument of the latest showPayDetails call is the list of items.
        val items = recorder.args("showPayDetails")[1] as List<ListItem>
        assertEquals(PayCheckListTitleItem("Current Pay"), items[0])
        assertTrue((items[1] as PayCheckListHeaderItem).minified)
        val rows = items.filterIsInstance<PayCheckDetailRowItem>().map { it.row }
        // Each section title pairs with its sum: money as dollars with two decimals, and hours as
        // a number with two decimals followed by "hours".
        assertEquals(listOf("TAXES" to "$111.79", "EMPLOYEE DEDUCTIONS" to "$10.00", "EMPLOYER BENEFITS" to "$13.23",
            "HOURS" to "34.50 hours", "BANKING" to "$539.59"), rows.map { it.title to it.sum })
        assertEquals(BoldPayDetailRow.SubRow("Federal Income Tax", "", "$61.20"), rows[0].list[0])
        // An hours sub-row puts the amount in its middle column and the hours, to three decimals,
        // in its last.
        assertEquals(BoldPayDetailRow.SubRow("Overtime", "$69.38", "2.500 hours"), rows[3].list[1])
        assertEquals(BoldPayDetailRow.SubRow("####4321", "Checking", "$539.59"), rows[4].list[0])

        // The second version answers with the pay check itself: the same rows.
        recorder.calls.clear()
        presenter.getBold2PaycheckDetails("pc-5001-01")
        waitUntil { "showPayDetails" in recorder.names() }
        // Equal lists mean the second version builds exactly the same items from its own response.
        assertEquals(items, recorder.args("showPayDetails")[1])

        recorder.calls.clear()
        presenter.getPayStubPdf("pc-5001-01", RuntimeEnvironment.getApplication())
        waitUntil { "showPdf" in recorder.names() }
        // showPdf's first argument is the written file. Read as text, it must start with the PDF
        // header and contain 100231.
        val pdf = (recorder.args("showPdf")[0] as File).readText()
        assertTrue(pdf.startsWith("%PDF") && "100231" in pdf)

        recorder.calls.clear()
        presenter.getBoldPaycheckDetails("no-such-check")
        waitUntil { "showError" in recorder.names() }
        // After clearing, the whole call list must be exactly hideLoading then showError, with no
        // showPayDetails for an unknown check.
        assertEquals(listOf("hideLoading", "showError"), recorder.names())
    }
}
