/*
 * Checks the worker's profile editing and availability grid under Robolectric, with a loopback
 * server that accepts every request. The edit presenter is given a proxy screen, which reports the
 * first name only when it changed and records every call. Saving is read back from the request the
 * server received, which must hold only the changed fields. The grid test opens the preferences
 * screen on a multi-list field, taps cells, saves, and reads the choice ids that the activity
 * returns.
 */
package com.velvotia.serveturelibrary.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff
import com.velvotia.serveturelibrary.provider.activity.PreferencesMenuActivity
import com.velvotia.serveturelibrary.provider.model.EditProfileController
import com.velvotia.serveturelibrary.provider.presenter.IProviderEditProfileScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderEditProfilePresenter
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The worker's profile edit sends only what changed, and the availability grid keeps one part of
 * the day per day.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ProfileRulesTest {

    private lateinit var context: Context
    /**
     * Answers get_reg_info with an empty registration list and every other path with a bare
     * success, while keeping each request's path and body.
     */
    private val server = Loopback { path, _ ->
        200 to if (path.endsWith("get_reg_info/")) """{"success":true,"registration_info":[]}""" else """{"success":true}"""
    }
    /**
     * Records the calls made on the proxy screen, so tests can check for `setResultAndClose` or
     * `close`.
     */
    private val recorder = Recorder()

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Starts the app's services pointed at the loopback server.
        startApp(context, server.serverBaseUrl)
    }

    @After
    fun tearDown() {
        stopKoin()
        // Stops the loopback server so the next test can start its own.
        server.stop()
    }

    /**
     * Five attributes: first and last name, gender with Male selected as choice 1, and nickname
     * and shoe_size, which become professional dynamic fields.
     */
    private val profileJson = """{"profile_info":[
        {"attrib_id":3,"name":"first_name","type":"text","data":"Wanda"},
        {"attrib_id":4,"name":"last_name","type":"text","data":"Worker"},
        {"attrib_id":7,"name":"gender","type":"single_list","choice_list":[{"choice_id":1,"name":"Male","selected":true},{"choice_id":2,"name":"Female"}]},
        {"attrib_id":50,"name":"nickname","type":"text","data":"Wan"},
        {"attrib_id":51,"name":"shoe_size","type":"text","data":"8"}]}"""

    /**
     * The form reports a field only when its value differs, as ProviderEditProfileActivity does.
     */
    private fun editScreen(firstName: () -> String?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IProviderEditProfileScreen::class.java)) { _, method, args ->
        recorder.calls.add(method.name to (args?.toList() ?: emptyList()))
        // `getContext` gives the application, and `isGenderSelected` is always true; every other
        // method gives the zero of its return type.
        when (method.name) {
            "getContext" -> context
            "createResolvedItemFromViewId" -> (args[0] as UserProfileDiff).also { diff ->
                if (args[2] == R.id.edit_profile_first_name) firstName()?.let { diff.addProfileTextAttribute("first_name", it) }
            }
            "isGenderSelected" -> true
            else -> recorder.zeroOf(method.returnType)
        }
    } as IProviderEditProfileScreen

    /**
     * Builds the profile and the diff from the same parsed response, and returns the profile so
     * that tests can edit its dynamic fields.
     */
    private fun editPresenter(firstName: () -> String?): Pair<ProviderEditProfilePresenter, UserProfile> {
        val response = Gson().fromJson(profileJson, ProfileInfoResponse::class.java)
        val profile = UserProfile.createFromProfileInfoResponse(response)
        // The diff starts from a copy of the profile list, not the list itself.
        val diff = UserProfileDiff(EditProfileController(response.profileInfo).getProfileInfoListCopy())
        return ProviderEditProfilePresenter(editScreen(firstName), profile, diff, null, true) to profile
    }

    @Test
    fun theProfileDiffHoldsOnlyTheChangedFields() {
        // The first name changes to Wendy.
        val (presenter, profile) = editPresenter { "Wendy" }
        presenter.setChangedView(R.id.edit_profile_first_name)
        // The last name is marked as changed, but the screen reports no new value for it, so it
        // must not be sent.
        presenter.setChangedView(R.id.edit_profile_last_name)
        // Changed twice: only the latest choice goes.
        presenter.addProfileListAttribute("gender", R.id.edit_profile_male)
        presenter.addProfileListAttribute("gender", R.id.edit_profile_female)
        (profile.professionalDynamicFields.first { it.name == "nickname" } as TextDynamicField).text = "Wen"
        presenter.saveProfileData()
        // Saving is asynchronous; the screen's `setResultAndClose` marks it done.
        waitUntil { "setResultAndClose" in recorder.names() }

        // The body of the one set_profile_info request, with its entries sorted by name so the
        // order is fixed.
        val sent = JsonParser.parseString(server.requests.single { it.first.endsWith("set_profile_info/") }.second)
            .asJsonObject.getAsJsonArray("profile_info").map { it.asJsonObject }.sortedBy { it["name"].asString }
        // Gender goes as choice 2, Female, the later of the two picks; last_name and shoe_size are
        // absent.
        assertEquals(
            listOf("first_name" to "Wendy", "gender" to "2", "nickname" to "Wen"),
            sent.map { it["name"].asString to (it["value_text"] ?: it["value_single_list"]).asString }
        )
        // The ids come from the profile: first_name 3, gender 7, nickname 50.
        assertEquals(listOf(3, 7, 50), sent.map { it["attrib_id"].asInt })
    }

    @Test
    fun aProfileWithNothingChangedIsNotSent() {
        // The screen reports no change for the first name, so the diff stays empty.
        val (presenter, _) = editPresenter { null }
        presenter.setChangedView(R.id.edit_profile_first_name)
        presenter.saveProfileData()

        // With nothing to send, the screen is closed without a result and no request is made.
        assertTrue("close" in recorder.names())
        assertTrue(server.requests.none { it.first.endsWith("set_profile_info/") })
    }

    @Test
    fun aDaysAvailabilityTogglesPerPartOfTheDay() {
        val choices = listOf("Monday Early Mornings", "Monday Midday", "Monday Evenings", "Tuesday All Day")
            .mapIndexed { i, name -> ListChoice(i + 1, name, name == "Monday Midday") }
        // The field is passed in the intent, and the grid is built from its choices.
        val field = MultiListDynamicField(choices).apply { attributeId = 90 }
        val activity = Robolectric.buildActivity(PreferencesMenuActivity::class.java,
            Intent(context, PreferencesMenuActivity::class.java).putExtra("field", field)).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.list_availability)
        // Runs pending main-looper work so the grid binds its rows before the taps.
        shadowOf(Looper.getMainLooper()).idle()
        fun tap(day: Int, cell: Int) {
            // Positions 2 and 3 are the rows for Monday and Tuesday.
            grid.findViewHolderForAdapterPosition(day)!!.itemView.findViewById<View>(cell).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Selecting evenings deselects midday, since a day keeps one part.
        tap(2, R.id.grid_6pm)       // Monday: evenings instead of midday
        tap(3, R.id.grid_all_day)   // Tuesday: all day...
        // A second tap on the same cell clears it, so Tuesday ends with none.
        tap(3, R.id.grid_all_day)   // ...and tapped again, not at all
        activity.findViewById<View>(R.id.btn_save_preferences).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Only Monday Evenings, id 3, is returned.
        assertEquals(listOf(3), shadowOf(activity).resultIntent.getIntegerArrayListExtra("list_choices"))
    }
}
