/*
 * Maps a chosen saved location to its shown name, and to its location id inside the request JSON
 * built by the base class. The id is added only when the base class returns an object.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.StratusLocation;

/**
 * The chosen saved location, sent by id as "value_location".
 */
public class StratusLocationResolvedAttribute extends ResolvedAttribute<StratusLocation> {

    public StratusLocationResolvedAttribute(Attribute attribute, StratusLocation location) {
        super(attribute, location);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        StratusLocation location = getResolvedData();
        // A missing location shows as one empty string rather than as an empty array.
        return new String[]{location != null ? location.getName() : ""};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_location", getResolvedData().getLocationId());
        }
        return json;
    }
}
