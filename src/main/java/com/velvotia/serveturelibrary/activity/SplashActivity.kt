/*
 * Runs the launch screen. It loads language files and plays a splash video, or shows a static
 * image if no video exists. It then hands off to SplashPresenter, which calls back through the
 * ISplashScreen methods to open the requester main screen, the provider main screen or user
 * validation. The presenter is built with this activity in onCreate before any other call and is
 * detached in onDestroy. The launch intent's data URI is passed on to both main screens, and so
 * are its extras where the app or path allows.
 */
package com.velvotia.serveturelibrary.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.iid.FirebaseInstanceId
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.common.splash.ISplashScreen
import com.velvotia.serveturelibrary.common.splash.SplashPresenter
import com.velvotia.serveturelibrary.databinding.ActivitySplashBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.jobsearch.util.JobSearchUtils
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.debugPrint
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity(), ISplashScreen {

    /**
     * Both dependencies come lazily from Koin on first access.
     */
    private val intentFactory by inject<IntentFactory>()
    private val appConfigData by inject<AppConfigData>()
    private lateinit var presenter: SplashPresenter
    private lateinit var binding: ActivitySplashBinding

    // Dynamically construct video file resource id from local resources
    private val videoResourceId: Int
        get() = resources.getIdentifier(appConfigData.splashVideoResourceName, "raw", packageName)

    // App name for the configured app id
    private val appName: AppName
        get() = AppConfig.getAppName(Config.getInstance().appId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        // Must come before getLanguageFiles and splashVideoFinished below, which both go through
        // the presenter.
        presenter = SplashPresenter(this, appConfigData)
        debugPrint("onCreate, presenter: $presenter", "SplashActivity")

        // Every launch resets the selected marketplace to the default one.
        Config.getInstance().selectedMarketplace = Config.getInstance().defaultMarketplace
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only shcweconnect gets a status-bar gradient, and since both stops are brown it shows as
        // a flat colour.
        if (appName == AppName.shcweconnect) {
            JobSearchUtils.setStatusBarGradient(this,
                intArrayOf(
                    ContextCompat.getColor(this, R.color.brown),
                    ContextCompat.getColor(this, R.color.brown)
                ))
        }

        // Load Language Strings
        presenter.getLanguageFiles()

        // Kick off the video
        if (videoResourceId != 0) playSplashVideo()
        else {
            // getIdentifier returns 0 when no raw resource has the configured name. The static
            // image is then shown and the presenter is told at once, as if the video had ended.
            binding.animImage.visibility = View.VISIBLE
            presenter.splashVideoFinished()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        debugPrint("onDestroy", "SplashActivity")
        // Pairs with the presenter built around this activity in onCreate.
        presenter.detachScreen()
    }

    override fun getToken(): String? {
        // FirebaseInstanceId returns null when no token has been generated yet, so callers must
        // handle null.
        return FirebaseInstanceId.getInstance().token
    }

    override fun startRequesterMainActivity(userLocations: String, locationList: List<StratusLocation>) {
        val intent = intentFactory.getRequesterMainActivity()
        // Passes the launch deep-link URI on to the main screen.
        intent.data = getIntent().data

        if (appName == AppName.shcweconnect) {
            // Only shcweconnect copies all launch extras here, while the provider path always
            // copies them.
            getIntent().extras?.let {
                intent.putExtras(it)
            }
        }

        // The list is copied into an ArrayList because putParcelableArrayListExtra needs one.
        intent.putParcelableArrayListExtra("user_locations", ArrayList<Parcelable>(locationList))

        // NEW_TASK with CLEAR_TASK empties the task, so Back from the main screen cannot return to
        // the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean) {
        val intent = intentFactory.getProviderMainActivity()
        intent.data = getIntent().data
        // Copies every extra from the launch intent before the status values are added.
        intent.putExtras(getIntent())
        intent.putExtra("user_status", status)
        intent.putExtra("is_staff_worker", isStaffWorker)

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun startUserValidationActivity(userId: Int, deepLink: String?, requestId: Int, userResponse: UserResponse) {
        // No task flags are set here, so this activity stays beneath the validation screen.
        val intent = intentFactory.userValidationActivity
        intent.putExtra("userId", userId)
        intent.putExtra("deepLink", deepLink)
        intent.putExtra("requestId", requestId)
        intent.putExtra("userResponse", userResponse)
        startActivity(intent)
    }

    override fun showLanguageWarningToast() {
        // runOnUiThread lets the presenter call this from any thread.
        runOnUiThread {
            Toast.makeText(
                this, R.string.language_dictionary_failed,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun showMarketplaceError(message: String) {
        runOnUiThread {
            Toast.makeText(
                this, message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun playSplashVideo() {
        binding.animImage.visibility = View.GONE
        binding.splashVideoView.apply {
            // The listener is set before start(), so the end of playback always reaches the
            // presenter.
            setOnCompletionListener {
                debugPrint("Finished video playing", "SplashActivity")
                presenter.splashVideoFinished()
            }
            // Builds an android.resource URI from the package name and the numeric raw id.
            setVideoURI(Uri.parse("android.resource://" + packageName + "/" + videoResourceId))
            requestFocus()
            visibility = View.VISIBLE
            start()
        }
    }
}
