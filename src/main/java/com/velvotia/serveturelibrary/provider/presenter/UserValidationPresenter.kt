/*
 * Backs the identity check screen. loginUser either loads the profile to check against through a
 * Retrofit callback or, once the check has passed, stores the login and opens the worker's hub.
 * disableUser calls the server through RxJava and signs the user out when the server confirms.
 * Both network paths report failures through showError, which hides the loading bar and shows the
 * server's message or the general network error.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter of the identity check: loads the profile the worker's answer is checked against, lets
 * a confirmed worker in, and disables a worker who failed too often.
 */
class UserValidationPresenter(screen: UserValidationScreen) :
    Presenter<UserValidationScreen, Any>(screen, null) {

    /**
     * Before the check (validated false) the profile is loaded for the screen; after a passed
     * check the user is stored as logged in and taken to the worker's hub.
     */
    fun loginUser(userResponse: UserResponse, validated: Boolean) {
        // Nothing is done once the screen is detached.
        val screen = screen ?: return
        if (validated) {
            UserAuth.login(screen.context, userResponse)
            UserAuth.saveUserResponse(screen.context, userResponse)
            DataManager.setConfigInfo(userResponse.config_info)
            screen.showProviderActivity()
            screen.close()
            return
        }

        // Loads the profile with an empty parameter map; the reply arrives later on Retrofit's
        // callback, by which time the screen may be gone.
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.context), HashMap())
            .enqueue(object : Callback<ProfileInfoResponse> {
                override fun onResponse(call: Call<ProfileInfoResponse>, response: Response<ProfileInfoResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The presenter's screen is read again here instead of the captured local,
                        // so a screen detached while the request ran gets nothing; a missing
                        // marketplace name becomes an empty string.
                        this@UserValidationPresenter.screen?.loadData(
                            UserProfile.createFromProfileInfoResponse(body),
                            userResponse.market_place_info?.name ?: ""
                        )
                    } else {
                        // Both a failed HTTP status and an empty body end here; Retrofit gives no
                        // body on an error status, so the general network message is shown then.
                        showError(body?.message)
                    }
                }

                override fun onFailure(call: Call<ProfileInfoResponse>, t: Throwable) {
                    t.printStackTrace()
                    showError(null)
                }
            })
    }

    /**
     * With nothing to check the answer against the identity can't be confirmed: the user is
     * signed out and starts again from the landing screen.
     */
    fun startLandingActivity() {
        val screen = screen ?: return
        UserAuth.signOut(screen.context)
        screen.startLandingActivity()
        screen.close()
    }

    fun disableUser(userId: Int, userToken: String?) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the screen is touched.
        Server.getInstance().disableUser(userToken, hashMapOf("user_id" to userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val screen = screen ?: return@subscribe
                // On success the local login is dropped as well, then the screen is told, and the
                // landing screen replaces it.
                if (response.isSuccess) {
                    UserAuth.signOut(screen.context)
                    screen.disabled()
                    screen.startLandingActivity()
                    screen.close()
                } else {
                    showError(response.message)
                }
            }, {
                it.printStackTrace()
                showError(null)
            })
    }

    /**
     * Shared failure path for both requests: a null message falls back to the localized general
     * network error.
     */
    private fun showError(message: String?) {
        screen?.hideLoadingBar()
        screen?.showMessage(message ?: R.string.general_network_error_message.toLocalized())
    }
}
