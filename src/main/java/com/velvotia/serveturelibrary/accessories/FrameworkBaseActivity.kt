/*
 * Keeps at most one loading dialog per activity in loadingBar: a new show hides the earlier one
 * first, and a hide forgets it even when it cannot be dismissed. No dialog is shown once the
 * activity is finishing. Other screens open through the injected IntentFactory, and outside apps
 * through implicit Intents, which are only logged when nothing can handle them.
 */
package com.velvotia.serveturelibrary.accessories

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.ViewUtil
import org.koin.android.ext.android.inject

/**
 * Base of the app's activities: the loading bar, alert dialogs, the fly-over web view, calling,
 * e-mailing, closing and relaunching the app. Screens that are an ApplicationScreen extend
 * BaseActivity, which adds the rest of that interface.
 */
open class FrameworkBaseActivity : AppCompatActivity() {

    private val intentFactory: IntentFactory by inject()

    /**
     * The loading dialog on screen, if any; a new showLoadingBar replaces it.
     */
    private var loadingBar: AlertDialog? = null

    open fun getContext(): Context = this

    /**
     * Both overloads go through showLoadingDialog, so they share its replace and finishing rules.
     */
    open fun showLoadingBar() {
        showLoadingDialog(null)
    }

    open fun showLoadingBar(msg: String) {
        showLoadingDialog(msg)
    }

    open fun hideLoadingBar() {
        // A dialog cannot be dismissed once its window is gone with the destroyed activity.
        if (!isDestroyed && loadingBar?.isShowing == true) loadingBar?.dismiss()
        // The field is cleared even when nothing was dismissed, so a later hide never acts on a
        // stale dialog.
        loadingBar = null
    }

    private fun showLoadingDialog(msg: String?) {
        // Showing a dialog on a finishing activity would leak its window.
        if (isFinishing) return
        // The previous dialog is hidden first, so loading dialogs never stack; a repeated call
        // only replaces it.
        hideLoadingBar()
        loadingBar = ViewUtil.createLoadingDialog(this).apply {
            // The message must be set before the first show(), which builds the dialog's views.
            msg?.let { setMessage(it) }
            show()
        }
    }

    open fun close() {
        finish()
    }

    /**
     * The requests this screen holds; none here, so DataManager fetches them from the server.
     */
    open fun getMyRequests(): List<Request>? = null

    open fun showAlertDialog(msg: String?) {
        // No title, no second button and no actions: OK only closes the dialog.
        showAlertDialog(null, msg, LanguageManager.getInstance().getString(R.string.alert_popup_OK), null, null, null)
    }

    /**
     * A button is shown only when its title is not null; its action, when not null, runs when that
     * button is tapped (the dialog then closes itself).
     */
    open fun showAlertDialog(
        title: String?,
        message: String?,
        posButtonTitle: String?,
        negButtonTitle: String?,
        posAction: Runnable?,
        negAction: Runnable?
    ) {
        // As in showLoadingDialog, nothing is shown once the activity is finishing.
        if (isFinishing) return
        AlertDialog.Builder(this).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            posButtonTitle?.let { setPositiveButton(it) { _, _ -> posAction?.run() } }
            negButtonTitle?.let { setNegativeButton(it) { _, _ -> negAction?.run() } }
        }.show()
    }

    /**
     * Opens the in-app web view (FlyoverWebViewActivity) on url under title. The third flag means
     * url holds an HTML page to render rather than an address, the fourth marks an onboarding page,
     * which that activity routes by app. headers, when given, are sent with the page request.
     */
    open fun showFlyoverWebView(
        url: String?,
        title: String?,
        allowSafeBrowsing: Boolean,
        setOverlayClickable: Boolean,
        headers: HashMap<String, String>? = null
    ) {
        val intent = intentFactory.flyoverWebViewActivity
        // allowSafeBrowsing only picks the extra's key: true sends url as "action_html", false
        // sends it as "action_url".
        intent.putExtra(if (allowSafeBrowsing) "action_html" else "action_url", url)
        intent.putExtra("flyover_webview_title", title)
        intent.putExtra("is_onboarding", setOverlayClickable)
        // Without headers, no "flyover_webview_auth_header" extra is added.
        headers?.let { intent.putExtra("flyover_webview_auth_header", it) }
        startActivity(intent)
    }

    /**
     * Opens the dialer on phone; the user places the call, so no permission is needed.
     */
    fun call(phone: String) {
        // Uri.fromParts encodes phone, so characters such as '#' reach the dialer intact.
        startOrLog(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }

    fun sendEmail(email: String, subject: String) {
        // ACTION_SENDTO with "mailto:" limits the choice to mail apps, and the address goes into
        // EXTRA_EMAIL as an array, the form that extra expects.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        startOrLog(intent)
    }

    /**
     * A device without a dialer or a mail app has nothing to open; the tap then does nothing.
     */
    private fun startOrLog(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, and the warning names the Intent's action.
            Log.w("FrameworkBaseActivity", "No activity for ${intent.action}", e)
        }
    }

    /**
     * Relaunches the app from the splash screen in a fresh task and ends this process, so every
     * in-memory state starts over. nextIntent, when given, is where the splash screen goes next.
     */
    fun triggerRebirth(context: Context, nextIntent: Intent?) {
        // The splash Intent carries nextIntent's data and extras, as
        // ActivityIntents.getSplashActivity copies them.
        val intent = intentFactory.getSplashActivity(nextIntent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The splash starts through context, which need not be an activity, hence NEW_TASK.
        context.startActivity(intent)
        if (context is Activity) context.finish()
        // exit(0) ends this process at once; the splash started above then runs in a new process,
        // where every static holder starts empty.
        Runtime.getRuntime().exit(0)
    }
}
