/*
 * Rebuilds the success screen's four arguments from the Bundle made by
 * PhoneNumberValidationFragmentDirections. It throws IllegalArgumentException when any argument is
 * absent.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType

/**
 * The arguments of tebSuccessFragment in res/xml/teb_nav_graph.xml, written as the Safe Args
 * plugin would generate them; navArgs() finds fromBundle by reflection, so it is static.
 */
data class TebSuccessFragmentArgs(
    val userId: Int,
    val validationCode: Int,
    val existingTalent: Boolean,
    val type: PhoneValidationType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TebSuccessFragmentArgs {
            // Lets getSerializable below resolve PhoneValidationType through this class's loader.
            bundle.classLoader = TebSuccessFragmentArgs::class.java.classLoader
            // getInt and getBoolean return 0 or false for an absent key. Presence is therefore
            // checked first; otherwise a missing userId would silently become 0.
            for (name in listOf("userId", "validationCode", "existingTalent")) {
                if (!bundle.containsKey(name)) {
                    throw IllegalArgumentException("Argument \"$name\" is missing and does not have an android:defaultValue")
                }
            }
            // as? turns a wrong type into null, so it fails with the same missing-argument
            // message.
            val type = bundle.getSerializable("type") as? PhoneValidationType
                ?: throw IllegalArgumentException("Argument \"type\" is missing and does not have an android:defaultValue")
            // Every key is known to be present here, so these reads return the stored values
            // rather than defaults.
            return TebSuccessFragmentArgs(
                bundle.getInt("userId"),
                bundle.getInt("validationCode"),
                bundle.getBoolean("existingTalent"),
                type
            )
        }
    }
}
