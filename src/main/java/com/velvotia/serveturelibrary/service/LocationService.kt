/*
 * Registers for periodic location updates that are delivered as broadcasts to
 * LocationAlarmReceiver rather than to this service. Each start command rebuilds the same
 * broadcast PendingIntent and picks the best enabled fine-accuracy provider. If either location
 * permission is held, it replaces any earlier registration with a fresh one. Binding yields no
 * interface.
 */
package com.velvotia.serveturelibrary.service

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import com.velvotia.serveturelibrary.receiver.LocationAlarmReceiver

class LocationService: Service() {
    /**
     * START_STICKY asks the system to recreate the service after it is killed, which calls
     * onStartCommand and so handleCommand again.
     */
    private var startMode: Int = START_STICKY
    private var binder: IBinder? = null
    private var allowRebind: Boolean = false

    override fun onCreate() {
        Log.d("LocationAlarm", "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleCommand()
        return startMode
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d("LocationAlarm", "onBind")
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        return allowRebind
    }

    override fun onRebind(intent: Intent) {
    }

    private fun handleCommand() {
        val ctx = this

        val intent = Intent(ctx, LocationAlarmReceiver::class.java)
        // Android 12 and later require an explicit mutability flag, and a mutable intent lets the
        // location manager add the location to the broadcast it delivers.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        Log.d("LocationAlarm", "listening for updates")

        (getSystemService(LOCATION_SERVICE) as LocationManager).let { manager ->
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_FINE

            val enabledOnly = true
            manager.getBestProvider(criteria, enabledOnly)?.let { provider ->
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // 5 * 60 * 1000 = 300000 ms; with a zero distance threshold, only this
                    // interval throttles updates.
                    val minTimeMillis = 5 * 60 * 1000L // 5 minutes
                    val minDistanceMeters = 0f // 0 meters
                    // The same receiver intent and request code 0 give the same PendingIntent on
                    // every call, so removing it first keeps repeated start commands from stacking
                    // registrations.
                    manager.removeUpdates(pendingIntent)
                    manager.requestLocationUpdates(provider, minTimeMillis, minDistanceMeters, pendingIntent)
                }
            }
        }
    }
}
