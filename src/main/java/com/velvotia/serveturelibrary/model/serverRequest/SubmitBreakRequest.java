/*
 * Holds one break action, for sending as JSON or passing in a Parcel. Gson maps the public fields
 * straight to keys of the same names. The Parcel constructor reads them in the order writeToParcel
 * writes them.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One break action of a request: 1 starts a break, 2 ends it, at a UTC time written MMddyyyy
 * HHmm. Sent to submit_break, and listed with the same fields in a request's breaks. The field
 * names are the JSON keys.
 */
public class SubmitBreakRequest implements Parcelable {

    public int request_id;
    public double latitude;
    public double longitude;
    public String break_datetime;
    public int break_action;

    /**
     * breakDatetime is stored as given, with no check of its format.
     */
    public SubmitBreakRequest(int requestId, double latitude, double longitude, String breakDatetime, int breakAction) {
        this.request_id = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.break_datetime = breakDatetime;
        this.break_action = breakAction;
    }

    /**
     * Must read request_id, latitude, longitude, break_datetime and break_action in exactly this
     * order, as writeToParcel writes them. A change in one method needs the same change in the
     * other.
     */
    protected SubmitBreakRequest(Parcel in) {
        request_id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        break_datetime = in.readString();
        break_action = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(request_id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(break_datetime);
        dest.writeInt(break_action);
    }

    public static final Creator<SubmitBreakRequest> CREATOR = new Creator<SubmitBreakRequest>() {
        @Override
        public SubmitBreakRequest createFromParcel(Parcel in) {
            return new SubmitBreakRequest(in);
        }

        @Override
        public SubmitBreakRequest[] newArray(int size) {
            return new SubmitBreakRequest[size];
        }
    };
}
