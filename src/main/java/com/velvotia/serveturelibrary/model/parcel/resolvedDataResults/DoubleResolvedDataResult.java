/*
 * Pairs an attribute id with a resolved Double and carries both through a Parcel via CREATOR;
 * writeToParcel and the parcel constructor must keep the same order of the id and the value.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result that holds a nullable Double for one attribute id; writeValue records a null.
 */
public class DoubleResolvedDataResult extends ResolvedDataResult<Double> implements Parcelable {

    Double resolvedData;

    /**
     * Leaves resolvedData null.
     */
    public DoubleResolvedDataResult() {
    }

    public DoubleResolvedDataResult(int attributeId, Double resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected DoubleResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // readValue returns the boxed Double, or null when null was written, so the cast never
        // unboxes.
        resolvedData = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public Double getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        // The value goes after the id with the type tag writeValue adds, which readValue on the
        // other side expects.
        dest.writeValue(resolvedData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoubleResolvedDataResult> CREATOR = new Creator<DoubleResolvedDataResult>() {
        @Override
        public DoubleResolvedDataResult createFromParcel(Parcel in) {
            return new DoubleResolvedDataResult(in);
        }

        @Override
        public DoubleResolvedDataResult[] newArray(int size) {
            return new DoubleResolvedDataResult[size];
        }
    };
}
