/*
 * Drives shift reminders through AlarmManager, LocationManager and NotificationManager.
 * scheduleReminders rebuilds reminders from scratch. For each request it first cancels the
 * pre-shift alarm (through deletePreShiftReminder), the check-in/check-out alarm and the proximity
 * alert. Then, for committed shifts only, it sets them again from DataManager's stored settings
 * and config. Each reminder kind goes to its own broadcast receiver and is found again by the
 * request id used as request code plus the receiver class. putUpNotification posts a reminder's
 * notification, keyed by the same request id.
 */
package com.velvotia.serveturelibrary.util

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.PreShiftReminderOptions
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.receiver.PreShiftReminderReceiver
import com.velvotia.serveturelibrary.receiver.TimeLocationBasedCheckInAndOutReminderReceiver
import java.nio.ByteBuffer

/**
 * Shows shift reminders as notifications, and schedules and removes the shifts' reminders.
 */
object ReminderHelper {

    /**
     * The pre-shift reminder's lead time: the stored minutes, or, when none were chosen (0), the
     * settings' first choice, which the settings screen shows for them.
     */
    @JvmStatic
    fun preShiftReminderMinutes(): Int =
        DataManager.integerValueWithKey("pre_shift_reminder_minutes").takeIf { it != 0 } ?: PreShiftReminderOptions.options[0].value

    /**
     * Cancels the shifts' reminders, then schedules those of each committed shift as the settings
     * say: the pre-shift reminder the reminder minutes before its start, and the check-in/check-out
     * reminder as its check-in window opens (checkinRadiusBuffer minutes before the start), also
     * raised on arrival at its place (a proximity alert, while location may be read). Reminders
     * whose time has passed are not scheduled.
     */
    @JvmStatic
    fun scheduleReminders(requests: List<Request>, context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (request in requests) {
            // This runs for every request, committed or not, so a shift that is no longer
            // committed loses its pending pre-shift alarm.
            deletePreShiftReminder(request, context)
            // This uses the same request code as the pre-shift alarm, but the intents name
            // different receivers, so the two PendingIntents stay distinct. FLAG_UPDATE_CURRENT
            // refreshes the extras the receiver will read, and FLAG_MUTABLE lets the proximity
            // alert add its entering extra.
            val checkInOut = PendingIntent.getBroadcast(context, request.requestId, checkInOutIntent(request, context),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            // Cancelling before rescheduling means a request whose time changed, or that left the
            // committed state, keeps no stale alarm or proximity alert.
            alarmManager.cancel(checkInOut)
            locationManager.removeProximityAlert(checkInOut)
            // Only committed shifts get new reminders; every other request ends here with its old
            // reminders already cancelled.
            if (request.statusType != Request.COMMITTED) continue

            val start = request.localRequestDateTime.millis
            // Example: with 30 reminder minutes the alarm fires 30 × 60 × 1000 = 1,800,000 ms
            // before the start, so a 9:00 shift is reminded at 8:30.
            val preShiftAt = start - preShiftReminderMinutes() * 60 * 1000L
            // The switch defaults to on. A reminder whose time has already passed is skipped,
            // because an alarm set in the past would fire at once.
            if (DataManager.boolValueWithKey("pre_shift_reminder_enabled", true) && preShiftAt > System.currentTimeMillis()) {
                val bundle = Bundle()
                // The whole Parcelable request travels inside a Bundle under bundled_request, for
                // PreShiftReminderReceiver to read.
                bundle.putParcelable("request", request)
                val preShift = PendingIntent.getBroadcast(context, request.requestId,
                    Intent(context, PreShiftReminderReceiver::class.java).putExtra("bundled_request", bundle),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // RTC_WAKEUP uses wall-clock epoch time and wakes the device, and
                // setExactAndAllowWhileIdle still fires on time while the device is idle.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, preShiftAt, preShift)
            }
            // Example: a checkinRadiusBuffer of 15 with a 9:00 start sets the check-in alarm for
            // 8:45.
            val checkInAt = start - DataManager.configInfo.checkinRadiusBuffer * 60 * 1000L
            // One reminder serves both switches, each on by default; it is skipped only when both
            // are stored as false.
            if ((DataManager.boolValueWithKey("start_time_reminder", true) || DataManager.boolValueWithKey("end_time_reminder", true))
                && checkInAt > System.currentTimeMillis()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, checkInAt, checkInOut)
                val place = request.latLng
                // Without a place or the fine location permission, only the timed alarm is set.
                if (place != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // checkinRadius is the radius in metres. The expiration is the time left until
                    // the shift's end in milliseconds, so the alert lapses when the shift ends.
                    locationManager.addProximityAlert(place.latitude, place.longitude, DataManager.configInfo.checkinRadius.toFloat(),
                        request.requestEndDateTime.millis - System.currentTimeMillis(), checkInOut)
                }
            }
        }
    }

    /**
     * The check-in/check-out receiver's broadcast: the request's fields it reads, and its id as
     * four bytes for an arrival at its place (LocationManager adds "entering").
     */
    private fun checkInOutIntent(request: Request, context: Context): Intent {
        val bundle = Bundle()
        bundle.putInt("request_id", request.requestId)
        bundle.putInt("request_status_type", request.statusType)
        bundle.putLong("request_date_time_millis", request.requestDateTime.millis)
        bundle.putParcelable("request_lat_long", request.latLng)
        bundle.putString("request_job_position", request.jobPosition)
        return Intent(context, TimeLocationBasedCheckInAndOutReminderReceiver::class.java)
            .putExtra("bundled_request", bundle)
            .putExtra("request_id", ByteBuffer.allocate(4).putInt(request.requestId).array())
    }

    /**
     * Posts the reminder under the request id, so a newer reminder for the same request replaces
     * the older one. Tapping it opens the app with the request id, as a push does.
     */
    @JvmStatic
    fun putUpNotification(requestId: Int, title: String?, message: String?, context: Context) {
        // Falls back to an empty Intent when the package has no launch activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.putExtra("id_from_notification", requestId)
        intent.putExtra("is_from_push", true)
        // Using requestId as the request code keeps each request's tap intent apart. Intents that
        // differ only in extras would otherwise match and share one PendingIntent.
        // FLAG_UPDATE_CURRENT writes the latest extras into it.
        val pendingIntent = PendingIntent.getActivity(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // On Android 8 and later, a notification posted to a channel id that has not been created
        // is not shown.
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(requestId, notification)
    }

    /**
     * Cancels the request's pre-shift reminder alarm: the broadcast to PreShiftReminderReceiver
     * with the request id as its request code. Nothing happens when none is scheduled.
     */
    @JvmStatic
    fun deletePreShiftReminder(request: Request?, context: Context) {
        if (request == null) return
        // The lookup matches only an intent for the same receiver class with the same request
        // code; extras play no part in the match.
        val intent = Intent(context, PreShiftReminderReceiver::class.java)
        // FLAG_IMMUTABLE exists only from API 23, so older devices look up with FLAG_NO_CREATE
        // alone.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_NO_CREATE
        // With FLAG_NO_CREATE a missing PendingIntent comes back as null instead of being created.
        val pendingIntent = PendingIntent.getBroadcast(context, request.requestId, intent, flags) ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup for this
        // request returns null.
        pendingIntent.cancel()
    }
}
