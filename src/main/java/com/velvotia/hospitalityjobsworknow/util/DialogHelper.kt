/*
 * Implements DialogFactory, which SipApplication.createInAppPushMessage calls. It packs the push
 * into the Intent that PushDialogWrapperActivity reads, then starts that screen.
 */
package com.velvotia.hospitalityjobsworknow.util

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.velvotia.hospitalityjobsworknow.activity.PushDialogWrapperActivity
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.util.DialogFactory

/**
 * Shows a push over whatever is on screen: callers have no screen of their own, so the dialog is
 * held by a screen of its own (PushDialogWrapperActivity), started in a new task from the
 * application. The extras (e.g. "request_id", "action") go to that screen as they are.
 */
class DialogHelper(private val app: Application, private val intents: IntentFactory) : DialogFactory {

    override fun createPushDialog(headline: String, title: String, extras: Bundle) {
        val intent = intents.pushDialogWrapperActivity
        intent.putExtras(extras)
        // headline becomes the dialog's title and title becomes its message, since
        // PushDialogWrapperActivity reads these keys that way.
        intent.putExtra(PushDialogWrapperActivity.EXTRA_HEADLINE, headline)
        intent.putExtra(PushDialogWrapperActivity.EXTRA_MESSAGE, title)
        // app is not an activity, and Android requires this flag to start an activity from any
        // other kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
