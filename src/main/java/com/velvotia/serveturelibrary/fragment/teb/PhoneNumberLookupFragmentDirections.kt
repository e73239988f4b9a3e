/*
 * Builds the NavDirections for leaving the phone number lookup. One action carries the phone
 * number and the validation type in a Bundle; the other carries no arguments. Callers pass the
 * result to NavController.navigate.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType

/**
 * The actions of phoneNumberLookupFragment in res/xml/teb_nav_graph.xml, written as the Safe Args
 * plugin would generate them.
 */
class PhoneNumberLookupFragmentDirections private constructor() {

    /**
     * Being a data class, two directions with equal arguments are equal. arguments builds a new
     * Bundle on every read.
     */
    private data class ToPhoneNumberValidationFragment(
        val phoneNumber: String,
        val type: PhoneValidationType
    ) : NavDirections {
        override val actionId: Int = R.id.toPhoneNumberValidationFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("phoneNumber", phoneNumber)
                // These keys must match the names PhoneNumberValidationFragmentArgs.fromBundle
                // reads, or it throws for a missing argument.
                putSerializable("type", type)
            }
    }

    companion object {
        fun toPhoneNumberValidationFragment(phoneNumber: String, type: PhoneValidationType): NavDirections =
            ToPhoneNumberValidationFragment(phoneNumber, type)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle.
         */
        fun toTebErrorFragment(): NavDirections = ActionOnlyNavDirections(R.id.toTebErrorFragment)
    }
}
