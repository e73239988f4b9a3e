/*
 * Static helpers for location work: they check location permission and device location services,
 * open the matching system settings screens, measure and convert distances, and build a Google
 * Maps directions URI. The last known position is kept through DataManager under the keys
 * "lastLat" and "lastLon". saveUserLocation writes those keys and getUserLocation reads the same
 * keys back. Every method is @JvmStatic, so Java callers can use them without the object instance.
 */
package com.velvotia.serveturelibrary.util

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode

object LocationUtil {

    @JvmStatic
    fun checkLocationPermission(context: Context?): Boolean {
        // A null context counts as "no permission" and returns false instead of throwing.
        if (context == null) return false
        // Either the fine or the coarse grant is enough, and the fine check runs first.
        return permissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @JvmStatic
    fun checkLocationServices(context: Context): Boolean {

        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The compat call answers whether device location is switched on across API levels.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    // Check both location services and permission
    @JvmStatic
    fun hasBothLocationServicesAndPermission(context: Context): Boolean {
        // Because && short-circuits, the permission check runs only when location services are on.
        return checkLocationServices(context) && checkLocationPermission(context)
    }

    // ------------------------------------------------------
    // DIALOG FOR GPS OFF
    // ------------------------------------------------------

    @JvmStatic
    fun showLocationServicesNotEnabledDialog(context: Context) {
        // The only button opens the system location-source screen, and no result comes back to the
        // caller.
        AlertDialog.Builder(context)
            .setTitle("Enable Location")
            .setMessage("Please enable location in Settings.")
            .setPositiveButton("OK") { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .create()
            .show()
    }

    @JvmStatic
    fun navigateToAppSettings(context: Context) {
        // Opens the app's settings; the user can allow location manually.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme URI with this app's package name opens this app's own details page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    // distance in meters
    @JvmStatic
    fun distanceBetweenLocationsInMeters(
        startLat: Double,
        startLong: Double,
        endLat: Double,
        endLong: Double
    ): Int {
        // These Location objects only carry coordinates for distanceTo.
        val startLocation: Location = Location("").apply {
            latitude = startLat
            longitude = startLong
        }

        val endLocation: Location = Location("").apply {
            latitude = endLat
            longitude = endLong
        }

        // distanceTo gives metres as a Float, and toInt truncates toward zero, so 152.9 becomes
        // 152.
        return startLocation.distanceTo(endLocation).toInt()
    }

    // save location
    @JvmStatic
    fun saveUserLocation(location: Location) {
        // These keys must match the ones getUserLocation reads.
        DataManager.putDoubleValueWithKey("lastLat", location.latitude)
        DataManager.putDoubleValueWithKey("lastLon", location.longitude)
    }

    @JvmStatic
    fun getUserLocation(): LatLng {
        val lat: Double = DataManager.doubleValueWithKey("lastLat")
        val lon: Double = DataManager.doubleValueWithKey("lastLon")

        return LatLng(lat, lon)
    }

    /*
     *  round function to return input number as rounded decimal number
     */
    @JvmStatic
    fun round(value: Double, places: Int): Double {
        // A negative places value throws IllegalArgumentException.
        require(places >= 0)

        // BigDecimal(Double) keeps the exact binary value, so round(2.675, 2) gives 2.67 because
        // 2.675 is stored slightly below itself, while round(0.125, 2) gives 0.13 under HALF_UP.
        var bd: BigDecimal? = BigDecimal(value)
        bd = bd?.setScale(places, RoundingMode.HALF_UP)
        return bd!!.toDouble()
    }

    @JvmStatic
    fun googleMapsAddressUrl(latLng: LatLng?): Uri {
        // daddr sets the directions destination as "latitude,longitude".
        val intentUri =
            Uri.parse("http://maps.google.com/maps?daddr=" + latLng?.latitude + "," + latLng?.longitude)
        return intentUri
    }


    /*
     *  convert from metre to mile
     */
    @JvmStatic
    fun meterToMile(meter: Double): Double {

        /*
        1 mile = 1609.344 meter (by definition)
        1 meter = 1 / 1609.344 mile = 0.000621371192 mile
         */

        return 0.000621371192 * meter
    }

    /*
     *  convert from mile to meter
     */
    @JvmStatic
    fun mileToMeter(mile: Double): Double {

        /*
        1 mile = 1609.34 meter
         */

        return 1609.34 * mile
    }
}
