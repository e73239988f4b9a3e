/*
 * Builds the NavDirections for leaving phone validation. Success carries the user id, validation
 * code, existing-talent flag and type in a Bundle, while the error action carries nothing. The
 * success keys match the names TebSuccessFragmentArgs.fromBundle reads.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType

/**
 * The actions of phoneNumberValidationFragment in res/xml/teb_nav_graph.xml, written as the Safe
 * Args plugin would generate them.
 */
class PhoneNumberValidationFragmentDirections private constructor() {

    /**
     * Being a data class, equal arguments give equal directions. Each read of arguments builds a
     * fresh Bundle.
     */
    private data class ToTebSuccessFragment(
        val userId: Int,
        val validationCode: Int,
        val existingTalent: Boolean,
        val type: PhoneValidationType
    ) : NavDirections {
        override val actionId: Int = R.id.toTebSuccessFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("userId", userId)
                putInt("validationCode", validationCode)
                putBoolean("existingTalent", existingTalent)
                // Renaming any key here requires the same change in
                // TebSuccessFragmentArgs.fromBundle, which otherwise reports the argument as
                // missing.
                putSerializable("type", type)
            }
    }

    companion object {
        fun toTebSuccessFragment(
            userId: Int,
            validationCode: Int,
            existingTalent: Boolean,
            type: PhoneValidationType
        ): NavDirections = ToTebSuccessFragment(userId, validationCode, existingTalent, type)

        /**
         * Uses the same action id as the lookup screen's error action.
         */
        fun toTebErrorFragment(): NavDirections = ActionOnlyNavDirections(R.id.toTebErrorFragment)
    }
}
