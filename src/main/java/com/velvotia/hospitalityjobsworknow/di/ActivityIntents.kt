/*
 * Maps each screen and receiver the library asks for to this brand's class, as an explicit Intent
 * on context. Job search details and branch search go through those screens' own createIntent,
 * which add the extras they read. The splash also carries another Intent's data and extras.
 * JobDetailsActivity and PushDialogWrapperActivity are this brand's own screens.
 */
package com.velvotia.hospitalityjobsworknow.di

import android.content.Context
import android.content.Intent
import android.location.Location
import com.velvotia.hospitalityjobsworknow.activity.JobDetailsActivity
import com.velvotia.hospitalityjobsworknow.activity.PushDialogWrapperActivity
import com.velvotia.serveturelibrary.activity.BranchSearchActivity
import com.velvotia.serveturelibrary.activity.JobSearchDetailsActivity
import com.velvotia.serveturelibrary.activity.LandingActivity
import com.velvotia.serveturelibrary.activity.SelectMarketplaceActivity
import com.velvotia.serveturelibrary.activity.SplashActivity
import com.velvotia.serveturelibrary.activity.UserValidationActivity
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.provider.activity.ApplyQuestionsActivity
import com.velvotia.serveturelibrary.provider.activity.DeclineReasonActivity
import com.velvotia.serveturelibrary.provider.activity.FlyoverWebViewActivity
import com.velvotia.serveturelibrary.provider.activity.JobAcceptanceActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderEditProfileActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderReviewActivity
import com.velvotia.serveturelibrary.provider.activity.SettingsActivity
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.receiver.PreShiftReminderReceiver
import com.velvotia.serveturelibrary.receiver.TimeLocationBasedCheckInAndOutReminderReceiver
import com.velvotia.serveturelibrary.requester.activity.JobsReportDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.MainVerifyDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.requester.activity.ReviewInterpreterActivity
import paystub.com.serveture.paystublibrary.ui.paylist.PayListActivity

/**
 * The brand's screens and receivers. Every member builds a new Intent, as callers add their own
 * extras and flags to what they get.
 */
class ActivityIntents(private val context: Context) : IntentFactory {

    /**
     * The splash forwards the data and extras it was started with to the screen it routes to, so
     * those of nextIntent go with it.
     */
    override fun getSplashActivity(nextIntent: Intent?): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        // Only the data and the extras are copied, and nextIntent's action, flags and component
        // are dropped. A push's extras and a link's Uri therefore reach the splash unchanged, and
        // with a null nextIntent the splash starts with neither.
        nextIntent?.let {
            intent.data = it.data
            it.extras?.let { extras -> intent.putExtras(extras) }
        }
        return intent
    }

    override val mainVerifyDetailsActivity: Intent
        get() = Intent(context, MainVerifyDetailsActivity::class.java)

    override val landingActivity: Intent
        get() = Intent(context, LandingActivity::class.java)

    override fun getRequesterMainActivity(): Intent = Intent(context, RequesterMainActivity::class.java)

    override fun getProviderMainActivity(): Intent = Intent(context, ProviderMainActivity::class.java)

    override fun getSelectMarketplaceActivity(): Intent = Intent(context, SelectMarketplaceActivity::class.java)

    override val userValidationActivity: Intent
        get() = Intent(context, UserValidationActivity::class.java)

    /**
     * PushDialogWrapperActivity also opens this straight from a push, skipping
     * JobDetailsActivity's choice by user kind.
     */
    override fun getProviderJobDetailsActivity(): Intent = Intent(context, ProviderJobDetailsActivity::class.java)

    /**
     * JobDetailsActivity opens this for every user who is not a provider.
     */
    override fun getRequesterJobDetailsActivity(): Intent = Intent(context, RequesterJobDetailsActivity::class.java)

    override fun getRegisterActivity(): Intent = Intent(context, RegisterActivity::class.java)

    override fun getReviewInterpreterActivity(): Intent = Intent(context, ReviewInterpreterActivity::class.java)

    /**
     * PayListActivity comes from the paystub library, not from this library's packages.
     */
    override fun getPayListActivity(): Intent = Intent(context, PayListActivity::class.java)

    override val providerReviewActivity: Intent
        get() = Intent(context, ProviderReviewActivity::class.java)

    override val jobsReportDetailsActivity: Intent
        get() = Intent(context, JobsReportDetailsActivity::class.java)

    override fun getJobAcceptanceActivity(): Intent = Intent(context, JobAcceptanceActivity::class.java)

    override val providerEditProfileActivity: Intent
        get() = Intent(context, ProviderEditProfileActivity::class.java)

    override val declineReasonActivity: Intent
        get() = Intent(context, DeclineReasonActivity::class.java)

    /**
     * This property builds an Intent for ApplyQuestionsActivity, an activity.
     */
    override val applyQuestionsFragment: Intent
        get() = Intent(context, ApplyQuestionsActivity::class.java)

    /**
     * The item goes in through JobSearchDetailsActivity.createIntent, so the extra's key stays
     * with the screen that reads it.
     */
    override fun getJobSearchDetailsActivity(item: JobSearchItem): Intent =
        JobSearchDetailsActivity.createIntent(context, item)

    /**
     * A null location is passed on as it is, and the branch search then works from a zip code the
     * user enters.
     */
    override fun getBranchSearchActivity(currentLocation: Location?): Intent =
        BranchSearchActivity.createIntent(context, currentLocation)

    override val settingsActivity: Intent
        get() = Intent(context, SettingsActivity::class.java)

    /**
     * Callers add "action_url" or "action_html", "flyover_webview_title" and "is_onboarding" to
     * it, as FrameworkBaseActivity and PushDialogWrapperActivity do.
     */
    override val flyoverWebViewActivity: Intent
        get() = Intent(context, FlyoverWebViewActivity::class.java)

    /**
     * These two Intents target broadcast receivers, not activities, so they must be sent as
     * broadcasts or wrapped in a broadcast PendingIntent; startActivity would find no activity for
     * them.
     */
    override val preShiftReminderReceiver: Intent
        get() = Intent(context, PreShiftReminderReceiver::class.java)

    override val timeLocationBasedCheckInAndOutReminderReceiver: Intent
        get() = Intent(context, TimeLocationBasedCheckInAndOutReminderReceiver::class.java)

    /**
     * The screen that forwards its extras to the provider's or the requester's details screen;
     * BaseActivity.startJobDetailsActivity uses it.
     */
    override val jobDetailsActivity: Intent
        get() = Intent(context, JobDetailsActivity::class.java)

    /**
     * DialogHelper starts this from the application context, which is why it adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    override val pushDialogWrapperActivity: Intent
        get() = Intent(context, PushDialogWrapperActivity::class.java)
}
