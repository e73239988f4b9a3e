/*
 * onCreate sets the app up in a fixed order: Firebase, Realm and DataManager first, then the
 * lifecycle handler, then Config from the brand's AppConfigData, and last the notification
 * channel. Through BaseCallbacks it also serves code that has no screen, and through
 * EditProfileHolder it holds one EditProfileController.
 */
package com.velvotia.serveturelibrary

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.velvotia.serveturelibrary.accessories.BaseCallbacks
import com.velvotia.serveturelibrary.activity.LoginActivity
import com.velvotia.serveturelibrary.model.response.Marketplace
import com.velvotia.serveturelibrary.provider.EditProfileHolder
import com.velvotia.serveturelibrary.provider.model.EditProfileController
import com.velvotia.serveturelibrary.repository.InitialDataRepository
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.ApplicationLifeCycleHandler
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.DialogFactory
import io.realm.Realm
import org.koin.android.ext.android.get

/**
 * The application every brand extends: it sets up what the screens expect before the first one
 * opens. The brand starts Koin before calling onCreate here, as the app's identity (AppConfigData)
 * and the push dialog (DialogFactory) come from its modules.
 */
open class SipApplication : Application(), BaseCallbacks, EditProfileHolder {

    /**
     * One handler takes both the activity lifecycle callbacks and the component callbacks;
     * onCreate registers it for each.
     */
    private val lifeCycleHandler = ApplicationLifeCycleHandler()

    /**
     * The one EditProfileController shared across the app: null until a screen sets it, and kept
     * for as long as the process lives.
     */
    private var editProfileController: EditProfileController? = null

    override fun onCreate() {
        super.onCreate()
        // Crashlytics and Analytics are reached through the default app, from Config's constructor
        // on; its options are the google_app_id, google_api_key... resources.
        FirebaseApp.initializeApp(this)
        Realm.init(this)
        // Every preference helper of DataManager reads this context.
        DataManager.Initialize(this)
        registerActivityLifecycleCallbacks(lifeCycleHandler)
        registerComponentCallbacks(lifeCycleHandler)

        // Resolved from Koin; this throws if the brand has not started Koin with an AppConfigData
        // definition.
        val appConfigData: AppConfigData = get()
        // The default marketplace is the one of the brand; the splash selects it on every launch.
        val defaultMarketplace = Marketplace()
        // Both id fields carry the same brand id, so code that reads either field finds it.
        defaultMarketplace.id = appConfigData.defaultMarketplaceId
        defaultMarketplace.market_place_id = appConfigData.defaultMarketplaceId
        // The version code goes in as a string, and the app name comes from the app_name resource
        // rather than from AppConfigData.
        Config.getInstance().initConfig(
            appConfigData.defaultAppToken,
            appConfigData.appId,
            getString(R.string.app_name),
            appConfigData.versionName,
            appConfigData.versionCode.toString(),
            appConfigData.applicationId,
            defaultMarketplace,
            InitialDataRepository()
        )

        createNotificationChannel()
    }

    /**
     * The channel every notification of the app is posted to (NotificationFactory); Android 8 and
     * later show nothing posted to a channel that doesn't exist.
     */
    private fun createNotificationChannel() {
        // Channels exist only from Android 8 (API 26) on; earlier versions post notifications
        // without one, so nothing is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.channel_id),
                getString(R.string.channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.enableVibration(true)
            // Creating a channel whose id already exists only updates its name and keeps the
            // user's settings, so this can run on every launch.
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    /**
     * The context handed out is the application itself, so code that holds it keeps no activity
     * alive.
     */
    override fun getContext(): Context = this

    /**
     * Shown as the brand's push dialog, over whatever screen is open.
     */
    override fun createInAppPushMessage(title: String, message: String, extras: Bundle?) {
        // DialogFactory is looked up on each call; null extras become an empty Bundle because
        // createPushDialog takes a non-null one.
        get<DialogFactory>().createPushDialog(title, message, extras ?: Bundle())
    }

    /**
     * The log in screen as the only screen of a new task, as nothing of the signed-out session
     * should stay behind it.
     */
    override fun startLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK has effect only together with NEW_TASK, and NEW_TASK is needed anyway,
        // because this starts from the application, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun getEditProfileController(): EditProfileController? = editProfileController

    /**
     * Passing null clears the shared controller.
     */
    override fun setEditProfileController(editProfileController: EditProfileController?) {
        this.editProfileController = editProfileController
    }
}
