/*
 * A Robolectric shadow of LocationServices that returns a dynamic Proxy as the fused location
 * client. One handler receives every call on the proxy and reads the last known location at call
 * time, so a location set between calls is seen by the next call.
 */
package com.velvotia.hospitalityjobsworknow.start

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for Google Play services' fused location, which is the device's and can't run here
 * (robolectric.properties applies it to the start and to every test). It answers with the
 * device's own last known location, Robolectric's LocationManager's (which a run or a test sets,
 * e.g. AppStart.placeDevice): getLastLocation gives it, requestLocationUpdates hands it to the
 * callback once, and every other call succeeds with nothing.
 */
@Implements(LocationServices::class)
class DeviceLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                val last = lastKnown(context)
                when {
                    // When the device has no location yet, the Task succeeds with null.
                    method.name == "getLastLocation" -> Tasks.forResult(last)
                    method.name == "requestLocationUpdates" && last != null -> {
                        // The callback and an optional Looper are picked from the arguments by
                        // type, so any overload the app calls works; without a Looper, the main
                        // looper is used.
                        val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                        val looper = args?.firstOrNull { it is Looper } as Looper? ?: Looper.getMainLooper()
                        // Posted rather than called directly, so the result arrives only when the
                        // looper is idled, for example by AppStart's tick.
                        callback?.let { Handler(looper).post { it.onLocationResult(LocationResult.create(listOf(last))) } }
                        Tasks.forResult(null)
                    }
                    // With no location, requestLocationUpdates falls through to here: its Task
                    // succeeds and no callback is posted.
                    Task::class.java.isAssignableFrom(method.returnType) -> Tasks.forResult(null)
                    else -> null
                }
            } as FusedLocationProviderClient

        private fun lastKnown(context: Context): Location? {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The GPS location is preferred, then the network provider's location.
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
    }
}
