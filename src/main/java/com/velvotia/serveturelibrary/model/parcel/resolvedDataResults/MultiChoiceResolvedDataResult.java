/*
 * Carries a list of ListChoice values for one attribute id across a Parcel. writeToParcel writes
 * the int id and then the list as typed entries. The Parcel constructor, used by CREATOR, reads
 * the id and rebuilds the list with ListChoice.CREATOR, so every entry must be a ListChoice.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvotia.serveturelibrary.model.ListChoice;

import java.util.ArrayList;

/**
 * Parcelable result that holds the chosen ListChoices, or null, for one attribute id.
 */
public class MultiChoiceResolvedDataResult extends ResolvedDataResult<ArrayList<ListChoice>> implements Parcelable {

    ArrayList<ListChoice> resolvedData;

    public MultiChoiceResolvedDataResult() {
    }

    public MultiChoiceResolvedDataResult(int attributeId, ArrayList<ListChoice> resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads in the order writeToParcel writes: attributeId, then the value.
     */
    protected MultiChoiceResolvedDataResult(Parcel in) {
        attributeId = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a missing
        // selection stays null rather than becoming an empty list.
        resolvedData = in.createTypedArrayList(ListChoice.CREATOR);
    }

    @Override
    public ArrayList<ListChoice> getResolvedData() {
        return resolvedData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeTypedList(resolvedData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiChoiceResolvedDataResult> CREATOR = new Creator<MultiChoiceResolvedDataResult>() {
        @Override
        public MultiChoiceResolvedDataResult createFromParcel(Parcel in) {
            return new MultiChoiceResolvedDataResult(in);
        }

        @Override
        public MultiChoiceResolvedDataResult[] newArray(int size) {
            return new MultiChoiceResolvedDataResult[size];
        }
    };
}
