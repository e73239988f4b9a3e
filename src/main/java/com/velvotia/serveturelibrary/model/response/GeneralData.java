/*
 * Gson reads it from the marketplace JSON by field name, and it passes between Android components
 * as a Parcelable. The Parcel constructor reads name then content, the same order in which
 * writeToParcel writes them.
 */
package com.velvotia.serveturelibrary.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named entry of a marketplace's general data; the content is free text, often a JSON
 * document the reader parses itself. The field names are the JSON keys.
 */
public class GeneralData implements Parcelable {

    public String data_name;
    public String data_content;

    protected GeneralData(Parcel in) {
        data_name = in.readString();
        data_content = in.readString();
    }

    public String getData_content() {
        return data_content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data_name);
        dest.writeString(data_content);
    }

    /**
     * Android finds this field by name when unparcelling; each instance comes from the Parcel
     * constructor.
     */
    public static final Creator<GeneralData> CREATOR = new Creator<GeneralData>() {
        @Override
        public GeneralData createFromParcel(Parcel in) {
            return new GeneralData(in);
        }

        @Override
        public GeneralData[] newArray(int size) {
            return new GeneralData[size];
        }
    };
}
