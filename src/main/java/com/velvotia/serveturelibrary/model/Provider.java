/*
 * Gives a request's provider list a parcelable element type. With no fields, writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so a parcelled provider comes back as an empty
 * object. Any field added here must be written and read in the same order.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A provider listed on a request. The request only carries the list along, so nothing of a
 * provider is read yet.
 */
public class Provider implements Parcelable {

    public Provider() {
    }

    protected Provider(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };
}
