package com.velvotia.serveturelibrary.model.targetLocation;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A worker's last known position, as get_provider_locations lists it.
 */
public class ProviderLocation {

    @SerializedName("provider_id")
    private int providerId;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public int getProviderId() {
        return providerId;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
