/*
 * Wraps an Android Address for an attribute. getAddressLine picks the text that is both shown and
 * sent, and getAttributeJsonValue adds that text and the coordinates to the base JSON.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import android.location.Address;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A street address picked on the map instead of a saved location. It is sent as its first
 * address line ("value_text") with its coordinates ("latitude", "longitude") when known.
 */
public class AddressResolvedAttribute extends ResolvedAttribute<Address> {

    public AddressResolvedAttribute(Attribute attribute, Address address) {
        super(attribute, address);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        return new String[]{getAddressLine(getResolvedData())};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        // The base returns null when there is no address, so inside this branch the address is
        // never null.
        if (json != null) {
            Address address = getResolvedData();
            json.addProperty("value_text", getAddressLine(address));
            // Both coordinates must be set; with only one known, neither is sent.
            if (address.hasLatitude() && address.hasLongitude()) {
                json.addProperty("latitude", address.getLatitude());
                json.addProperty("longitude", address.getLongitude());
            }
        }
        return json;
    }

    /**
     * The first address line, else the locality; "" without an address.
     */
    private static String getAddressLine(Address address) {
        if (address == null) {
            return "";
        }
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        return address.getLocality() != null ? address.getLocality() : "";
    }
}
