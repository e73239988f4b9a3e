/*
 * Handles the pre-shift reminder alarm: onReceive unpacks a Request parcel nested in the
 * "bundled_request" bundle and hands it to showReminder, which shows the reminder once and then
 * removes it. The reminder appears as an in-app push dialog through the injected DialogFactory
 * when DataManager reports the app on screen, and otherwise as a system notification through
 * ReminderHelper.
 */
package com.velvotia.serveturelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.PreShiftReminderOptions
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.DialogFactory
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.ReminderHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PreShiftReminderReceiver : BroadcastReceiver(), KoinComponent {

    private val dialogFactory: DialogFactory by inject()

    private val TAG = PreShiftReminderReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "Received" + intent)
        // A missing bundle or a missing "request" parcel ends the broadcast silently, so
        // showReminder is only reached here with a non-null request.
        intent.getBundleExtra("bundled_request")?.let { bundle ->
            bundle.getParcelable<Request>("request")?.let { request ->
                showReminder(request, context)
            }
        }
    }

    private fun showReminder(request: Request?, context: Context) {
        if (request != null) {
            // Only remind for shifts that haven't started yet and when reminders are enabled
            if((request.localRequestDateTime.millis - System.currentTimeMillis()) < 0 || !DataManager.boolValueWithKey("pre_shift_reminder_enabled",true)) return
            // The minutes the alarm was scheduled with (ReminderHelper), for the reminder's text.
            val minutes = ReminderHelper.preShiftReminderMinutes()
            val title = LanguageManager.getInstance().getString(R.string.time_shift_start_reminder, request.jobPosition, PreShiftReminderOptions.getTitleForValue(minutes), request.location)
            val headline = LanguageManager.getInstance().getString(R.string.reminder)
            if (DataManager.isOnScreen()) {
                val extras = Bundle()
                extras.putString("request_id", request.requestId.toString())
                // The request id goes into the dialog extras as a string.
                dialogFactory.createPushDialog(headline, title, extras)
            } else {
                ReminderHelper.putUpNotification(request.requestId, headline, title, context)
            }
            // Reached only after the reminder was shown; the early return for a shift that has
            // already started or for disabled reminders leaves the stored reminder in place.
            ReminderHelper.deletePreShiftReminder(request, context)
        } else {
            Toast.makeText(context, "Cannot set Reminder: could not get Request data.", Toast.LENGTH_SHORT).show()
        }
    }
}
