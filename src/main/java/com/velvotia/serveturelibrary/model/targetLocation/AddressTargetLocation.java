/*
 * Wraps an Android Address as a target location and as a list choice. Every text getter builds its
 * string from the address fields with addIfPresent, which drops null and empty parts. It then uses
 * join, which joins the rest with ", " or gives null when none are left. The shorter forms fall
 * back to longer ones: the location name falls back to the short address, and the short address to
 * the full one. Only the Address goes through the Parcel.
 */
package com.velvotia.serveturelibrary.model.targetLocation;

import android.location.Address;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A target given as a street address, for example one picked on the map. It is also offered as a
 * choice in the location list, so it is a SingleChoiceItem showing its address.
 */
public class AddressTargetLocation extends TargetLocation implements SingleChoiceItem {

    /**
     * Public and may be null; every getter checks it and then returns null.
     */
    public Address address;

    public AddressTargetLocation(Address address) {
        this.address = address;
    }

    protected AddressTargetLocation(Parcel in) {
        address = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public LatLng getLatLng() {
        // Both coordinates must be present. An address with neither or only one gives null, not a
        // point at 0,0.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            return new LatLng(address.getLatitude(), address.getLongitude());
        }
        return null;
    }

    /**
     * The address lines joined with ", "; without lines, street, city, state and postal code.
     */
    @Override
    public String getFullAddress() {
        if (address == null) return null;
        List<String> parts = new ArrayList<>();
        // getMaxAddressLineIndex is -1 for an address without lines, so the loop then never runs.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addIfPresent(parts, address.getAddressLine(i));
        }
        // Example: no lines, sub-thoroughfare "12", thoroughfare "Main St", locality
        // "Springfield", no admin area and postal code "12345" give "12 Main St, Springfield,
        // 12345".
        if (parts.isEmpty()) {
            addIfPresent(parts, getStreet());
            addIfPresent(parts, address.getLocality());
            addIfPresent(parts, address.getAdminArea());
            addIfPresent(parts, address.getPostalCode());
        }
        return join(parts);
    }

    /**
     * Street and city, for example "12 Main St, Springfield".
     */
    @Override
    public String getShortAddress() {
        if (address == null) return null;
        List<String> parts = new ArrayList<>();
        addIfPresent(parts, getStreet());
        addIfPresent(parts, address.getLocality());
        // With neither street nor city, the full address is used, which may itself be null.
        return parts.isEmpty() ? getFullAddress() : join(parts);
    }

    /**
     * The city alone, else the short address.
     */
    @Override
    public String getSuperShortAddress() {
        if (address == null) return null;
        String locality = address.getLocality();
        // An empty city counts as absent.
        return locality != null && !locality.isEmpty() ? locality : getShortAddress();
    }

    /**
     * The place's own name, else its first address line.
     */
    @Override
    public String getLocationName() {
        if (address == null) return null;
        String featureName = address.getFeatureName();
        if (featureName != null && !featureName.isEmpty()) return featureName;
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : getShortAddress();
    }

    @Override
    public String getFullLocationName() {
        return getFullAddress();
    }

    @Override
    public String getItemDisplay() {
        return getFullAddress();
    }

    @Override
    public boolean getSelected() {
        // Always false, whatever the address.
        return false;
    }

    /**
     * Called only after the getters' null check, so address is non-null here. The number and
     * street name are joined with one space, or the result is null when both are missing.
     */
    private String getStreet() {
        List<String> parts = new ArrayList<>();
        addIfPresent(parts, address.getSubThoroughfare());
        addIfPresent(parts, address.getThoroughfare());
        if (parts.isEmpty()) return null;
        StringBuilder street = new StringBuilder();
        for (String part : parts) {
            if (street.length() > 0) street.append(' ');
            street.append(part);
        }
        return street.toString();
    }

    private static void addIfPresent(List<String> parts, String part) {
        if (part != null && !part.isEmpty()) parts.add(part);
    }

    private static String join(List<String> parts) {
        // Returns null rather than an empty string, so callers can tell that no part was present.
        if (parts.isEmpty()) return null;
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (joined.length() > 0) joined.append(", ");
            joined.append(part);
        }
        return joined.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the address is written, the one field the Parcel constructor reads.
        dest.writeParcelable(address, flags);
    }

    public static final Creator<AddressTargetLocation> CREATOR = new Creator<AddressTargetLocation>() {
        @Override
        public AddressTargetLocation createFromParcel(Parcel in) {
            return new AddressTargetLocation(in);
        }

        @Override
        public AddressTargetLocation[] newArray(int size) {
            return new AddressTargetLocation[size];
        }
    };
}
