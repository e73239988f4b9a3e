package com.velvotia.serveturelibrary.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.receiver.PreShiftReminderReceiver

/**
 * Shows shift reminders as notifications and removes scheduled pre-shift reminders.
 */
object ReminderHelper {

    /**
     * Posts the reminder under the request id, so a newer reminder for the same request replaces
     * the older one. Tapping it opens the app with the request id, as a push does.
     */
    @JvmStatic
    fun putUpNotification(requestId: Int, title: String?, message: String?, context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.putExtra("id_from_notification", requestId)
        intent.putExtra("is_from_push", true)
        val pendingIntent = PendingIntent.getActivity(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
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
        val intent = Intent(context, PreShiftReminderReceiver::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_NO_CREATE
        val pendingIntent = PendingIntent.getBroadcast(context, request.requestId, intent, flags) ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }
}
