/*
 * Both login paths go through send, which shows the busy indicator, runs the call on the io
 * scheduler and reads the answer on the main thread. An answer counts only when HTTP succeeded and
 * the body reports success and carries a token; anything else reaches the caller's onRefused.
 * After storing the user, the manager fetches that user's marketplace settings and only then picks
 * a hub. Every subscription joins one dispose bag, so clear cancels whichever step is pending.
 */
package com.velvotia.serveturelibrary.jobsearch.presenter

import android.content.Context
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Disposables
import com.velvotia.serveturelibrary.accessories.DisposeBag
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.PushMessagingService
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Logs a user in (by user name and password through login/, or by a texted code through
 * auto_login/), stores what UserAuth keeps of the answer, sends the stored push token and hands
 * the user to the hub that fits: the worker's hub for a provider, the requester's hub for everyone
 * else. A refused login leaves nothing stored and shows the server's message.
 */
class LoginManager(
    private val context: Context,
    private val screen: LoginManagerScreen
) : Disposables {

    companion object {
        /**
         * Set once any user has logged in on this device; sign-out keeps it.
         */
        private const val LOGGED_IN_BEFORE_KEY = "logged_in_before"
    }

    private val disposeBagHolder = DisposeBag()
    override val disposeBag: CompositeDisposable
        get() = disposeBagHolder.disposeBag

    /**
     * An empty user name or password is not sent; the screen is told to fill both in.
     */
    fun login(username: String, password: String) {
        // isBlank also rejects input made only of spaces, so "  " counts as empty.
        if (username.isBlank() || password.isBlank()) {
            screen.showMessage(R.string.login_empty_fields.toLocalized())
            return
        }
        // Only the user name is trimmed; the password is sent exactly as typed, so any leading or
        // trailing spaces stay part of it.
        val loginData: HashMap<String, Any> = hashMapOf(
            "username" to username.trim(),
            "password" to password
        )
        send(Server.getInstance().rxLogin(loginData)) {
            // A refusal without a server message falls back on a generic text. Network failures
            // already arrive here as a localized string.
            screen.showMessage(it ?: R.string.register_login_new_user_error.toLocalized())
        }
    }

    /**
     * Logs in the user whose phone number was just validated with validationCode; onError runs
     * when the server refuses the code or cannot be reached.
     */
    fun autoLogin(userId: Int, validationCode: Int, onError: () -> Unit) {
        val loginData: HashMap<String, Any> = hashMapOf(
            "user_id" to userId,
            "validation_code" to validationCode
        )
        // The server's message is dropped, and the caller's onError decides what to show.
        send(Server.getInstance().rxAutoLogin(loginData)) { onError() }
    }

    /**
     * Drops the answers still on their way.
     */
    fun clear() {
        // Uses clear rather than dispose, so the bag stays usable and this manager can send again.
        disposeBag.clear()
    }

    private fun send(call: Observable<Response<UserResponse>>, onRefused: (message: String?) -> Unit) {
        screen.showLoading()
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                screen.hideLoading()
                val user = response.body()
                // Worked case: HTTP 200 with success true but an empty token is treated as a
                // refusal, and the server's message is passed on.
                if (response.isSuccessful && user != null && user.isSuccess && !user.token.isNullOrEmpty()) {
                    onLoggedIn(user)
                } else {
                    onRefused(user?.message)
                }
            }, {
                // Because the Response wrapper already carries HTTP errors, only transport or
                // parsing failures land here, and they show the network message.
                it.printStackTrace()
                screen.hideLoading()
                onRefused(R.string.general_network_error_message.toLocalized())
            })
            .addTo(disposeBag)
    }

    private fun onLoggedIn(user: UserResponse) {
        UserAuth.login(context, user)
        UserAuth.saveUserResponse(context, user)
        DataManager.setConfigInfo(user.config_info)
        UserAuth.getLastPushToken(context)?.let { PushMessagingService.sendToken(context, it) }
        // The user's own marketplace is the one the app talks to from now on.
        user.market_place_info?.let { Config.getInstance().selectedMarketplace = it }

        // Read before the flag is set, so only the first login on this device sees true.
        val isFirstLogin = !DataManager.boolValueWithKey(LOGGED_IN_BEFORE_KEY)
        DataManager.putBoolValueWithKey(LOGGED_IN_BEFORE_KEY, true)

        // The hub reads the settings of the user's own marketplace; without them it falls back on
        // the default marketplace's.
        val marketplaceId = user.market_place_info?.market_place_id ?: return startHub(user, isFirstLogin)
        val params = hashMapOf("app_token" to Config.getInstance().apiToken, "market_place_id" to marketplaceId.toString())
        Server.getInstance().rxGetInitialData(user.token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.body()?.takeIf { response.isSuccessful }?.let { Config.getInstance().selectedMarketplaceInitialDataResponse = it }
                startHub(user, isFirstLogin)
            }, {
                // A failed fetch still opens the hub, so a settings error never blocks a login
                // that already succeeded.
                startHub(user, isFirstLogin)
            })
            .addTo(disposeBag)
    }

    private fun startHub(user: UserResponse, isFirstLogin: Boolean) {
        if (user.userType == UserAuth.USER_TYPE_PROVIDER) {
            // A provider counts as a staff worker when the answer carries enterprise info.
            screen.startProviderMainActivity(user.loginStatus, user.enterprise_info != null, isFirstLogin)
        } else {
            // The requester's hub loads its places itself.
            screen.startRequesterMainActivity("", emptyList())
        }
    }
}
