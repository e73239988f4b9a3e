/*
 * Wraps an attribute id and its resolved image field so the pair can pass through Android's
 * Parcel. writeToParcel writes the id and then the nested image. The Parcel constructor reads them
 * back in that same order, and CREATOR is the entry point the framework uses to rebuild instances.
 */
package com.velvotia.serveturelibrary.model.parcel.resolvedDataResults;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;

public class ImageResolvedDataResults extends ResolvedDataResult<ImageDynamicField> implements Parcelable {

    ImageDynamicField resolvedData;

    public ImageResolvedDataResults() {
    }

    public ImageResolvedDataResults(int attributeId, ImageDynamicField resolvedData) {
        super(attributeId);

        this.resolvedData = resolvedData;
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping the two reads would misalign the stream.
     */
    protected ImageResolvedDataResults(Parcel in) {
        attributeId = in.readInt();
        // The image type's own class loader is passed so the nested Parcelable class can be
        // located when unparcelling.
        resolvedData = in.readParcelable(ImageDynamicField.class.getClassLoader());
    }

    public static final Creator<ImageResolvedDataResults> CREATOR = new Creator<ImageResolvedDataResults>() {
        @Override
        public ImageResolvedDataResults createFromParcel(Parcel in) {
            return new ImageResolvedDataResults(in);
        }

        @Override
        public ImageResolvedDataResults[] newArray(int size) {
            return new ImageResolvedDataResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeParcelable(resolvedData, flags);
    }

    @Override
    public ImageDynamicField getResolvedData() {
        return resolvedData;
    }
}
