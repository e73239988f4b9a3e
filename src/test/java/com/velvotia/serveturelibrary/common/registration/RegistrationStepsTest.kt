/*
 * Tests RegisterPresenter and RegistrationManager together, without the real register screen. A
 * Recorder fake of IRegisterScreen returns a bare AppCompatActivity for getContext and the manager
 * for getRegistrationManager. The Loopback server includes a terms_conditions entry in
 * get_initial_data only while terms is set and succeeds on every other path, so the reg_new_user
 * forms can be read back from its request list. openRegistration must run after terms is set,
 * because it waits for the terms fetch to finish. One test fills both steps through the manager
 * and decodes the sent form; the other shows the terms fragment and checks that only its Next
 * leads on to sending.
 */
package com.velvotia.serveturelibrary.common.registration

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.model.RegistrationInfo
import com.velvotia.serveturelibrary.model.registration.RegistrationManager
import com.velvotia.serveturelibrary.provider.fragment.TermsAndConditionsFragment
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The end of registration: the form sent to reg_new_user carries the answers of the personal and
 * professional steps, and when the marketplace has terms and conditions nothing is sent until the
 * user accepts them on the terms step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationStepsTest {

    /**
     * The handler reads this on every request, so it must be set before openRegistration triggers
     * the fetch.
     */
    private var terms: String? = null
    private val server = Loopback { path, _ ->
        when {
            // listOfNotNull gives an empty general_data list when terms is null.
            path.endsWith("get_initial_data/") -> 200 to Gson().toJson(mapOf("success" to true,
                "general_data" to listOfNotNull(terms?.let { mapOf("data_name" to "terms_conditions", "data_content" to it) })))
            else -> 200 to """{"success":true}"""
        }
    }
    private val recorder = Recorder()
    /**
     * Return values for the fake screen, keyed by method name; openRegistration fills them in
     * before the presenter uses them.
     */
    private val answers = mutableMapOf<String, Any?>()
    private val screen = recorder.fake<IRegisterScreen>(answers)
    private lateinit var activity: AppCompatActivity
    private lateinit var presenter: RegisterPresenter
    private lateinit var registrationManager: RegistrationManager

    /**
     * Attributes 1 to 3 are filled as personal items by name. The first test expects exactly one
     * professional field of each dynamic type, so 10 to 13 supply one each.
     */
    private val regInfo = """[
        {"attrib_id":1,"name":"username","type":"text","display":true,"required":true},
        {"attrib_id":2,"name":"password","type":"password","display":true,"required":true},
        {"attrib_id":3,"name":"first_name","type":"text","display":true},
        {"attrib_id":10,"name":"years_experience","type":"count","display":true},
        {"attrib_id":11,"name":"shirt_size","type":"single_list","display":true,
         "choice_list":[{"choice_id":21,"name":"S"},{"choice_id":22,"name":"M"}]},
        {"attrib_id":12,"name":"skills","type":"multi_list","display":true,
         "choice_list":[{"choice_id":31,"name":"Bar"},{"choice_id":32,"name":"Kitchen"},{"choice_id":33,"name":"Floor"}]},
        {"attrib_id":13,"name":"about_me","type":"text","display":true}
    ]"""

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** The register screen's presenter and manager, with the terms fetched as the screen opens. */
    private fun openRegistration() {
        startApp(RuntimeEnvironment.getApplication(), server.serverBaseUrl)
        // Registers a fresh TermsConditionsRepository after startApp's modules; its fetch is
        // awaited by callback so that the terms state is settled before Next.
        loadKoinModules(module { single { TermsConditionsRepository() } })
        // The bare activity gives the presenter a context and later hosts the terms fragment.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        answers["getContext"] = activity
        presenter = RegisterPresenter(screen)
        // The manager is built on the presenter, and the fake screen hands this same manager back
        // to the presenter.
        registrationManager = RegistrationManager(presenter)
        answers["getRegistrationManager"] = registrationManager
        // The TypeToken keeps the list's element type, so Gson builds RegistrationInfo objects.
        registrationManager.setRegistrationInfo(Gson().fromJson(regInfo, object : TypeToken<List<RegistrationInfo>>() {}.type))

        val fetched = AtomicBoolean()
        val onFetched: (Boolean, String?) -> Unit = { _, _ -> fetched.set(true) }
        KoinJavaComponent.get<TermsConditionsRepository>(TermsConditionsRepository::class.java).addOnFetchFinishCallback(onFetched)
        waitUntil { fetched.get() }
    }

    /**
     * Each reg_new_user body is parsed as a JSON object, in the order it was sent.
     */
    private fun sentForms(): List<JsonObject> =
        server.requests.filter { it.first.endsWith("reg_new_user/") }.map { Gson().fromJson(it.second, JsonObject::class.java) }

    @Test
    fun withoutTermsTheFormIsSentWithTheAnswersOfEveryStep() {
        terms = null
        openRegistration()
        // Personal step
        registrationManager.resolveTextItem("jane.doe", RegistrationManager.USERNAME)
        registrationManager.resolveTextItem("s3cret!", RegistrationManager.PASSWORD)
        registrationManager.resolveTextItem("Jane", RegistrationManager.FIRST_NAME)
        // Professional step: its dynamic fields as the user filled them in
        val fields = registrationManager.professionalDynamicFields
        // The count is 4, single choice 22 is M, and multi choices 31 and 33 are Bar and Floor.
        fields.filterIsInstance<CountDynamicField>().single().count = 4
        fields.filterIsInstance<SingleListDynamicField>().single().setSelection(22)
        fields.filterIsInstance<MultiListDynamicField>().single().setListChoices(arrayListOf(31, 33))
        fields.filterIsInstance<TextDynamicField>().single().text = "Ten years behind the bar"
        // The edited field objects are handed back to the manager as resolved answers before Next.
        registrationManager.createAndAddResolvedDynamicFields(fields)

        // With no terms, Next sends the form; the wait ends when the presenter signs the user in
        // after the success reply.
        presenter.handleNextButton()
        waitUntil { "signInUser" in recorder.names() }

        val form = sentForms().single()
        assertEquals("jane.doe", form["username"].asString)
        assertEquals("s3cret!", form["password"].asString)
        // Entries of profile_info are keyed by attrib_id. All seven attribute ids must be present,
        // and each value sits under a field named for its type.
        val values = form["profile_info"].asJsonArray.map { it.asJsonObject }.associateBy { it["attrib_id"].asInt }
        assertEquals(setOf(1, 2, 3, 10, 11, 12, 13), values.keys)
        assertEquals("Jane", values.getValue(3)["value_text"].asString)
        assertEquals(4, values.getValue(10)["value_count"].asInt)
        assertEquals(22, values.getValue(11)["value_single_list"].asInt)
        // The multi-list value is an array of objects carrying choice_id; sorting makes the order
        // of choices irrelevant.
        assertEquals(listOf(31, 33), values.getValue(12)["value_multi_list"].asJsonArray.map { it.asJsonObject["choice_id"].asInt }.sorted())
        assertEquals("Ten years behind the bar", values.getValue(13)["value_text"].asString)
        // Without terms, the terms step is never shown.
        assertFalse("showTermsAndConditionsFragment" in recorder.names())
    }

    @Test
    fun theTermsStepHoldsTheRegistrationUntilAccepted() {
        // The terms contain HTML markup, which the fragment must show as plain text.
        terms = "<b>Be on time.</b>"
        openRegistration()
        registrationManager.resolveTextItem("jane.doe", RegistrationManager.USERNAME)
        registrationManager.resolveTextItem("s3cret!", RegistrationManager.PASSWORD)

        presenter.handleNextButton()
        // Next now only asks the screen to show the terms, and no form is sent yet.
        assertEquals(listOf("showTermsAndConditionsFragment"), recorder.names())

        // The fragment is attached to the fake screen and added to the bare activity, so its own
        // Next is recorded as a call on the fake screen.
        val fragment = TermsAndConditionsFragment().apply { attachScreen(screen) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("Be on time.", fragment.requireView().findViewById<TextView>(R.id.terms_conditions).text.toString())
        assertTrue(sentForms().isEmpty())

        fragment.requireView().findViewById<Button>(R.id.register_next_step).performClick()
        // Accepting must end in the screen's sendRegistration call; the test checks the recorded
        // call rather than a sent form.
        assertEquals("sendRegistration", recorder.names().last())
    }
}
