/*
 * Carries a nullable Boolean for one attribute id across a Parcel. writeToParcel puts the int id
 * and then the value. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two sides must change together.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result that holds a nullable Boolean for one attribute id; writeValue records a null.
 */
public class FlagResolvedDataResult extends ResolvedDataResult<Boolean> implements Parcelable {

    Boolean resolvedData;

    public FlagResolvedDataResult() {
    }

    public FlagResolvedDataResult(int attributeId, Boolean resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected FlagResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // readValue gives back null when writeValue recorded a null. Unlike a primitive boolean,
        // this keeps an unset flag apart from false after the round trip.
        resolvedData = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public Boolean getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeValue(resolvedData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlagResolvedDataResult> CREATOR = new Creator<FlagResolvedDataResult>() {
        @Override
        public FlagResolvedDataResult createFromParcel(Parcel in) {
            return new FlagResolvedDataResult(in);
        }

        @Override
        public FlagResolvedDataResult[] newArray(int size) {
            return new FlagResolvedDataResult[size];
        }
    };
}
