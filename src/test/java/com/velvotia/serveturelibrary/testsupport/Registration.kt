/*
 * Fills in the registration form by reaching into RegisterActivity's fragments. step picks the
 * most recently added fragment of a type, and each action waits until its step is ready before
 * touching its views. fillPersonalStep ends by clicking its next-step button, so it has to run
 * before acceptTerms.
 */
package com.velvotia.serveturelibrary.testsupport

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.provider.fragment.TermsAndConditionsFragment
import com.velvotia.serveturelibrary.provider.fragment.registration.RegisterPersonalFragment

/** What an applicant does on the registration form. */

/** The form's step of type T, when it is the one added last. */
inline fun <reified T> RegisterActivity.step(): T? = supportFragmentManager.fragments.lastOrNull { it is T && it.isAdded } as T?

/** The applicant, Jamie Applicant, fills in the personal step with that e-mail and goes on. */
fun AppStart.fillPersonalStep(register: RegisterActivity, email: String) {
    // Waiting until the fragment's view is shown keeps the lookups below from running before the
    // step is laid out.
    waitFor { register.step<RegisterPersonalFragment>()?.view?.isShown == true }
    val personal = register.step<RegisterPersonalFragment>()!!.requireView()
    // Each field is found by id and set directly. Only the e-mail comes from the caller, so each
    // test can register a different one.
    mapOf(R.id.register_username to "jamie", R.id.register_password to "jamie-pass", R.id.register_first_name to "Jamie",
        R.id.register_last_name to "Applicant", R.id.register_phone to "5550199000", R.id.register_email to email)
        .forEach { (id, text) -> personal.findViewById<EditText>(id).setText(text) }
    personal.findViewById<View>(R.id.register_email_contact).performClick()
    // The address is typed into the places search field and the search editor action is sent, as
    // the keyboard's search key would.
    personal.findViewById<EditText>(R.id.places_autocomplete_search_input).apply { setText("14 Rainey St, Austin") }
        .onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    personal.findViewById<View>(R.id.register_next_step).performClick()
}

/** The applicant accepts the terms, the form's last step. */
fun AppStart.acceptTerms(register: RegisterActivity) {
    // The button being enabled, not just the fragment being added, is the signal that the terms
    // can be accepted.
    waitFor { register.step<TermsAndConditionsFragment>()?.view?.findViewById<View>(R.id.register_next_step)?.isEnabled == true }
    register.step<TermsAndConditionsFragment>()!!.requireView().findViewById<View>(R.id.register_next_step).performClick()
}
