/*
 * All three paths start from the push's data map: the history entry is built from it through Gson,
 * the in-app message gets it as a Bundle of strings, and NotificationFactory builds the system
 * notification from it. sendToken fires and forgets: it enqueues the call and only prints a
 * failure.
 */
package com.velvotia.serveturelibrary.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.VelvotiaNotification
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.serverRequest.PushTokenUpdate
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.NotificationFactory
import com.velvotia.serveturelibrary.util.NotificationHistoryManager
import com.velvotia.serveturelibrary.util.UserAuth
import org.threeten.bp.LocalDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's Firebase Cloud Messaging service. A push (its data: title, message, action and ids) is
 * kept in the notification history, dated the day it arrives, then, unless notifications are
 * silenced, shown: as the in-app dialog while a screen of the app is in front, else as a
 * notification that opens what it is about. A new token is stored and sent to the server for the
 * logged-in user; LoginManager sends the stored one at log in.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Gson turns the String map into a JSON object of string properties, so
        // VelvotiaNotification's fields are filled from the data keys that match their serialized
        // names.
        val fields = Gson().toJsonTree(data).asJsonObject
        // The data's own id is kept if present; otherwise the FCM message id fills it.
        fields.addProperty("id", data["id"] ?: remoteMessage.messageId)
        // LocalDate.toString gives the ISO year-month-day form of today in the device's default
        // zone.
        fields.addProperty("date", LocalDate.now().toString())
        NotificationHistoryManager().insertNotification(Gson().fromJson(fields, VelvotiaNotification::class.java))

        if (DataManager.isNotificationsAreDisabled()) return
        if (DataManager.isOnScreen()) {
            val extras = Bundle()
            // Every data entry becomes a string extra, so the dialog gets the same keys the push
            // carried.
            data.forEach { (key, value) -> extras.putString(key, value) }
            DataManager.getAppContext().createInAppPushMessage(data["title"] ?: "", data["message"] ?: "", extras)
        } else {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The notification id is the hash of the push id, so a later push with the same id
            // replaces the earlier notification instead of adding one; different ids can also
            // share a hash.
            manager.notify(fields["id"].asString.hashCode(), NotificationFactory.createNotificationFromFCM(data, this))
        }
    }

    override fun onNewToken(token: String) {
        UserAuth.setLastPushToken(this, token)
        // The token is stored even when logged out; it is sent now only for a logged-in user.
        if (UserAuth.isLoggedIn(this)) sendToken(this, token)
    }

    companion object {
        /**
         * Sends the push token to the server for the logged-in user: a new one, or at log in the
         * one stored while logged out.
         */
        fun sendToken(context: Context, token: String) {
            // The response is ignored whether it succeeds or not; only a network failure is
            // printed, and nothing retries.
            Server.getInstance().setPushNotification(UserAuth.getAuthToken(context), PushTokenUpdate(token)).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {}

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) = t.printStackTrace()
            })
        }
    }
}
