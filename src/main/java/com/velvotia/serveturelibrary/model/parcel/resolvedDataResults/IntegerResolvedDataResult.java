/*
 * Carries an attribute id with a nullable Integer result and flattens both into a Parcel. A
 * one-byte presence flag comes before the value, which is how null survives the round trip. The
 * Parcel constructor reads the fields back in the order writeToParcel wrote them.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

public class IntegerResolvedDataResult extends ResolvedDataResult<Integer> implements Parcelable {

    public IntegerResolvedDataResult() {
    }

    public IntegerResolvedDataResult(int attributeId, Integer resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    Integer resolvedData;

    @Override
    public Integer getResolvedData() {
        return resolvedData;
    }

    /**
     * Reached through CREATOR; reading any field out of order would shift every later read.
     */
    protected IntegerResolvedDataResult(Parcel in) {
        // Fetch the attributeId information out of the Parcel
        attributeId = in.readInt();

        // Fetch the resolvedData. Check whether it is 'null' by fetching the
        // parc of data that was written using that information
        if (in.readByte() == 0) { // null
            resolvedData = null;
        } else {
            resolvedData = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);

        // Example: id 7 with value 5 writes 7, 1, 5, while id 7 with null writes just 7 and 0, so
        // the reader sees the 0 and skips the int.
        if (resolvedData == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(resolvedData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntegerResolvedDataResult> CREATOR = new Creator<IntegerResolvedDataResult>() {

        @Override
        public IntegerResolvedDataResult createFromParcel(Parcel in) {
            return new IntegerResolvedDataResult(in);
        }

        @Override
        public IntegerResolvedDataResult[] newArray(int size) {
            return new IntegerResolvedDataResult[size];
        }
    };

}
