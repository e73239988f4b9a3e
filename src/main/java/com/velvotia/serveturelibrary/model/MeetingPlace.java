/*
 * Lists the meeting places of a saved location for a single-choice picker. Gson fills the place id
 * and name, and ServerModelRequest takes one from a "place" attribute. The id is boxed so that a
 * placeholder can have none. getSelected always answers false, so no place shows as preselected.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A meeting place inside a saved location, picked from a list like any single choice. The
 * placeholders "Choose" and "NA" are made with a name only and have no id.
 */
public class MeetingPlace implements SingleChoiceItem, Serializable {

    @SerializedName("place_id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public MeetingPlace() {
    }

    protected MeetingPlace(Parcel in) {
        // readValue pairs with the writeValue in writeToParcel, which keeps a placeholder's null
        // id null across a parcel.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
    }

    /**
     * Null for a placeholder.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name is the only settable field; the id comes only from JSON or a parcel.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getItemDisplay() {
        return name;
    }

    @Override
    public boolean getSelected() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    public static final Creator<MeetingPlace> CREATOR = new Creator<MeetingPlace>() {
        @Override
        public MeetingPlace createFromParcel(Parcel in) {
            return new MeetingPlace(in);
        }

        @Override
        public MeetingPlace[] newArray(int size) {
            return new MeetingPlace[size];
        }
    };
}
