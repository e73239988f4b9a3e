/*
 * Carries one String for one attribute id across a Parcel. writeToParcel writes the id and then
 * the text, and the Parcel constructor, reached through CREATOR, reads them in that same order.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result that holds a text value for one attribute id.
 */
public class TextResolvedDataResult extends ResolvedDataResult<String> implements Parcelable {

    String resolvedData;

    public TextResolvedDataResult() {
    }

    public TextResolvedDataResult(int attributeId, String resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected TextResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // writeString and readString keep null apart from the empty string, so an unset text stays
        // null after the trip.
        resolvedData = in.readString();
    }

    @Override
    public String getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        // The text goes after the id because the reading constructor takes the id first.
        dest.writeString(resolvedData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextResolvedDataResult> CREATOR = new Creator<TextResolvedDataResult>() {
        @Override
        public TextResolvedDataResult createFromParcel(Parcel in) {
            return new TextResolvedDataResult(in);
        }

        @Override
        public TextResolvedDataResult[] newArray(int size) {
            return new TextResolvedDataResult[size];
        }
    };
}
