/*
 * Holds the landing screen's attached view, its starting location, a cancel flag and at most one
 * LoginManager. The feature flags are read from Config on every access and never cached. Logins
 * run through LoginManager with a private LoginManagerScreen that forwards to the view attached at
 * that moment.
 */
package com.velvotia.serveturelibrary.jobsearch.presenter

import android.app.Application
import android.content.Context
import android.location.Location
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.jobsearch.screen.JobSearchScreen
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.ConfigWrapper
import com.velvotia.serveturelibrary.util.DataManager

/**
 * Presenter of the landing screen: the app_settings flags that shape it, the state of its job
 * search, and the login of the credentials other screens hand back to it.
 */
class LandingPresenter(application: Application) : BasePresenter<JobSearchScreen> {

    companion object {
        /**
         * Where BaseLandingActivity.saveSearch keeps the searches of the current search session.
         */
        const val SEARCH_HISTORY_KEY = "job_search_history"
    }

    /**
     * Nullable so that removeView can detach the screen; every forward below uses ?., so callbacks
     * that arrive after detaching are dropped.
     */
    private var view: JobSearchScreen? = null
    /**
     * Replaced on each submitLogin and cleared when the view goes, so at most one login is ever
     * pending.
     */
    private var loginManager: LoginManager? = null
    /**
     * Wraps the same Config singleton the other getters read, so both see the same settings.
     */
    private val configWrapper = ConfigWrapper(Config.getInstance())
    private val context: Context = application.applicationContext

    /**
     * The location the landing's search starts from.
     */
    var currentLocation: Location? = null
        private set

    /**
     * True once the search mode was left; results that arrive after that are not wanted.
     */
    var isCancelled: Boolean = false
        private set

    /**
     * The attributes of the selected marketplace, offered as search suggestions.
     */
    val initialAttributes: List<Attribute>?
        get() = Config.getInstance().selectedMarketplaceInitialAttributesResponse?.attribList

    val isJobSearchEnabled: Boolean
        get() = configWrapper.isJobSearchEnabled()

    val isBoldBrandedApp: Boolean
        get() = configWrapper.isBoldBrandedApp()

    val isApplyButtonEnabled: Boolean
        get() = configWrapper.isApplyButtonEnabled()

    /**
     * The search bar shows on the landing layout and in search mode only when job search is on.
     */
    val isSearchBarEnabledLanding: Boolean
        get() = isJobSearchEnabled

    val isSearchBarEnabled: Boolean
        get() = isJobSearchEnabled

    override fun addView(view: JobSearchScreen) {
        this.view = view
    }

    override fun removeView() {
        view = null
        // Clearing drops login answers still in flight, so no user is stored and no hub is started
        // after the screen has left.
        loginManager?.clear()
        loginManager = null
    }

    fun setCurrentLocation(location: Location?) {
        currentLocation = location
    }

    fun setCancel(cancel: Boolean) {
        isCancelled = cancel
    }

    /**
     * Forgets the searches saved during the search session.
     */
    fun deleteSearchList() {
        DataManager.removeDataForKeyImmediately(SEARCH_HISTORY_KEY)
    }

    /**
     * Forgets the location of the session that ended, so the next search asks for one again.
     */
    fun clearLists() {
        currentLocation = null
    }

    /**
     * Logs in with the credentials a registration or job details screen returned; the screen is
     * told the outcome through its JobSearchScreen callbacks.
     */
    fun submitLogin(username: String, password: String, context: Context) {
        // Any earlier attempt is cancelled first, so two answers cannot race to start a hub.
        loginManager?.clear()
        loginManager = LoginManager(this.context, loginScreen).apply { login(username, password) }
    }

    /**
     * Initialised during construction, before any method can run, so it is never null when
     * submitLogin uses it.
     */
    private val loginScreen = object : LoginManagerScreen {
        override fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {
            view?.startRequesterMainActivity(parameter, list)
        }

        override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean) {
            view?.startProviderMainActivity(status, isStaffWorker, isFirstLogin)
        }

        override fun showLoading() {
            view?.showLoading()
        }

        override fun hideLoading() {
            view?.hideLoading()
        }

        override fun showMessage(message: String) {
            view?.showMessage(message)
        }
    }
}
