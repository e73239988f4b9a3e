/*
 * Runs Auth0 sign-in for a mobile partner through one shared instance. initAuth0 stores the
 * context and listener, reads the Auth0 settings from the partner info, and then calls
 * getCredentials. That method first tries credentials saved by a SecureCredentialsManager. If none
 * are valid, or reading them fails, getAuth0Content asks the server for an organization id and a
 * password-reset URL. A reset URL is handed to the listener; otherwise login opens the browser
 * flow, and a success there saves the credentials. Every outcome is reported through
 * OnAuthenticatedListener, and the other public methods depend on the fields that initAuth0 sets.
 */
package com.velvotia.serveturelibrary.provider

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.authentication.storage.Storage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.DefaultClient
import com.auth0.android.result.Credentials
import com.google.gson.internal.LinkedTreeMap
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.response.MobilePartner
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.debugPrint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class Auth0Manager // Private constructor to prevent instantiation
private constructor() {
    // region Properties
    private var domain: String? = null
    private var clientId: String? = null
    private var context: Context? =null
    private var mobilePartner: MobilePartner? = null

    private var auth0ActionListener: OnAuthenticatedListener? = null
    // Holds the server request started in getAuth0Content.
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    private var scheme: String? = null
    private var audience: String? = null
    private var scope: String? = null

    private var credentialsManager: SecureCredentialsManager? = null

    // Set from the credentials on both success paths, whether from storage or from login; it stays
    // null until one of them succeeds.
    var accessToken: String? = null
        private set
    // endregion

    // Callback interface
    interface OnAuthenticatedListener {
        fun onAuth0Authenticated(credentials: Credentials)
        fun onAuth0Error(error: String)
        fun onAuth0Logout()
        fun onAuth0OpenResetPasswordURL(passwordResetUrl: String)
    }
    // region Public Methods
    /**
     * Initializes the Auth0Manager with the given mobile partner.
     * @param context
     * @param mobilePartner The mobile partner to use for Auth0.
     * @param authentictedListener
     */
    fun initAuth0(context: Context, mobilePartner: MobilePartner, authentictedListener: OnAuthenticatedListener) {
        //Set Context
        this.context = context
        this.mobilePartner = mobilePartner
        this.auth0ActionListener = authentictedListener

        //Get Auth0 info
        val partnerInfo: Map<String, Any>? = this.mobilePartner?.getPartnerInfo()
        // The partner info is a Gson-parsed map, so the nested "auth0" object arrives as a
        // LinkedTreeMap. If that key is missing or holds another type, the cast yields null and
        // all five settings below become null.
        val auth0Dict = partnerInfo?.get("auth0") as? LinkedTreeMap<String, String>

        this.scope = auth0Dict?.get("scope")
        this.audience = auth0Dict?.get("audience")
        this.clientId = auth0Dict?.get("client_id")
        this.domain = auth0Dict?.get("domain")
        this.scheme = auth0Dict?.get("Auth0Scheme")

        // Called last because getCredentials builds its Auth0 account from the clientId and domain
        // assigned just above.
        this.getCredentials()
    }

    // region Private Methods
    /**
     * Retrieves the credentials from Auth0.
     */
    private fun getCredentials() {
        // Kotlin's toString on a null String? returns the text "null", so the account is built
        // even when the settings are absent.
        val account = Auth0(this.clientId.toString(), this.domain.toString())
        val apiClient = AuthenticationAPIClient(account)
        val storage: Storage? = context?.let { SharedPreferencesStorage(it) }

        // The manager is null only when context is null, since storage is non-null whenever
        // context is.
        credentialsManager = context?.let { it1 ->
            if (storage != null) {
                SecureCredentialsManager(it1, apiClient, storage)
            } else {
                null
            }
        }

        // try to get credentials
        if (credentialsManager?.hasValidCredentials() == true) {
            credentialsManager?.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
                override fun onSuccess(credentials: Credentials) {
                    accessToken = credentials.accessToken
                    """
                        ::getCredentials, ::onSuccess, accessToken has been set""".trimIndent().let { debugPrint(it, TAG, 7777) }

                    auth0ActionListener?.onAuth0Authenticated(credentials)
                }

                // A failed read of stored credentials is not reported to the listener; it falls
                // back to the server lookup and, from there, possibly to login.
                override fun onFailure(error: CredentialsManagerException) {
                    getAuth0Content()
                }
            })
        } else {
            getAuth0Content()
        }
    }

    /**
     * Retrieves the Auth0 content from the server.
     */
    private fun getAuth0Content() {
        // The request runs on the IO scheduler and its result is delivered on the main thread. A
        // network or parsing error reports the localized auth0_error string and does not start
        // login.
        Server.getInstance()
            .getAuth0Content(UserAuth.getAuthToken(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { auth0ContentResponse ->
                    if (auth0ContentResponse.success) {
                        // Stored before login runs, because login reads "auth0_org_id" back for
                        // withOrganization. A null id leaves any earlier stored value in place.
                        auth0ContentResponse.organizationId?.let {
                            DataManager.putStringValueWithKey("auth0_org_id", it) }
                        // login runs when the reset URL is null. It also runs when the listener is
                        // null, because the let block then yields null and the elvis branch is
                        // taken.
                        auth0ContentResponse.passwordResetUrl?.let {
                            DataManager.putStringValueWithKey("auth0_reset_url", it)

                            auth0ActionListener?.onAuth0OpenResetPasswordURL(it)
                        } ?: login()
                    } else {
                        // Catch-all for failed attempts
                        login()
                    }
                },
                { error ->
                    error.printStackTrace()
                    // Catch-all for failed attempts
                    auth0ActionListener?.onAuth0Error(
                        LanguageManager.getInstance().getString(R.string.auth0_error)
                    )
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Logs in the user using Auth0.
     */
    private fun login() {
        // A new Auth0 instance is built here for the login. Its HTTP client logs nothing, since the
        // login's bodies and headers carry the authorization code and tokens.
        val account = Auth0(clientId.toString(), domain.toString())
        account.networkingClient = DefaultClient(enableLogging = false)

        // With a null context nothing starts and the listener gets no callback.
        context?.let {
            WebAuthProvider.login(account)
                .withAudience(audience ?: "")  // replace with your own API
                .withScope(scope ?: "openid profile email offline_access")
                .withOrganization(DataManager.stringValueWithKey("auth0_org_id") ?: "")
                .withScheme(scheme ?:  "demo")// replace with your own scheme
                .start(it, object : Callback<Credentials, AuthenticationException> {
                    // When the exception has no message, the listener is not told of the failure.
                    override fun onFailure(exception: AuthenticationException) {
                        //Show error
                        exception.message?.let { auth0Error ->
                            auth0ActionListener?.onAuth0Error(auth0Error)
                        }
                    }

                    override fun onSuccess(credentials: Credentials) {
                        accessToken = credentials.accessToken
                        """
                        ::login, ::onSucces, accessToken has been set""".trimIndent().let { debugPrint(it, TAG, 7777) }

                        // Saving here lets a later getCredentials find valid stored credentials
                        // and skip the browser.
                        credentialsManager?.saveCredentials(credentials)

                        auth0ActionListener?.onAuth0Authenticated(credentials)
                    }
                })
        }
    }

    /**
     * Checks if the user is authenticated Auth0.
     * @return True if the user is authenticated with Auth0, false otherwise.
     */
    fun isAuth0Authenticated() : Boolean {
        // Returns true only after initAuth0 has set clientId, domain and the manager, and the
        // stored credentials pass hasValidCredentials. A fresh instance returns false.
        if (clientId != null && domain != null && credentialsManager != null) {
            if (credentialsManager?.hasValidCredentials() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Checks if the user needs to logout.
     * @return True if the user needs to logout, false otherwise.
     */
    fun isAuth0NeedsLogout() : Boolean {
        // Checks only that Auth0 settings were read; stored credentials are not consulted.
        return clientId != null && domain != null
    }

    /**
     * Logs out the user from Auth0.
     */
    fun logout() {
        // Without settings, logout does nothing and no callback fires.
        if (clientId != null && domain != null) {
            val auth0 = Auth0(clientId.toString(), domain.toString())
            context?.let {
                WebAuthProvider.logout(auth0)
                    .withScheme(scheme ?:  "demo")//replace demo with your own scheme
                    .start(it, object : Callback<Void?, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            auth0ActionListener?.onAuth0Error(error.getDescription())
                        }

                        override fun onSuccess(result: Void?) {
                            // Stored credentials are cleared only after the browser logout
                            // succeeds; on failure they remain and the listener gets the error
                            // description.
                            credentialsManager?.clearCredentials()
                            auth0ActionListener?.onAuth0Logout()
                        }
                    })
            }
        }
    }

    // The instance is created eagerly, and the private constructor leaves getInstance as the only
    // way to obtain it, so all callers share one set of fields.
    companion object {
        // Tag for logging
        private const val TAG: String = "Auth0Manager"

        // Singleton instance
        private val instance: Auth0Manager = Auth0Manager()
        fun getInstance(): Auth0Manager = instance
    }
}
