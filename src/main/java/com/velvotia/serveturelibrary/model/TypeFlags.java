/*
 * Holds per-attribute presentation flags, filled by Gson from the JSON keys or rebuilt from a
 * Parcel through CREATOR. Being both Parcelable and Serializable lets it cross screens either way.
 * The parcel constructor reads sort as an int and then the three booleans as single bytes, in the
 * order writeToParcel writes them.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How an attribute is presented: whether it is shown, whether a value is required, whether it can
 * be edited, and how its choices are ordered (0 keeps the server's order; any other value sorts
 * them by their text).
 */
public class TypeFlags implements Parcelable, Serializable {

    @SerializedName("sort")
    private int sort;

    @SerializedName("display")
    private boolean display;

    @SerializedName("required")
    private boolean required;

    @SerializedName("read_only")
    private boolean readOnly;

    public TypeFlags(int sort, boolean display, boolean required, boolean readOnly) {
        this.sort = sort;
        this.display = display;
        this.required = required;
        this.readOnly = readOnly;
    }

    protected TypeFlags(Parcel in) {
        sort = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        display = in.readByte() != 0;
        required = in.readByte() != 0;
        readOnly = in.readByte() != 0;
    }

    public boolean shouldDisplay() {
        return display;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Only zero means no sorting: sort 0 gives false, while 1, 2 or -1 all give true.
     */
    public boolean shouldSort() {
        return sort != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sort);
        // Each flag goes as one byte, true as 1 and false as 0, which the != 0 test on read turns
        // back into the boolean.
        dest.writeByte((byte) (display ? 1 : 0));
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (readOnly ? 1 : 0));
    }

    public static final Creator<TypeFlags> CREATOR = new Creator<TypeFlags>() {
        @Override
        public TypeFlags createFromParcel(Parcel in) {
            return new TypeFlags(in);
        }

        @Override
        public TypeFlags[] newArray(int size) {
            return new TypeFlags[size];
        }
    };
}
