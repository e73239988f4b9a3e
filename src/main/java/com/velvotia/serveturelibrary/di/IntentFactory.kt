/*
 * Declares one factory through which callers obtain Intents for screens and broadcast receivers.
 * Every member yields an Intent: some are properties and the rest are functions, three of which
 * take arguments.
 */
package com.velvotia.serveturelibrary.di

import android.content.Intent
import android.location.Location
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem

interface IntentFactory {
    /**
     * nextIntent defaults to null, so callers may omit it and pass only the splash request itself.
     */
    fun getSplashActivity(nextIntent: Intent? = null): Intent
    val mainVerifyDetailsActivity: Intent
    val landingActivity: Intent
    fun getRequesterMainActivity(): Intent
    fun getProviderMainActivity(): Intent
    fun getSelectMarketplaceActivity(): Intent
    val userValidationActivity: Intent
    fun getProviderJobDetailsActivity(): Intent
    fun getRequesterJobDetailsActivity(): Intent
    fun getRegisterActivity(): Intent
    fun getReviewInterpreterActivity(): Intent
    fun getPayListActivity(): Intent
    val providerReviewActivity: Intent
    val jobsReportDetailsActivity: Intent
    fun getJobAcceptanceActivity(): Intent
    val providerEditProfileActivity: Intent
    val declineReasonActivity: Intent
    val applyQuestionsFragment: Intent
    fun getJobSearchDetailsActivity(item: JobSearchItem): Intent
    /**
     * The location is nullable, so a caller without a known position can still request this
     * Intent.
     */
    fun getBranchSearchActivity(currentLocation: Location?): Intent
    val settingsActivity: Intent
    val flyoverWebViewActivity: Intent
    val preShiftReminderReceiver: Intent
    val timeLocationBasedCheckInAndOutReminderReceiver: Intent
    val jobDetailsActivity: Intent
    val pushDialogWrapperActivity: Intent

}
