/*
 * Builds the push dialog from the extras it was started with. A lambda chosen once in onCreate
 * decides whether there is a View button and whether it runs openLink or openRequest. Dismissing
 * the dialog by any button, or by cancelling it, finishes the screen.
 */
package com.velvotia.hospitalityjobsworknow.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.util.LanguageManager
import org.koin.android.ext.android.inject

/**
 * A see-through screen that only holds the push dialog, so a push can be shown from where there
 * is no screen (a receiver, the application). A push with a link ("action_url") offers to open
 * its page, as the notification history does; a push about a request ("request_id") offers to
 * open that request's details, with the push's "action" (e.g. a check-in reminder); any other
 * push only has OK. The screen goes away with the dialog.
 */
class PushDialogWrapperActivity : AppCompatActivity() {

    companion object {
        /**
         * Keys that DialogHelper.createPushDialog fills with the dialog's title and its message.
         */
        const val EXTRA_HEADLINE = "push_dialog_headline"
        const val EXTRA_MESSAGE = "push_dialog_message"
    }

    private val intentFactory: IntentFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val language = LanguageManager.getInstance()
        // The reminders put the request id as a string.
        val requestId = intent.getStringExtra("request_id")?.toIntOrNull()
        // What View opens: the link's page first, as in the notification history, else the request.
        val view: (() -> Unit)? = intent.getStringExtra("action_url")?.let { { openLink(it) } }
            ?: requestId?.let { { openRequest(it) } }
        AlertDialog.Builder(this).apply {
            setTitle(intent.getStringExtra(EXTRA_HEADLINE))
            setMessage(intent.getStringExtra(EXTRA_MESSAGE))
            if (view != null) {
                setPositiveButton(language.getString(R.string.push_dialog_view)) { _, _ -> view() }
                setNegativeButton(language.getString(R.string.push_dialog_dismiss), null)
            } else {
                setPositiveButton(language.getString(R.string.alert_popup_OK), null)
            }
            // Each button dismisses the dialog after its click, so this finish also runs after
            // View has started its screen.
            setOnDismissListener { finish() }
        }.show()
    }

    /**
     * The title and the onboarding flag are fixed here, unlike showFlyoverWebView, which takes
     * them from its caller.
     */
    private fun openLink(actionUrl: String) {
        startActivity(intentFactory.flyoverWebViewActivity
            .putExtra("action_url", actionUrl)
            .putExtra("flyover_webview_title", "Notification link")
            .putExtra("is_onboarding", false))
    }

    private fun openRequest(requestId: Int) {
        // The provider's details screen opens whatever the user's kind, and "id_from_notification"
        // carries the id instead of a Request.
        val details = intentFactory.getProviderJobDetailsActivity()
            .putExtra("is_from_push", true)
            .putExtra("id_from_notification", requestId)
        // "action" is copied only when the push carried one.
        intent.getStringExtra("action")?.let { details.putExtra("action", it) }
        startActivity(details)
    }
}
