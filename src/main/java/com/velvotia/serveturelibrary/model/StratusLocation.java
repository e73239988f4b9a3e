/*
 * Stores a saved location that Gson fills from the server keys and that can cross screens either
 * as a Parcel or by Java serialization. As a SingleChoiceItem it shows its name and never starts
 * checked. The parcel constructor and writeToParcel must keep the same field order: id, name,
 * latitude, longitude, radius.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the enterprise's saved locations: its id, name, centre and the radius in metres within
 * which a point on the map counts as this location. It is offered in the location list as a
 * single choice showing its name.
 */
public class StratusLocation implements SingleChoiceItem, Serializable {

    /**
     * No setter: the id and the radius come only from JSON or a parcel.
     */
    @SerializedName("location_id")
    private int locationId;

    @SerializedName("name")
    private String name;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("radius")
    private double radius;

    /**
     * Leaves the id 0, the name null and the coordinates and radius 0 until they are set.
     */
    public StratusLocation() {
    }

    /**
     * Reads the five values in the order writeToParcel writes them; reordering one side alone
     * swaps values, e.g. the latitude lands in longitude.
     */
    protected StratusLocation(Parcel in) {
        locationId = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readDouble();
    }

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public String getItemDisplay() {
        return name;
    }

    @Override
    public boolean getSelected() {
        // Always false, so a location list opens with nothing checked.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(radius);
    }

    public static final Creator<StratusLocation> CREATOR = new Creator<StratusLocation>() {
        @Override
        public StratusLocation createFromParcel(Parcel in) {
            return new StratusLocation(in);
        }

        @Override
        public StratusLocation[] newArray(int size) {
            return new StratusLocation[size];
        }
    };
}
