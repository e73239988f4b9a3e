/*
 * Declares what a login screen must provide: filling and enabling credential inputs, showing
 * toasts and dialogs, starting the provider, requester or registration screens, and supplying the
 * token, first-run flag and fingerprint support.
 */
package com.velvotia.serveturelibrary.common.login

import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import com.velvotia.serveturelibrary.accessories.ApplicationScreen
import com.velvotia.serveturelibrary.model.StratusLocation
import javax.crypto.Cipher

interface ILoginScreen : ApplicationScreen {

    fun createForgotPasswordDialog()

    fun forgotUsernameSuccess()

    fun setUsername(usernameToRemember: String)

    fun setPassword(passwordToRemember: String)

    fun setRememberMeCheckBox(shouldRemember: Boolean)

    fun setInputsEnabled(enabled: Boolean)

    /**
     * Opens the provider home screen with the login status, the staff flag and whether this is the
     * user's first login.
     */
    fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean)

    fun startRequesterMainActivity(result: String, locations: List<StratusLocation>)

    fun restartApp()

    fun startRegistration()

    fun startRequestingPermissionsIfNeeded()

    fun showToast(resId: Int)

    fun showToast(message: String)

    fun showFingerPrintButton()

    /**
     * Takes the cipher and a tag and reports whether a fingerprint dialog should be shown for
     * them.
     */
    fun shouldShowFingerPrintAuthDialog(cipher: Cipher, tag: String): Boolean

    fun getFirstRun(): Boolean

    fun getToken(): String

    /**
     * Both managers are nullable, so an implementation can report either one as unavailable.
     */
    fun getFingerprintManager(): FingerprintManager?

    fun getKeyguardManager(): KeyguardManager?
}
