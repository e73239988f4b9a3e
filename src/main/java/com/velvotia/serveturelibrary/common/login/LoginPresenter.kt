/*
 * Runs the log in screen's logic. On creation it fills in remembered credentials and decides
 * whether to offer fingerprint log in. A log in keeps the typed values in pendingCredentials until
 * LoginManager reports success, and only then writes them to UserAuth. Fingerprint log in gets or
 * creates an AES key in the Android key store, gives the screen a cipher for the prompt, and logs
 * in with the stored credentials on success. The forgotten password and user name requests go to
 * the server directly, and their result is shown as a toast.
 */
package com.velvotia.serveturelibrary.common.login

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.jobsearch.presenter.LoginManager
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.serverRequest.ForgotPasswordObject
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Presenter of the log in screen: logs in with user name and password through LoginManager,
 * remembers them when asked to (for the next visit and for fingerprint log in), and sends the
 * password reset link or the user name to a user who forgot them.
 */
class LoginPresenter(screen: ILoginScreen) : Presenter<ILoginScreen, Any>(screen, null) {

    companion object {
        /**
         * The fragment tag of the prompt; the screen uses it to refuse a second prompt while one
         * is open.
         */
        const val FINGERPRINT_DIALOG_TAG = "FINGERPRINT_DIALOG"
        /**
         * Alias of the AES key in the Android key store, shared by lookup, creation and deletion.
         */
        private const val FINGERPRINT_KEY_NAME = "login_fingerprint_key"
    }

    /**
     * The application context, not the activity, because the presenter and LoginManager hold it.
     */
    private val context = screen.context.applicationContext
    /**
     * Set by each log in and read only once that log in succeeds. The last attempt wins, so a
     * failed attempt never overwrites what is saved.
     */
    private var pendingCredentials: Triple<String, String, Boolean>? = null

    private val loginManager = LoginManager(context, object : LoginManagerScreen {
        override fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {
            // Saved before moving on, so the hub opens with the new choice already stored.
            rememberCredentials()
            this@LoginPresenter.screen?.startRequesterMainActivity(parameter, list)
        }

        override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean) {
            rememberCredentials()
            this@LoginPresenter.screen?.startProviderMainActivity(status, isStaffWorker, isFirstLogin)
        }

        override fun showLoading() {
            this@LoginPresenter.screen?.showLoadingBar()
            // Inputs are off while the request runs and back on when hideLoading is called.
            this@LoginPresenter.screen?.setInputsEnabled(false)
        }

        override fun hideLoading() {
            this@LoginPresenter.screen?.hideLoadingBar()
            this@LoginPresenter.screen?.setInputsEnabled(true)
        }

        override fun showMessage(message: String) {
            this@LoginPresenter.screen?.showToast(message)
        }
    })

    /**
     * Fills in the remembered credentials, asks for permissions on the first run and offers
     * fingerprint log in where it can be used.
     */
    fun onCreate() {
        // Nothing to fill when the screen has already been detached.
        val screen = screen ?: return
        val remember = UserAuth.shouldRemember(context)
        screen.setRememberMeCheckBox(remember)
        if (remember) {
            screen.setUsername(UserAuth.getUsernameToRemember(context))
            screen.setPassword(UserAuth.getPasswordToRemember(context))
        }
        if (screen.getFirstRun()) {
            screen.startRequestingPermissionsIfNeeded()
        }
        if (isFingerprintLoginAvailable()) {
            screen.showFingerPrintButton()
        }
    }

    fun login(username: String, password: String, rememberMe: Boolean) {
        // The stored copy has surrounding spaces trimmed from the user name; the log in call
        // itself gets both values as typed.
        pendingCredentials = Triple(username.trim(), password, rememberMe)
        loginManager.login(username, password)
    }

    fun registerClicked() {
        screen?.startRegistration()
    }

    fun forgotPasswordClicked() {
        screen?.createForgotPasswordDialog()
    }

    fun forgotPassword(username: String) {
        // Blank input sends nothing and shows nothing.
        if (username.isBlank()) return
        Server.getInstance().forgotPassword(ForgotPasswordObject(username.trim()))
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // Retrofit also calls onResponse for HTTP errors. There the body is usually
                    // null, so the general error text is shown.
                    val message = response.body()?.message
                    screen?.showToast(message ?: R.string.general_error_message.toLocalized())
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    screen?.showToast(R.string.general_network_error_message.toLocalized())
                }
            })
    }

    fun forgotUsername(emailOrPhone: String) {
        if (emailOrPhone.isBlank()) return
        // The trimmed value is sent under the "email" key whether it is an address or a phone
        // number.
        Server.getInstance().forgotUsername(hashMapOf("email" to emailOrPhone.trim()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of observeOn. Only an HTTP success counts as
                // sent.
                if (it.isSuccessful) screen?.forgotUsernameSuccess()
                else screen?.showToast(R.string.general_error_message.toLocalized())
            }, {
                screen?.showToast(R.string.general_network_error_message.toLocalized())
            })
    }

    /**
     * The fingerprint unlocks a key of the device's key store; the screen shows the prompt.
     */
    fun fingerprintLoginClicked() {
        val cipher = createFingerprintCipher()
        // A null cipher means the key store or key could not be prepared, so no prompt is shown.
        if (cipher == null) {
            screen?.showToast(R.string.login_fingerprint_failed.toLocalized())
            return
        }
        screen?.shouldShowFingerPrintAuthDialog(cipher, FINGERPRINT_DIALOG_TAG)
    }

    /**
     * Logs in with the remembered credentials once the fingerprint was recognized.
     */
    fun onFingerprintAuthenticated() {
        // Passes true so the remembered credentials stay saved after this log in.
        login(UserAuth.getUsernameToRemember(context), UserAuth.getPasswordToRemember(context), true)
    }

    override fun detachScreen() {
        // Stops LoginManager's work before the screen reference is dropped.
        loginManager.clear()
        super.detachScreen()
    }

    /**
     * After a successful log in the credentials are kept only when remember me was ticked.
     */
    private fun rememberCredentials() {
        // Nothing is saved unless a log in was started from this presenter.
        val (username, password, remember) = pendingCredentials ?: return
        UserAuth.setShouldRemember(context, remember)
        if (remember) UserAuth.setUserCredentialsToSave(context, username, password)
        else UserAuth.setUserCredentialsToSave(context, "", "")
    }

    /**
     * Offered when the user turned fingerprint log in on, has credentials remembered, and the
     * device has a secured lock screen and an enrolled fingerprint.
     */
    private fun isFingerprintLoginAvailable(): Boolean {
        // Checks that cost nothing come first, so the system services are queried only when
        // fingerprint log in is turned on and credentials exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val screen = screen ?: return false
        if (DataManager.getUserFingerPrintStage() != FingerprintAuthenticationDialogFragment.Stage.ENABLED) return false
        if (UserAuth.getUsernameToRemember(context).isEmpty() || UserAuth.getPasswordToRemember(context).isEmpty()) return false
        val fingerprintManager = screen.getFingerprintManager() ?: return false
        // Compares with true so that a missing keyguard manager counts as not secure.
        return screen.getKeyguardManager()?.isKeyguardSecure == true
                && fingerprintManager.isHardwareDetected
                && fingerprintManager.hasEnrolledFingerprints()
    }

    private fun createFingerprintCipher(): Cipher? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // Reuses the key under the alias. Otherwise it creates an AES CBC PKCS7 key that can
            // only be used after the user authenticates.
            val key = keyStore.getKey(FINGERPRINT_KEY_NAME, null) as? SecretKey
                ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").run {
                    init(KeyGenParameterSpec.Builder(
                        FINGERPRINT_KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build())
                    generateKey()
                }
            // Initialising the cipher is where an invalidated key fails.
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
                .apply { init(Cipher.ENCRYPT_MODE, key) }
        } catch (e: KeyPermanentlyInvalidatedException) {
            try {
                KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(FINGERPRINT_KEY_NAME)
                createFingerprintCipher()
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure gives null, which fingerprintLoginClicked turns into the failure
            // toast.
            null
        }
    }
}
