/*
 * Handles check-in and check-out reminder broadcasts for a shift, triggered either by time or by
 * entering an area. onReceive rebuilds a partial Request from the "bundled_request" bundle. An
 * intent carrying an "entering" extra goes to showLocationBasedReminder, which loads the stored
 * request by an id packed as bytes. Any other intent goes to showCheckInOutReminders, gated by the
 * start and end reminder preferences. Both paths end the same way: a push dialog through
 * DialogFactory when the app is on screen, otherwise a notification from ReminderHelper.
 */
package com.velvotia.serveturelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.DialogFactory
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.ReminderHelper
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.toLocalized
import java.nio.ByteBuffer
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeLocationBasedCheckInAndOutReminderReceiver : BroadcastReceiver(), KoinComponent {

    private val dialogFactory: DialogFactory by inject()

    private val TAG = TimeLocationBasedCheckInAndOutReminderReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "Received" + intent)
        val bundle: Bundle = intent.getBundleExtra("bundled_request") ?: return
        val request: Request = Request()
        // All five keys must be present; if any one is missing, a toast is shown and nothing else
        // runs.
        if (!bundle.containsKey("request_id") || !bundle.containsKey("request_status_type") ||
            !bundle.containsKey("request_date_time_millis") || !bundle.containsKey("request_lat_long") ||
            !bundle.containsKey("request_job_position")) {
            Toast.makeText(context, "Cannot set Reminder, missing Request data.", Toast.LENGTH_SHORT).show()
        } else {
            request.requestId = bundle.getInt("request_id")
            request.statusType = bundle.getInt("request_status_type")
            request.setRequestDate(Date(bundle.getLong("request_date_time_millis")))
            request.jobPosition = bundle.getString("request_job_position")
            val requestLocation = bundle.getParcelable<LatLng>("request_lat_long")
            if (intent.hasExtra("entering")) {
                intent.getByteArrayExtra("request_id")?.let {
                    // ByteBuffer reads the first four bytes as a big-endian int; an array shorter
                    // than four bytes throws BufferUnderflowException.
                    val requestId = ByteBuffer.wrap(it).getInt()
                    showLocationBasedReminder(requestId, intent, context)
                }
            } else {
                // A preference absent from the DataManager.KEY store is written as true and used
                // as true, so both reminders default to on and the key exists on later broadcasts.
                val startReminder: Boolean = if (!context.getSharedPreferences(DataManager.KEY, Context.MODE_PRIVATE).contains("start_time_reminder")) {
                    DataManager.putBoolValueWithKey("start_time_reminder", true)
                    true
                } else DataManager.boolValueWithKey("start_time_reminder")

                val endReminder: Boolean = if (!context.getSharedPreferences(DataManager.KEY, Context.MODE_PRIVATE).contains("end_time_reminder")) {
                    DataManager.putBoolValueWithKey("end_time_reminder", true)
                    true
                } else DataManager.boolValueWithKey("end_time_reminder")

                // The request status decides which of the two flags actually applies;
                // showCheckInOutReminders checks the matching flag again.
                if (startReminder || endReminder) {
                    showCheckInOutReminders(request, requestLocation, context)
                }
            }
        }
    }

    private fun showLocationBasedReminder(requestId: Int, intent: Intent, context: Context) {
        // Only a true "entering" value shows anything; leaving the area does nothing here.
        if (intent.getBooleanExtra("entering", false)) {
            val request: Request? = Request.getRequestById(requestId)
            if (request != null && request.statusType == Request.COMMITTED) {
                val timeRemaining = request.localRequestDateTime.millis - DateTime.now().millis
                // Shows only from checkinRadiusBuffer minutes before the start until one hour
                // after it. With a buffer of 15, the limit is 900,000 ms, so a start 10 minutes
                // away (600,000 ms) qualifies, while a start 70 minutes past (-4,200,000 ms) does
                // not.
                if (timeRemaining < DataManager.configInfo.checkinRadiusBuffer * 60 * 1000 && timeRemaining > -1 * 60 * 60 * 1000) {
                    val title = LanguageManager.getInstance().getString(R.string.check_in_button)
                    val message = LanguageManager.getInstance().getString(R.string.notification_checkin_gps_reminder_body, request.jobPosition, request.localRequestDateTime.toString("hh:mm a"))
                    if (DataManager.isOnScreen()) {
                        val extras = Bundle()
                        extras.putString("request_id", request.requestId.toString())
                        extras.putString("action", if (request.statusType == Request.ACTIVE) "checkout_notification" else "checkin_notification")
                        dialogFactory.createPushDialog(title, message, extras)
                    } else {
                        ReminderHelper.putUpNotification(request.requestId, title, message, context)
                    }
                }
            }
        }
    }

    private fun showCheckInOutReminders(request: Request?, requestLocation: LatLng?, context: Context) {
        if (request != null && requestLocation != null) {
            // The live status from Request.getRequestStatus takes priority; -1 means none was
            // found, so the status from the bundle is used instead.
            var status: Int = Request.getRequestStatus(request.requestId)
            if (status == -1) {
                status = request.statusType
            }
            // Status 2 leads to a check-in reminder and status 1 to a check-out reminder; any
            // other status ends here.
            if (status != 2 && status != 1) return
            if ((status == 2 && !DataManager.boolValueWithKey("start_time_reminder")) ||
                (status == 1 && !DataManager.boolValueWithKey("end_time_reminder"))) return
            val timeRemaining = request.localRequestDateTime.millis - DateTime.now().millis
            val buffer = DataManager.configInfo.checkinRadiusBuffer * 60 * 1000
            // Distance is measured from the last position stored under "lastLat" and "lastLon",
            // not from a fresh location fix.
            val meters = LocationUtil.distanceBetweenLocationsInMeters(DataManager.doubleValueWithKey("lastLat"),DataManager.doubleValueWithKey("lastLon"), requestLocation.latitude, requestLocation.longitude)

            // Skip when the last known position or time doesn't call for a reminder, or the shift is over
            if ((status == 1 && meters < DataManager.configInfo.checkoutRadius) ||
                (status == 2 && meters > DataManager.configInfo.checkinRadius)||
                (status == 2 && timeRemaining > buffer) || request.requestEndDateTime.millis < getLocaleDateTimeMillis(Date())) {
                // A check-out reminder needs the user at least checkoutRadius away. A check-in
                // reminder needs the user within checkinRadius and no more than the buffer before
                // the start; for example, 20 minutes left with a 15-minute buffer skips.
                return
            }

            val title: String
            val message: String
            if (status == 2) {
                // laborFinders builds use their own button labels; the message text is the same
                // for every app.
                title = if(appIsOneOf(AppName.laborFinders)) toLocalized(R.string.lfconnect_check_in_button) else toLocalized(R.string.check_in_button)
                message = toLocalized(R.string.provider_start_time_reminder_text, request.jobPosition)
            } else {
                title = if(appIsOneOf(AppName.laborFinders)) toLocalized(R.string.lfconnect_check_out_button) else toLocalized(R.string.check_out_button)
                message = toLocalized(R.string.provider_prompt_to_end_reminder_text, request.jobPosition)
            }

            if (DataManager.isOnScreen()) {
                val extras: Bundle = Bundle()
                extras.putString("request_id", request.requestId.toString())
                // The action follows the same status rule as the title: status 1 gives
                // "checkout_notification" and status 2 gives "checkin_notification".
                extras.putString("action", if (status == 1) "checkout_notification" else "checkin_notification")
                dialogFactory.createPushDialog(title, message, extras)
            } else {
                ReminderHelper.putUpNotification(request.requestId, title, message, context)
            }
        }
    }

    private fun getLocaleDateTimeMillis(date: Date): Long {
        // Adds the default zone's UTC offset to the instant. In a UTC+2 zone, now yields now plus
        // 7,200,000 ms, and that value is what the shift's end millis are compared against.
        val time = DateTime(date).withZone(DateTimeZone.forID("UTC"))
        return LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(time.millis)).toDateTime().millis
    }
}
