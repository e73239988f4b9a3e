/*
 * Carries one MeetingPlace for one attribute id across a Parcel. writeToParcel puts the id and
 * then the place with its class name. The Parcel constructor, reached through CREATOR, reads them
 * in the same order.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvotia.serveturelibrary.model.MeetingPlace;

/**
 * Parcelable result that holds the chosen MeetingPlace, or null, for one attribute id.
 */
public class PlaceResolvedDataResult extends ResolvedDataResult<MeetingPlace> implements Parcelable {

    MeetingPlace resolvedData;

    public PlaceResolvedDataResult() {
    }

    public PlaceResolvedDataResult(int attributeId, MeetingPlace resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected PlaceResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // readParcelable needs MeetingPlace's class loader to find the class named in the Parcel;
        // a null written by writeParcelable comes back as null.
        resolvedData = in.readParcelable(MeetingPlace.class.getClassLoader());
    }

    @Override
    public MeetingPlace getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        // flags are passed on so the place writes itself under the same conditions as this result.
        dest.writeParcelable(resolvedData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaceResolvedDataResult> CREATOR = new Creator<PlaceResolvedDataResult>() {
        @Override
        public PlaceResolvedDataResult createFromParcel(Parcel in) {
            return new PlaceResolvedDataResult(in);
        }

        @Override
        public PlaceResolvedDataResult[] newArray(int size) {
            return new PlaceResolvedDataResult[size];
        }
    };
}
