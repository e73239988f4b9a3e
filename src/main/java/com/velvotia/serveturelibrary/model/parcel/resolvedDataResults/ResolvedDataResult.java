/*
 * Base of the parcelable result types: it keeps the attribute id that each subclass writes first
 * to its Parcel and reads back first, and leaves the value and its parcelling to the subclass.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcelable;

/**
 * A resolved value for one attribute id, in a form that travels between screens as a Parcelable.
 * Each subclass holds one type of value and writes the attribute id first.
 */
public abstract class ResolvedDataResult<T> implements Parcelable {

    int attributeId;

    public ResolvedDataResult() {
    }

    public ResolvedDataResult(int attributeId) {
        this.attributeId = attributeId;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public abstract T getResolvedData();
}
