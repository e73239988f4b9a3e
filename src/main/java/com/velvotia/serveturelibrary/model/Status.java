/*
 * Holds a request status that Gson fills from the JSON keys named on each field and that Android
 * rebuilds from a Parcel through CREATOR. The parcel constructor must read color, type and name in
 * exactly the order writeToParcel writes them.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A request's status: its type (one of Request's ACTIVE ... WAITING_DECISION), the name shown for
 * it and the colour the server gives it. Request reads and changes the fields directly.
 */
public class Status implements Parcelable {

    @SerializedName("color")
    public String color;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    /**
     * Leaves color and name null; Parcel writes a null string and reads it back as null.
     */
    public Status(int type) {
        this.type = type;
    }

    public Status(String color, int type, String name) {
        this.color = color;
        this.type = type;
        this.name = name;
    }

    protected Status(Parcel in) {
        color = in.readString();
        type = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeInt(type);
        dest.writeString(name);
    }

    /**
     * Android finds this public static field by name when it rebuilds a Status from a parcel.
     */
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
