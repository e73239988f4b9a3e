/*
 * Runs registration end to end from the landing screen through the shared harness.
 * fillPersonalStep starts the app logged out, presses Apply and fills the personal step. After
 * that, either the professional step and the terms follow, or an empty email stops the applicant.
 * The success test picks Server in the position picker, accepts the terms, waits for the worker
 * hub, and reads the new profile back through the app's Server client to check what was stored.
 * multiLists finds the position widget by type, so the test does not need its label.
 */
package com.velvotia.serveturelibrary.common.registration

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.LandingActivity
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiListActivity
import com.velvotia.serveturelibrary.dynamic.fragment.RegisterProfessionalDynamicFragment
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicMultiListWidget
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.provider.fragment.registration.RegisterPersonalFragment
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.testsupport.acceptTerms
import com.velvotia.serveturelibrary.testsupport.fillPersonalStep
import com.velvotia.serveturelibrary.testsupport.step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * A new applicant registers from the landing screen's Apply: the personal step, the professional
 * step with the marketplace's positions, the terms, then the landing logs the new worker in.
 */
class RegistrationFromLandingTest : AppTest() {

    /** Logged out, the landing's Apply opens registration; the personal step is filled in. */
    private fun fillPersonalStep(email: String): RegisterActivity {
        // The run's result is cast to LandingActivity, so the test throws if the app starts on any
        // other screen.
        start.placeDevice(30.2672, -97.7431)
        (start.run(steps = 3, quietSeconds = 3) as LandingActivity).findViewById<View>(R.id.btn_apply).performClick()
        // also hands back the register screen after the shared helper has filled its personal step
        // with this email.
        return start.screen<RegisterActivity>().also { start.fillPersonalStep(it, email) }
    }

    @Test
    fun aNewApplicantRegistersAndLandsOnTheWorkersHubLoggedIn() {
        val register = fillPersonalStep("jamie@loopback.test")
        start.waitFor { register.step<RegisterProfessionalDynamicFragment>()?.view?.isShown == true }
        val professional = register.step<RegisterProfessionalDynamicFragment>()!!.requireView()
        // single throws unless the professional step shows exactly one multi-list widget.
        professional.multiLists().single().performClick()
        val positions = start.screen<DynamicMultiListActivity>()
        val list = positions.findViewById<RecyclerView>(R.id.recycler_with_ab)
        // The picker must bind three rows. The row whose text is Server is clicked, and single
        // throws if no row or several rows match.
        start.waitFor { list.childCount == 3 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.list_choice_text).text.toString() == "Server" }.performClick()
        // Back closes the picker. The test waits until the register activity is on top again
        // before it clicks Next on the professional step.
        @Suppress("DEPRECATION") positions.onBackPressed()
        start.waitFor { start.top === register }
        professional.findViewById<View>(R.id.register_next_step).performClick()

        start.acceptTerms(register)

        start.screen<ProviderMainActivity>(seconds = 20)
        // The profile is fetched synchronously with the stored token, so the new worker must be
        // logged in by now.
        val profile = UserProfile.createFromProfileInfoResponse(
            Server.getInstance().getProfileInfo(UserAuth.getAuthToken(app), mapOf()).execute().body())
        assertEquals(listOf("jamie", "Jamie", "Applicant", "jamie@loopback.test", "5550199000"),
            listOf(profile.username, profile.firstName, profile.lastName, profile.emailAddress, profile.phoneRaw))
        // The only multi-list field must have Server as its sole selected choice.
        assertEquals(listOf("Server"), profile.professionalDynamicFields.filterIsInstance<MultiListDynamicField>()
            .single().choiceList.filter { it.isSelected }.map { it.name })
    }

    @Test
    fun anEmptyEmailKeepsTheApplicantOnThePersonalStep() {
        val register = fillPersonalStep("")
        val personal = register.step<RegisterPersonalFragment>()!!.requireView()
        // The error view must be shown within the short wait.
        start.waitFor(2) { personal.findViewById<View>(R.id.register_personal_error_view).isShown }
        assertEquals("Please correct the highlighted fields.",
            personal.findViewById<TextView>(R.id.registration_error_text).text.toString())
        val fields = listOf(R.id.register_username, R.id.register_password, R.id.register_first_name, R.id.register_last_name, R.id.register_phone, R.id.register_email)
        // Checks each field's text colour against the resolved status_red colour: only the email
        // field may be marked.
        assertEquals(listOf(R.id.register_email), fields.filter { personal.findViewById<EditText>(it).currentTextColor == ContextCompat.getColor(app, R.color.status_red) })
        // The professional step must never have been added.
        assertFalse(register.supportFragmentManager.fragments.any { it is RegisterProfessionalDynamicFragment && it.isAdded })
    }

    /**
     * Depth-first, so widgets come back in layout order; a widget's own children are not searched.
     */
    private fun View.multiLists(): List<View> = if (this is DynamicMultiListWidget) listOf(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).multiLists() } } ?: emptyList()
}
