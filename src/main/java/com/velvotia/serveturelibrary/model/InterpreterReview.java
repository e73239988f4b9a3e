/*
 * Lets a review travel inside a parcelled request. The class holds no fields, so writeToParcel
 * writes nothing and the Parcel constructor reads nothing. Any field added must be written and
 * read in the same order in both.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The review given for a completed request. A request only keeps it and carries it along.
 */
public class InterpreterReview implements Parcelable {

    public InterpreterReview() {
    }

    protected InterpreterReview(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<InterpreterReview> CREATOR = new Creator<InterpreterReview>() {
        @Override
        public InterpreterReview createFromParcel(Parcel in) {
            return new InterpreterReview(in);
        }

        @Override
        public InterpreterReview[] newArray(int size) {
            return new InterpreterReview[size];
        }
    };
}
