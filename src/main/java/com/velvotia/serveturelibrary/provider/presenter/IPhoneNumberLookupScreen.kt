/*
 * One method per outcome of the lookup: a new number, a known number that was sent a code, or an
 * error screen when the lookup does not succeed.
 */
package com.velvotia.serveturelibrary.provider.presenter

/**
 * The first screen of the phone number lookup: where the looked-up number leads.
 */
interface IPhoneNumberLookupScreen {
    /**
     * The number is unknown: the user registers with it.
     */
    fun startRegistration()

    /**
     * The number is known and a code was texted to it.
     */
    fun showValidationCodeScreen()

    fun showErrorScreen()
}
