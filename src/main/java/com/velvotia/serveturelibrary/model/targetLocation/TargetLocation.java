package com.velvotia.serveturelibrary.model.targetLocation;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where a request takes place. Each kind (a typed address, a saved Stratus location) describes
 * itself at the lengths the screens show; a value it cannot give is null.
 */
public abstract class TargetLocation implements Parcelable {

    public abstract LatLng getLatLng();

    public abstract String getFullAddress();

    public abstract String getShortAddress();

    public abstract String getSuperShortAddress();

    public abstract String getLocationName();

    public abstract String getFullLocationName();
}
