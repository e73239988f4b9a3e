/*
 * Carries a request's provider between the JSON answer and Android screens. Gson fills the id,
 * status and coordinates by their JSON names. The Parcel constructor and writeToParcel move the
 * same four fields in the same order, so the two must change together. The coordinates are boxed
 * Doubles so that an unknown position stays null through both paths.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * The provider (worker) of a request as the requester sees it: the provider id, the answer status
 * and the last known position.
 */
public class Interpreter implements Parcelable {

    @SerializedName("provider_id")
    private int id;

    @SerializedName("status")
    private int status;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    public Interpreter() {
    }

    protected Interpreter(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        // readValue mirrors the writeValue in writeToParcel, which keeps a null coordinate null
        // instead of turning it into 0.0.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public int getInterpreterId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null until a position is known.
     */
    public LatLng getLatLng() {
        // One coordinate alone is not a position, so a half-filled pair also yields null.
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    public void setLatLng(LatLng latLng) {
        // A null LatLng clears both coordinates, so getLatLng returns null afterwards.
        latitude = latLng != null ? latLng.latitude : null;
        longitude = latLng != null ? latLng.longitude : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    public static final Creator<Interpreter> CREATOR = new Creator<Interpreter>() {
        @Override
        public Interpreter createFromParcel(Parcel in) {
            return new Interpreter(in);
        }

        @Override
        public Interpreter[] newArray(int size) {
            return new Interpreter[size];
        }
    };
}
