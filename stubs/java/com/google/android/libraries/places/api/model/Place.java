/*
 * Stand-in for the Places SDK's Place: the served Places versions lack the API the app calls, so
 * this stand-in lets the app build and run. It is not the Places SDK.
 *
 * A stand-in place holds only an address (what the user typed, if anything) and a location (the
 * device's); it has no address components.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/**
 * getId and getName are absent even though Field names them, and getAddressComponents always
 * returns null.
 */
public final class Place {

    @Nullable
    private final String address;
    @Nullable
    private final LatLng latLng;

    public Place(@Nullable String address, @Nullable LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public AddressComponents getAddressComponents() {
        return null;
    }

    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        ADDRESS,
        ADDRESS_COMPONENTS
    }
}
