/*
 * Part of the stand-in for the Places SDK (see Places.java); this class is the stand-in's own
 * and not in the Places SDK. It reads the device's last known location, without the network.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Picks the freshest fix by comparing Location.getTime across enabled providers; a
 * SecurityException from any provider ends the search with null, even if another provider already
 * answered.
 */
public final class DeviceLocation {

    private DeviceLocation() {
    }

    /**
     * The most recent last known location among the enabled providers; null when there is none or
     * the app may not read the location.
     */
    @Nullable
    public static LatLng lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location latest = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return null;
            }
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        return latest == null ? null : new LatLng(latest.getLatitude(), latest.getLongitude());
    }
}
