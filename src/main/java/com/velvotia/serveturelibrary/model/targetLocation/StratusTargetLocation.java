package com.velvotia.serveturelibrary.model.targetLocation;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.velvotia.serveturelibrary.model.MeetingPlace;
import com.velvotia.serveturelibrary.model.StratusLocation;

/**
 * A target that is one of the enterprise's saved locations, optionally with the meeting place
 * inside it. The location's name stands for its address at every length.
 */
public class StratusTargetLocation extends TargetLocation {

    private StratusLocation location;
    private MeetingPlace meetingPlace;

    public StratusTargetLocation(StratusLocation location, MeetingPlace meetingPlace) {
        this.location = location;
        this.meetingPlace = meetingPlace;
    }

    protected StratusTargetLocation(Parcel in) {
        location = in.readParcelable(StratusLocation.class.getClassLoader());
        meetingPlace = in.readParcelable(MeetingPlace.class.getClassLoader());
    }

    @Override
    public LatLng getLatLng() {
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    @Override
    public String getFullAddress() {
        return getLocationName();
    }

    @Override
    public String getShortAddress() {
        return getLocationName();
    }

    @Override
    public String getSuperShortAddress() {
        return getLocationName();
    }

    @Override
    public String getLocationName() {
        return location != null ? location.getName() : null;
    }

    /**
     * The location and, when there is one, the meeting place, for example "Main Campus, Lobby".
     */
    @Override
    public String getFullLocationName() {
        String name = getLocationName();
        if (meetingPlace != null && meetingPlace.getName() != null && !meetingPlace.getName().isEmpty()) {
            return name != null ? name + ", " + meetingPlace.getName() : meetingPlace.getName();
        }
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(meetingPlace, flags);
    }

    public static final Creator<StratusTargetLocation> CREATOR = new Creator<StratusTargetLocation>() {
        @Override
        public StratusTargetLocation createFromParcel(Parcel in) {
            return new StratusTargetLocation(in);
        }

        @Override
        public StratusTargetLocation[] newArray(int size) {
            return new StratusTargetLocation[size];
        }
    };
}
