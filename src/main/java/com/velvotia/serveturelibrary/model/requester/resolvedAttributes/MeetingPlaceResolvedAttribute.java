/*
 * Wraps a MeetingPlace. Its name is the display text, and its id, when present, goes out under
 * "value_place" in the base JSON.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.MeetingPlace;

/**
 * The chosen meeting place, sent by id as "value_place". The "Choose" and "NA" placeholders have
 * no id, so nothing is sent for them.
 */
public class MeetingPlaceResolvedAttribute extends ResolvedAttribute<MeetingPlace> {

    public MeetingPlaceResolvedAttribute(Attribute attribute, MeetingPlace meetingPlace) {
        super(attribute, meetingPlace);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        MeetingPlace place = getResolvedData();
        return new String[]{place != null ? place.getName() : ""};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        // The null check on json covers a missing place first, so getId is only called on a set
        // place. A place without an id returns null, like no place at all.
        if (json == null || getResolvedData().getId() == null) {
            return null;
        }
        json.addProperty("value_place", getResolvedData().getId());
        return json;
    }
}
