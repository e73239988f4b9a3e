/*
 * Reads one cancel window from JSON through Gson and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, action then
 * start then end, or values land in the wrong fields.
 */
package com.velvotia.serveturelibrary.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One cancel window of a request or of the app config: the action offered (REQUEUE, CANCEL or
 * NONE) and its bounds in hours before the request time. A bound of -1 leaves that side open.
 */
public class CancelRequestAction implements Parcelable {

    @SerializedName("action")
    private String action;

    @SerializedName("time_start")
    private int timeStart;

    @SerializedName("time_end")
    private int timeEnd;

    protected CancelRequestAction(Parcel in) {
        action = in.readString();
        timeStart = in.readInt();
        timeEnd = in.readInt();
    }

    public String getAction() {
        return action;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeInt(timeStart);
        dest.writeInt(timeEnd);
    }

    /**
     * Android looks this static field up by name to rebuild instances; createFromParcel hands each
     * parcel to the protected constructor above.
     */
    public static final Creator<CancelRequestAction> CREATOR = new Creator<CancelRequestAction>() {
        @Override
        public CancelRequestAction createFromParcel(Parcel in) {
            return new CancelRequestAction(in);
        }

        @Override
        public CancelRequestAction[] newArray(int size) {
            return new CancelRequestAction[size];
        }
    };
}
