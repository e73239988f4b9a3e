/*
 * Holds one geocoding address part, filled from JSON by Gson through the SerializedName keys and
 * passed on as a Parcelable. writeToParcel writes the long name, the short name and the types in
 * that order. The Parcel constructor, reached through CREATOR, reads them in the same order.
 */
package com.velvotia.serveturelibrary.model.placeSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a geocoded address (street number, route, locality ...) as the geocoding answer
 * gives it: its long and short name and the types it has.
 */
public class AddressComponent implements Parcelable {

    @SerializedName("long_name")
    private String longName;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("types")
    private List<String> types = new ArrayList<>();

    protected AddressComponent(Parcel in) {
        // Each read must match the write order in writeToParcel; reordering either side swaps the
        // two names.
        longName = in.readString();
        shortName = in.readString();
        // createStringArrayList gives back null when a null list was written, so a null types list
        // survives the trip.
        types = in.createStringArrayList();
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longName);
        dest.writeString(shortName);
        dest.writeStringList(types);
    }

    public static final Creator<AddressComponent> CREATOR = new Creator<AddressComponent>() {
        @Override
        public AddressComponent createFromParcel(Parcel in) {
            return new AddressComponent(in);
        }

        @Override
        public AddressComponent[] newArray(int size) {
            return new AddressComponent[size];
        }
    };
}
