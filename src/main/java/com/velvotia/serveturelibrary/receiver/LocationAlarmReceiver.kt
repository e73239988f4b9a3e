/*
 * Handles location broadcasts: every new position is stored locally for any user, but it is
 * reported to the server only for a logged-in worker.
 */
package com.velvotia.serveturelibrary.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.UserAuth

/**
 * Receives the location updates LocationService asked for: keeps the newest position as the
 * user's location and reports it to the server while a worker is logged in.
 */
class LocationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without a location extra are ignored.
        val location = intent.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED) ?: return
        LocationUtil.saveUserLocation(location)
        // Both checks are needed: a logged-out user or one who is not a worker keeps the saved
        // location without a server call.
        if (UserAuth.isLoggedIn(context) && UserAuth.isProvider(context)) {
            DataManager.callSetCurrentLocationApi()
        }
    }
}
