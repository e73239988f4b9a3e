/*
 * Carries one ListChoice for one attribute id across a Parcel. writeToParcel writes the id and
 * then the choice, and the Parcel constructor, reached through CREATOR, reads them in that order,
 * so a change to one side must be made to the other.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvotia.serveturelibrary.model.ListChoice;

/**
 * Parcelable result that holds the chosen ListChoice, or null, for one attribute id.
 */
public class SingleChoiceResolvedDataResult extends ResolvedDataResult<ListChoice> implements Parcelable {

    ListChoice resolvedData;

    public SingleChoiceResolvedDataResult() {
    }

    public SingleChoiceResolvedDataResult(int attributeId, ListChoice resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected SingleChoiceResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // The ListChoice class loader lets readParcelable resolve the class name written before
        // the choice; a null choice reads back as null.
        resolvedData = in.readParcelable(ListChoice.class.getClassLoader());
    }

    @Override
    public ListChoice getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        // Passing flags on lets the choice see the same write conditions as this result.
        dest.writeParcelable(resolvedData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleChoiceResolvedDataResult> CREATOR = new Creator<SingleChoiceResolvedDataResult>() {
        @Override
        public SingleChoiceResolvedDataResult createFromParcel(Parcel in) {
            return new SingleChoiceResolvedDataResult(in);
        }

        @Override
        public SingleChoiceResolvedDataResult[] newArray(int size) {
            return new SingleChoiceResolvedDataResult[size];
        }
    };
}
