/*
 * Routes its two navigation methods through the injected IntentFactory, so the brand decides which
 * classes open.
 */
package com.velvotia.serveturelibrary.accessories

import android.content.Intent
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.Request
import org.koin.android.ext.android.inject

/**
 * Base of the activities that are an ApplicationScreen. FrameworkBaseActivity supplies the loading
 * bar, dialogs, web view and close; this adds the navigation the interface asks for.
 */
open class BaseActivity : FrameworkBaseActivity(), ApplicationScreen {

    /**
     * Koin resolves this on first use, not when the activity is constructed.
     */
    protected val activityIntents: IntentFactory by inject()

    /**
     * Replaces the whole back stack with the landing screen, e.g. after signing out.
     */
    override fun startLandingActivity() {
        val intent = activityIntents.landingActivity
        // CLEAR_TASK has effect only together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun startJobDetailsActivity(request: Request) {
        val intent = activityIntents.jobDetailsActivity
        // JobDetailsActivity passes all its extras on, so "request" reaches whichever details
        // screen it picks.
        intent.putExtra("request", request)
        startActivity(intent)
    }
}
