/*
 * Hosts the log in form and carries out what LoginPresenter decides. Taps go to the presenter,
 * which calls back through the ILoginScreen methods below to fill fields, toggle inputs, show
 * toasts and dialogs, and move on to the provider or requester hub. Fingerprint log in runs in two
 * steps. The presenter hands over a key-store cipher, this screen runs the system fingerprint
 * check with it, and then it reports success back so the presenter can log in with the remembered
 * credentials. onDestroy stops a pending fingerprint check and detaches the presenter.
 */
package com.velvotia.serveturelibrary.activity

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import com.google.firebase.iid.FirebaseInstanceId
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.common.login.ILoginScreen
import com.velvotia.serveturelibrary.common.login.LoginPresenter
import com.velvotia.serveturelibrary.databinding.ActivityLoginBinding
import com.velvotia.serveturelibrary.databinding.ForgotPasswordDialogBinding
import com.velvotia.serveturelibrary.databinding.ForgotUsernameDialogBinding
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment
import com.velvotia.serveturelibrary.util.permissionGranted
import com.velvotia.serveturelibrary.util.toLocalized
import javax.crypto.Cipher

/**
 * The log in screen: user name and password (remembered on request), the forgotten password and
 * user name, and fingerprint log in with the remembered credentials. A notification opens it for a
 * logged-out user; its extras go on to the hub after the log in.
 */
class LoginActivity : BaseActivity(), ILoginScreen {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var presenter: LoginPresenter
    /**
     * Holds the signal of the latest fingerprint check, so onDestroy can stop the sensor listening
     * after the screen is gone. It stays null until a prompt is shown.
     */
    private var fingerprintCancellation: CancellationSignal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before the listeners and before presenter.onCreate(), because onCreate() calls
        // straight back into this screen to fill in the remembered fields.
        presenter = LoginPresenter(this)

        binding.btnLogin.setOnClickListener {
            presenter.login(
                binding.etUsername.text.toString(),
                binding.etPassword.text.toString(),
                binding.cbRememberMe.isChecked
            )
        }
        binding.btnFingerprint.setOnClickListener { presenter.fingerprintLoginClicked() }
        binding.tvForgotPassword.setOnClickListener { presenter.forgotPasswordClicked() }
        binding.tvForgotUsername.setOnClickListener { showForgotUsernameDialog() }
        binding.tvRegister.setOnClickListener { presenter.registerClicked() }

        // Runs after the bindings and listeners are set, since it may fill the fields, request the
        // location permission or reveal the fingerprint button.
        presenter.onCreate()
    }

    override fun onDestroy() {
        // Cancelled before the presenter detaches, so a late fingerprint result cannot reach a
        // presenter that has no screen.
        fingerprintCancellation?.cancel()
        presenter.detachScreen()
        super.onDestroy()
    }

    override fun createForgotPasswordDialog() {
        val dialogBinding = ForgotPasswordDialogBinding.inflate(layoutInflater)
        // Prefills the dialog with whatever is in the user name field. The presenter ignores a
        // blank value when OK is pressed.
        dialogBinding.forgotPasswordEt.setText(binding.etUsername.text)
        AlertDialog.Builder(this)
            .setTitle(R.string.activity_login_forgot_password.toLocalized())
            .setView(dialogBinding.root)
            .setPositiveButton(LanguageManager.getInstance().getString(R.string.alert_popup_OK)) { _, _ ->
                presenter.forgotPassword(dialogBinding.forgotPasswordEt.text.toString())
            }
            .setNegativeButton(LanguageManager.getInstance().getString(R.string.alert_popup_cancel), null)
            .show()
    }

    private fun showForgotUsernameDialog() {
        val dialogBinding = ForgotUsernameDialogBinding.inflate(layoutInflater)
        // The user name is looked up by the address alone.
        dialogBinding.spinnerMultimarketplace.visibility = View.GONE
        // This dialog has no buttons of its own, so the layout's send button both submits and
        // closes it.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.activity_login_forgot_username.toLocalized())
            .setView(dialogBinding.root)
            .show()
        dialogBinding.sendEmail.setOnClickListener {
            presenter.forgotUsername(dialogBinding.etEmailOrPhone.text.toString())
            // Closes even when the field was blank and the presenter sent nothing.
            dialog.dismiss()
        }
    }

    override fun forgotUsernameSuccess() {
        showToast(R.string.login_forgot_username_sent)
    }

    override fun setUsername(usernameToRemember: String) {
        binding.etUsername.setText(usernameToRemember)
    }

    override fun setPassword(passwordToRemember: String) {
        binding.etPassword.setText(passwordToRemember)
    }

    override fun setRememberMeCheckBox(shouldRemember: Boolean) {
        binding.cbRememberMe.isChecked = shouldRemember
    }

    /**
     * The presenter turns these off while a log in request is in progress, so the log in and
     * fingerprint buttons cannot start a second one.
     */
    override fun setInputsEnabled(enabled: Boolean) {
        binding.etUsername.isEnabled = enabled
        binding.etPassword.isEnabled = enabled
        binding.cbRememberMe.isEnabled = enabled
        binding.btnLogin.isEnabled = enabled
        binding.btnFingerprint.isEnabled = enabled
    }

    override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean) {
        val intent = activityIntents.getProviderMainActivity()
        // The extras this screen was opened with (e.g. by a notification) go on to the hub.
        intent.putExtras(getIntent())
        intent.putExtra("user_status", status)
        intent.putExtra("is_staff_worker", isStaffWorker)
        intent.putExtra("is_first_login", isFirstLogin)
        // Clearing the task means Back from the hub does not return to the log in screen. finish()
        // also removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun startRequesterMainActivity(result: String, locations: List<StratusLocation>) {
        val intent = activityIntents.getRequesterMainActivity()
        intent.putExtras(getIntent())
        // Copied into an ArrayList because the intent extra needs that type; the elements are put
        // as Parcelables.
        intent.putParcelableArrayListExtra("user_locations", ArrayList<Parcelable>(locations))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun restartApp() {
        triggerRebirth(this, null)
    }

    override fun startRegistration() {
        startActivity(activityIntents.getRegisterActivity())
    }

    override fun startRequestingPermissionsIfNeeded() {
        if (!permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 0. Asked only while fine location is not yet granted, and only when the
            // presenter sees a first run.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        }
    }

    override fun showToast(resId: Int) {
        // Localizes the resource text, then shows it as a long toast through the overload below.
        showToast(resId.toLocalized())
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showFingerPrintButton() {
        binding.btnFingerprint.visibility = View.VISIBLE
    }

    /**
     * Shows the fingerprint prompt and listens for a finger, unless the prompt is already open.
     */
    override fun shouldShowFingerPrintAuthDialog(cipher: Cipher, tag: String): Boolean {
        val fingerprintManager = getFingerprintManager()
        // Returns false when the prompt is already open (a fragment with this tag exists) or there
        // is no fingerprint manager. In that case no second check is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fingerprintManager == null
            || supportFragmentManager.findFragmentByTag(tag) != null) {
            return false
        }
        FingerprintAuthenticationDialogFragment().show(supportFragmentManager, tag)
        // A fresh signal for each prompt, so the one kept for onDestroy belongs to the check now
        // running.
        fingerprintCancellation = CancellationSignal()
        // The cipher's key requires user authentication, so wrapping it in the CryptoObject ties
        // it to this fingerprint check.
        fingerprintManager.authenticate(
            FingerprintManager.CryptoObject(cipher),
            fingerprintCancellation,
            0,
            object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    dismissFingerprintDialog(tag)
                    // The fingerprint only unlocks the log in; the presenter then logs in with the
                    // credentials it remembered.
                    presenter.onFingerprintAuthenticated()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    // Errors such as cancellation or too many attempts end the check, so the
                    // prompt is closed.
                    dismissFingerprintDialog(tag)
                }

                override fun onAuthenticationFailed() {
                    // An unrecognised finger does not end the check: the prompt stays open and the
                    // sensor keeps listening.
                    showToast(R.string.login_fingerprint_failed)
                }
            },
            null
        )
        return true
    }

    private fun dismissFingerprintDialog(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * True until the landing screen has run once on this device.
     */
    override fun getFirstRun(): Boolean =
        getSharedPreferences("velvotia-android", Context.MODE_PRIVATE).getBoolean("firsttimerun", true)

    /**
     * An empty string when no token is available yet.
     */
    override fun getToken(): String = FirebaseInstanceId.getInstance().token ?: ""

    override fun getFingerprintManager(): FingerprintManager? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getSystemService(FingerprintManager::class.java) else null

    override fun getKeyguardManager(): KeyguardManager? = getSystemService(KeyguardManager::class.java)
}
