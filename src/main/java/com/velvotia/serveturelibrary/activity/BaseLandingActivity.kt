/*
 * saveSearch stores the session's searches as a JSON list in DataManager under
 * LandingPresenter.SEARCH_HISTORY_KEY, the key LandingPresenter clears, newest first. Navigation
 * uses the injected IntentFactory, which getActivityIntents exposes. The subclass owns
 * loadingDialog, and onDestroy dismisses it.
 */
package com.velvotia.serveturelibrary.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.accessories.ApplicationScreen
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.di.FragmentFactory
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobSearchHistory
import com.velvotia.serveturelibrary.jobsearch.presenter.LandingPresenter
import com.velvotia.serveturelibrary.util.DataManager
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * Base of the landing screen, the app's entry for a logged-out user: the way to the log in
 * screen, the intents and fragments of the branded app, the loading dialog its subclass shows, and
 * the searches saved during a job search session. The fly-over web view and the dialogs come from
 * FrameworkBaseActivity.
 */
abstract class BaseLandingActivity : FrameworkBaseActivity(), ApplicationScreen {

    /**
     * This field is private, so the subclass reaches it through getActivityIntents.
     */
    private val intentFactory: IntentFactory by inject()
    protected val fragmentFactory: FragmentFactory by inject()

    /**
     * Set by the subclass once its layout exists; dismissed when the screen goes away.
     */
    var loadingDialog: Dialog? = null

    fun getActivityIntents(): IntentFactory = intentFactory

    fun startLogin(activity: Activity) {
        // The log in screen starts on the given activity with no flags, so the landing screen
        // stays below it.
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * Keeps text as the newest saved search of the session (LandingPresenter.deleteSearchList
     * forgets them); an empty text is not kept, and a repeated one moves to the top.
     */
    fun saveSearch(text: String) {
        // Text of spaces only also counts as empty.
        if (text.isBlank()) return
        // The TypeToken keeps the list's element type, which Gson would otherwise lose to erasure
        // and read back as maps.
        val type = object : TypeToken<MutableList<ExternalJobSearchHistory>>() {}.type
        // With no stored value, the history starts as a new empty list.
        val saved: MutableList<ExternalJobSearchHistory> = DataManager
            .stringValueWithKeyDefaultValueNull(LandingPresenter.SEARCH_HISTORY_KEY)
            ?.let { Gson().fromJson<MutableList<ExternalJobSearchHistory>>(it, type) }
            ?: mutableListOf()
        // Texts are compared exactly, so "Cook" and "cook" are kept as two entries.
        saved.removeAll { it.searchText == text }
        // Example: with ["a","b"] saved and text "b", the result is ["b","a"], and b's time is set
        // to now.
        saved.add(0, ExternalJobSearchHistory(text, DateTime.now().toString()))
        DataManager.putStringValueWithKey(LandingPresenter.SEARCH_HISTORY_KEY, Gson().toJson(saved))
    }

    /**
     * Starts the landing screen anew as the only screen of the task, e.g. after signing out.
     */
    override fun startLandingActivity() {
        val intent = intentFactory.landingActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        // A dialog left showing would leak the destroyed activity's window.
        loadingDialog?.dismiss()
        // The dismiss above runs before super.onDestroy, while the window still exists.
        super.onDestroy()
    }
}
