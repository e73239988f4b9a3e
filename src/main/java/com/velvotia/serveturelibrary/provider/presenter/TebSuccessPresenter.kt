/*
 * Drives the success screen of a phone number lookup, where the view and a LoginManagerScreen are
 * attached separately. autoLogin builds a LoginManager bound to that login screen and to the
 * application context and starts the login, while createUpdateUser sends the worker on to the
 * partner on its own. setupLoginManager must run before autoLogin, or autoLogin does nothing.
 * removeView drops both screens and clears and forgets the running LoginManager.
 */
package com.velvotia.serveturelibrary.provider.presenter

import android.content.Context
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.jobsearch.presenter.LoginManager
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.UserAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the success screen of the phone number lookup: logs in the user the validated code
 * names (through LoginManager, which hands them to their hub) and copies the logged-in worker to
 * the staffing partner (avionte_create_update_user).
 */
class TebSuccessPresenter : BasePresenter<ITebSuccessScreen> {

    private var screen: ITebSuccessScreen? = null
    private var loginScreen: LoginManagerScreen? = null
    private var loginManager: LoginManager? = null

    fun setupLoginManager(screen: LoginManagerScreen) {
        loginScreen = screen
    }

    /**
     * onError runs when the code no longer logs the user in or the server can't be reached.
     */
    fun autoLogin(context: Context, userId: Int, validationCode: Int, onError: () -> Unit) {
        // Without a login screen from setupLoginManager there is nothing to report to, so the call
        // is skipped silently and onError is not called.
        val loginScreen = loginScreen ?: return
        // Any earlier LoginManager is cleared before it is replaced, so repeated calls keep just
        // one.
        loginManager?.clear()
        // The application context outlives this screen, so the LoginManager does not hold on to
        // the activity.
        loginManager = LoginManager(context.applicationContext, loginScreen).apply {
            autoLogin(userId, validationCode, onError)
        }
    }

    /**
     * Fire and forget: the user goes on to the hub whatever the partner answers, and the call is
     * not dropped when this screen goes away with the landing screen.
     */
    fun createUpdateUser(context: Context) {
        Server.getInstance().avionteCreateUpdateUser(UserAuth.getAuthToken(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    override fun addView(view: ITebSuccessScreen) {
        screen = view
    }

    override fun removeView() {
        screen = null
        loginScreen = null
        loginManager?.clear()
        loginManager = null
    }
}
