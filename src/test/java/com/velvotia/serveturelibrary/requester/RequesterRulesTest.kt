/*
 * Checks the requester presenters without their real screens. A Loopback server answers each API
 * path from the answers map, or otherwise with a bare success, and Recorder.fake stands in for
 * each screen interface; the tests read back from names and args the calls the presenter made.
 * setUp starts the app against the loopback URL and stores a requester token. tearDown stops Koin
 * and the server so that the next test can start both again. sent reads back the body the
 * presenter posted for a path.
 */
package com.velvotia.serveturelibrary.requester

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.adapter.MainActivityFragmentPagerAdapter
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.requester.fragment.MainVerifyFragment
import com.velvotia.serveturelibrary.requester.presenter.MainPresenter
import com.velvotia.serveturelibrary.requester.presenter.MainRequestPresenter
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyDetailsPresenter
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyPresenter
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.requester.screen.MainVerifyDetailsScreen
import com.velvotia.serveturelibrary.requester.screen.MainVerifyScreen
import com.velvotia.serveturelibrary.requester.view.IMainRequestScreen
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.UserAuth
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The requester's rules: the request sent is the one the form collected, the verify tab comes only
 * with privilege 76, and verifying or unverifying a shift sends its totals or its id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequesterRulesTest {

    private val answers = mutableMapOf<String, String>()
    /**
     * Paths are looked up without their leading "/api/" and trailing slashes, so "/api/get_jobs/"
     * finds the get_jobs answer; any other path gets status 200 and {"success":true}.
     */
    private val server = Loopback { path, _ -> 200 to (answers[path.removePrefix("/api/").trimEnd('/')] ?: """{"success":true}""") }
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        startApp(context, server.serverBaseUrl)
        UserAuth.setAuthToken(context, "requester-token")
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * The last request whose path contains the name wins, so a later call on the same path
     * replaces an earlier one; last throws if none matched.
     */
    private fun sent(path: String) = JsonParser.parseString(server.requests.last { it.first.contains(path) }.second).asJsonObject

    @Test
    fun theRequestSentIsTheOneCollectedForTheChosenKindOfRequest() {
        // One realm whose "when" attribute (id -1) gives the two tabs; position, start, duration
        // (default 240) and place are required, and the notes are optional.
        answers["get_request_attribs"] = """{"success":true,"realm_list":[{"realm":1,"attrib_list":[
            {"attrib_id":-1,"name":"when","display_name":"When","type":"when","order":0,"type_flags":{"display":true,"required":true},
             "choice_list":[{"choice_id":1,"name":"Scheduled"},{"choice_id":2,"name":"Now"}]},
            {"attrib_id":30,"name":"position","display_name":"Position","type":"single_list","order":1,"type_flags":{"display":true,"required":true},
             "choice_list":[{"choice_id":301,"name":"Server"},{"choice_id":302,"name":"Cook"}]},
            {"attrib_id":31,"name":"date_time","display_name":"Start","type":"date_time","order":2,"type_flags":{"display":true,"required":true}},
            {"attrib_id":32,"name":"duration","display_name":"Duration","type":"count","order":3,"default_count":240,"type_flags":{"display":true,"required":true}},
            {"attrib_id":33,"name":"location","display_name":"Place","type":"location","order":4,"type_flags":{"display":true,"required":true}},
            {"attrib_id":34,"name":"special_instructions","display_name":"Notes","type":"text","order":5,"type_flags":{"display":true,"required":false}}]}]}"""
        answers["get_jobs"] = """{"success":true,"job_list":[]}"""
        answers["get_places"] = """{"success":true,"location_list":[{"location_id":7,"name":"Harbor Hotel","latitude":30.26,"longitude":-97.74}]}"""
        val screen = Recorder()
        val presenter = MainRequestPresenter(screen.fake<IMainRequestScreen>(mapOf("getActivityContext" to context)))

        // The form data loads asynchronously, so the test waits for the tab texts the presenter
        // sets from the "when" choices.
        presenter.getRequestFormData()
        waitUntil { "setTabLayoutTexts" in screen.names() }
        assertEquals(listOf("Scheduled", "Now"), screen.args("setTabLayoutTexts")[0])
        // whenTypes keeps the "when" choice ids in tab order, so tab 0 sends type 1 and tab 1
        // sends type 2.
        assertEquals(listOf(1, 2), presenter.whenTypes)

        // The values come back from the pickers the way SingleListWithExtraOptionActivity returns them.
        val controller = presenter.getAttributeCollectionController()
        controller.onActivityResult(1056, Activity.RESULT_OK, Intent().putExtra("attribute_id", 30).putExtra("list_choice", ListChoice(302, "Cook", true) as Parcelable))
        // The place chosen is the first location the controller loaded from get_places, Harbor
        // Hotel with id 7.
        controller.onActivityResult(1057, Activity.RESULT_OK, Intent().putExtra("attribute_id", 33).putExtra("list_choice", controller.locations[0] as Parcelable))

        val scheduled = controller.createServiceRequestSubmission()
        val values = scheduled.attributeList.associate { it.asJsonObject["name"].asString to it.asJsonObject }
        // The first tab is selected at first, so the submission carries type 1, Scheduled.
        assertEquals(1, scheduled.type)
        // The notes were never given a value, and the submission is expected to leave them out.
        assertEquals(setOf("position", "date_time", "duration", "location"), values.keys)
        assertEquals(302, values.getValue("position")["value_single_list"].asInt)
        // Duration was never picked, so its default_count of 240 is expected in the submission.
        assertEquals(240, values.getValue("duration")["value_count"].asInt)
        assertEquals(7, values.getValue("location")["value_location"].asInt)
        // The start was never picked, yet the controller holds a Calendar for it, and endDate must
        // be that start's UTC day; for example, 23:30 on 5 March at UTC-5 gives "20240306".
        val start = controller.resolvedAttributes[31]!!.resolvedData as Calendar
        assertEquals(DateTime(start.timeInMillis).withZone(DateTimeZone.UTC).toString("yyyyMMdd"), scheduled.endDate)
        // Where the work is goes with the request, as where it is sent from.
        assertEquals(30.26, presenter.getUserLocation()!!.latitude, 0.0)

        // The second page asks for a worker now; the values chosen stay.
        presenter.changeWhenTypeForPosition(1)
        // Tab 1 maps to whenTypes[1], so the same controller now builds a type 2 submission and
        // keeps the chosen position.
        val now = controller.createServiceRequestSubmission()
        assertEquals(2, now.type)
        assertTrue(now.attributeList.any { it.asJsonObject["name"].asString == "position" })
    }

    @Test
    fun theVerifyTabComesOnlyWithPrivilege76() {
        // The pager adapter needs a FragmentManager, which a real FragmentActivity created and set
        // up by Robolectric supplies.
        val fragmentManager = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val presenter = MainPresenter(Recorder().fake<IMainScreen>(mapOf("getContext" to context)))
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        // No userResponse is stored yet, so there is no verify tab.
        assertFalse(presenter.containsVerifyTab())
        // commit writes at once, so the next containsVerifyTab reads the new value; privilege 75
        // on its own is not enough.
        preferences.edit().putString("userResponse", """{"user_type":3,"permission_info":[{"privilege_id":75}]}""").commit()
        assertFalse(presenter.containsVerifyTab())
        // Without the verify tab the pager has two pages.
        assertEquals(2, MainActivityFragmentPagerAdapter(fragmentManager, presenter.containsVerifyTab()).count)

        preferences.edit().putString("userResponse", """{"user_type":3,"permission_info":[{"privilege_id":75},{"privilege_id":76}]}""").commit()
        assertTrue(presenter.containsVerifyTab())
        val adapter = MainActivityFragmentPagerAdapter(fragmentManager, presenter.containsVerifyTab())
        // With privilege 76 the pager has a third page, and the verify fragment is at index 2.
        assertEquals(3, adapter.count)
        assertTrue(adapter.getItem(2) is MainVerifyFragment)
    }

    @Test
    fun verifyingSendsEachOpenShiftsTotalAndUnverifyingItsId() {
        // All shifts share the same times (an 8 hour duration, a 30 minute break and a 420 minute
        // total); only id, status and verified differ.
        fun shift(id: Int, status: String, verified: Boolean) = TimeSheetRequest().apply {
            requestId = id
            this.status = status
            this.verified = verified
            requestDate = "2024-03-05"
            requestTime = "08:00"
            checkinDate = "2024-03-05"
            checkinTime = "09:00"
            checkoutDate = "2024-03-05"
            checkoutTime = "17:00"
            duration = 480
            breakTotalTime = 30
            requestTotalTime = 420
            workerRating = 4
        }
        val details = Recorder()
        MainVerifyDetailsPresenter(details.fake<MainVerifyDetailsScreen>(), context)
            .verify(arrayListOf(shift(1, "Committed", false), shift(2, "Active", false), shift(3, "Completed", false), shift(4, "Completed", true)))
        // successfulVerify is awaited on the fake screen before the sent body is read.
        waitUntil { "successfulVerify" in details.names() }
        // Committed: the planned duration; active: the duration less the break; completed: the
        // total the server counted. An already verified shift is not sent again.
        val changes = sent("order_timesheet_verify_shifts")["request_list"].asJsonArray
            .associate { it.asJsonObject["request_id"].asInt to it.asJsonObject["changes"].asJsonObject }
        // Worked values: shift 1 sends 480, shift 2 sends 480 - 30 = 450, and shift 3 sends 420;
        // map equality also fails if shift 4 is present.
        assertEquals(mapOf(1 to 480, 2 to 450, 3 to 420), changes.mapValues { it.value["request_total_time"].asInt })
        // The worker rating set on the shift goes into its changes too.
        assertEquals(4, changes.getValue(2)["worker_rating"].asInt)

        val tab = Recorder()
        MainVerifyPresenter(tab.fake<MainVerifyScreen>(), context).unVerify(shift(4, "Completed", true))
        waitUntil { "successfulVerify" in tab.names() }
        // Unverifying sends only the shift's id, here that of the already verified shift 4.
        assertEquals(4, sent("order_timesheet_unverify_shift")["request_id"].asInt)
    }

    @Test
    fun verifyingOnASpanishPhoneSendsTheServersTimeFormAndTheWholeDuration() {
        // The default locale is restored in finally, so later tests run in it even if this one
        // fails.
        val before = Locale.getDefault()
        Locale.setDefault(Locale("es", "ES"))
        try {
            val shift = TimeSheetRequest().apply {
                requestId = 1
                status = "Committed"
                verified = false
                requestDate = "2024-03-05"
                requestTime = "08:00"
                // A committed shift with no check-in or check-out, so both datetimes come from the
                // request time and the 90 minute duration.
                duration = 90
            }
            val details = Recorder()
            MainVerifyDetailsPresenter(details.fake<MainVerifyDetailsScreen>(), context).verify(arrayListOf(shift))
            waitUntil { "successfulVerify" in details.names() }
        } finally {
            Locale.setDefault(before)
        }
        val changes = sent("order_timesheet_verify_shifts")["request_list"].asJsonArray[0].asJsonObject["changes"].asJsonObject
        // Parsing throws unless the presenter wrote the server's "yyyy-MM-dd HH:mm" form, whatever
        // the phone's locale.
        val serverForm = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")
        val checkIn = serverForm.parseDateTime(changes["checkin_datetime"].asString)
        // Check-out must be check-in plus the whole 90 minutes; for example, 2024-03-05 08:00
        // gives 2024-03-05 09:30.
        assertEquals(checkIn.plusMinutes(90), serverForm.parseDateTime(changes["checkout_datetime"].asString))
    }
}
