/*
 * Converts map coordinates and geocoder addresses into android Location objects. Every conversion
 * ends in LatLng.toLocation, so each Location made here carries only a latitude and a longitude.
 */
package com.velvotia.serveturelibrary.util

import android.location.Address
import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * A Location with these coordinates and no provider name.
 */
fun LatLng.toLocation(): Location {
    return Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}

/**
 * A Location at the address's coordinates.
 */
fun Address.getLocation(): Location {
    return LatLng(latitude, longitude).toLocation()
}

/**
 * The place of the first address of a geocoder result, or null when the result is null or empty.
 */
fun List<Address>?.firstOrDefault(): Location? = this?.firstOrNull()?.getLocation()
