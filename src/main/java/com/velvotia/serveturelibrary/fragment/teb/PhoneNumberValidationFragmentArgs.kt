/*
 * Rebuilds the validation screen's two arguments from the Bundle made by
 * PhoneNumberLookupFragmentDirections. It throws IllegalArgumentException as soon as either
 * argument is absent, instead of returning partial values.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import androidx.navigation.NavArgs
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType

/**
 * The arguments of phoneNumberValidationFragment in res/xml/teb_nav_graph.xml, written as the Safe
 * Args plugin would generate them; navArgs() finds fromBundle by reflection, so it is static.
 */
data class PhoneNumberValidationFragmentArgs(
    val phoneNumber: String,
    val type: PhoneValidationType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneNumberValidationFragmentArgs {
            // Setting the class loader lets getSerializable resolve PhoneValidationType when the
            // Bundle was unparcelled with another loader.
            bundle.classLoader = PhoneNumberValidationFragmentArgs::class.java.classLoader
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            // as? turns a value of the wrong type into null, so a wrong type fails with the same
            // missing-argument message.
            val type = bundle.getSerializable("type") as? PhoneValidationType
                ?: throw IllegalArgumentException("Argument \"type\" is missing and does not have an android:defaultValue")
            return PhoneNumberValidationFragmentArgs(phoneNumber, type)
        }
    }
}
