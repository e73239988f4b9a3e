package com.velvotia.serveturelibrary.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.LoginActivity
import com.velvotia.serveturelibrary.activity.SplashActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity

object NotificationFactory {

    /**
     * Create a local intent to be passed as a pending intent to the notification
     *
     * @param pushData  map of push data
     * @param context   context for re-creation of intent
     * @return          intent object to be used in re-creation of screens
     */
    fun createIntent(pushData: Map<String, String>, context: Context): Intent {
        var intent: Intent

        // This branch handles job-request pushes and interest-removal pushes. interest_flag counts
        // only when it is exactly "true", ignoring case.
        if (pushData.containsKey("request_id") || (pushData["interest_flag"].toBoolean() && pushData["action"] == "REMOVEINTEREST")) {

            intent = if (UserAuth.isProvider(context)) Intent(
                context,
                SplashActivity::class.java
            ) else Intent(
                context,
                RequesterMainActivity::class.java
            )

            // User types 1, 2 and 3 always open RequesterMainActivity, overriding the provider
            // choice above.
            if (listOf(3, 1, 2).contains(UserAuth.getUserType(context))) {
                intent = Intent(
                    context,
                    RequesterMainActivity::class.java
                )
            }

            // A non-numeric id still stores the key, with a null Integer value.
            pushData["job_id"]?.let { intent.putExtra("job_id", it.toIntOrNull()) }
            pushData["job_instance"]?.let { intent.putExtra("job_instance", it.toIntOrNull()) }
            pushData["interest_flag"]?.let { intent.putExtra("interest_flag", it.toBoolean()) }
            pushData["action"]?.let { intent.putExtra("action", it) }
            pushData["request_id"]?.let {
                val request_id = it.toIntOrNull()
                if (request_id != null) {
                    intent.putExtra("id_from_notification", request_id)
                    intent.putExtra("request_id", request_id)
                    // A per-request action makes each intent distinct under Intent.filterEquals.
                    // Without it, notifications sharing request code 89 would reuse one
                    // PendingIntent and open the wrong request.
                    intent.action = request_id.toString()
                }
            }

            intent.putExtra("is_from_push", true)
        } else if (!pushData.containsKey("request_id") && (pushData["action"] == "PARTNERALERT")) {
            intent = Intent(context, SplashActivity::class.java)
            pushData["action"]?.let { intent.putExtra("action", it) }
            intent.putExtra("is_from_push", true)
            pushData["action_url"]?.let { intent.putExtra("action_url", it) }

        } else {
            intent = if (UserAuth.isProvider(context)) Intent(
                context,
                SplashActivity::class.java
            ) else Intent(
                context,
                RequesterMainActivity::class.java
            )
            pushData["action"]?.let { intent.putExtra("action", it) }
            intent.putExtra("is_from_push", true)
            // Every push in this branch shares the same action. They therefore map to the same
            // PendingIntent identity.
            intent.action = "no action"
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        /* if the user is not logged in this redirects them to the login screen. */
        if (!UserAuth.isLoggedIn(context)) {
            // setClass swaps only the target. All extras set above still reach LoginActivity.
            intent.setClass(
                context,
                LoginActivity::class.java
            )
        }

        // These are put as raw strings or nulls. They replace any Int extras stored under the same
        // keys earlier.
        if (pushData.containsKey("changed_attributes")) {
            intent.putExtra("changed_attributes", pushData["changed_attributes"])
            intent.putExtra("job_id", pushData["job_id"])
            intent.putExtra("job_instance", pushData["job_instance"])
            intent.putExtra("request_id", pushData["request_id"])
        }
        pushData["changed_values"]?.let { intent.putExtra("changed_values", it) }

        // Title and message travel in the intent as well as in the notification text, so the
        // opened screen can read them.
        pushData["title"]?.let { intent.putExtra("title", it) }
        pushData["message"]?.let { intent.putExtra("message", it) }
        pushData["mkt_id"]?.let { intent.putExtra("mkt_id", it) }
        pushData["mobile_partner_id"]?.let { intent.putExtra("mobile_partner_id", it) }

        return intent
    }

    fun createNotificationFromFCM(
        pushData: Map<String, String>,
        context: Context
    ): Notification {
        val notificationBuilder = buildBasicNotification(context, createIntent(pushData, context))
        // FCM notifications include sound. Locally created ones only vibrate and flash.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setContentTitle(pushData["title"])
        notificationBuilder.setContentText(pushData["message"])
        val notification = notificationBuilder.build()
        // FLAG_SHOW_LIGHTS is set on the built notification so the setLights colour and timing
        // apply on older devices.
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        return notification
    }

    /**
     * Create a notification object that will be displayed to the notification bar in android devices.
     *
     * @param requestId         request identifier passed to the opened screen.
     * @param title             title that will be displayed in the notification.
     * @param message           message that will be displayed as content of notification.
     * @param context           context object to reach resources.
     * @return                  notification object to be displayed to the notification bar in android devices.
     */
    fun createNotification(
        requestId: Int,
        title: String?,
        message: String?,
        context: Context
    ): Notification {
        // A logged-out user is sent to login instead of job details, keeping the request id in the
        // extras.
        var intent: Intent?
        if (UserAuth.isLoggedIn(context)) {
            intent = Intent(
                context,
                ProviderJobDetailsActivity::class.java
            )
        } else {
            intent = Intent(
                context,
                LoginActivity::class.java
            )
        }

        intent.putExtra("id_from_notification", requestId)
        // The action is the request id, so each request gets its own PendingIntent despite the
        // fixed request code.
        intent.action = requestId.toString()
        intent.putExtra("is_from_push", true)


        val notificationBuilder = buildBasicNotification(
            context,
            intent
        )
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(message)
        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        return notification
    }

    /**
     * Build a base notification which can be attached to various types of notifications.
     *
     * @param context           to access notification information.
     * @param activityIntent    intent opened when the notification is tapped.
     * @return                  a notificationCompat.Builder object that you can extend easily.
     */
    private fun buildBasicNotification(
        context: Context,
        activityIntent: Intent
    ): NotificationCompat.Builder {
        val notificationBuilder =
            NotificationCompat.Builder(context, context.getString(R.string.channel_id))
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.color = ContextCompat.getColor(context, R.color.primary)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setLights(Color.RED, 1000, 1000)
        // The builder's lights, sound and priority settings take effect only below O. From O
        // onward the channel's settings decide.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel was already given to the constructor. This repeats it for O and above.
            notificationBuilder.setChannelId(context.getString(R.string.channel_id))
        }

        // 89 is a fixed requestCode for the PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                89,
                activityIntent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT

            )
        // With autoCancel set, tapping the notification both launches this intent and dismisses
        // it.
        notificationBuilder.setContentIntent(pendingIntent)
        return notificationBuilder
    }
}
