/*
 * Turns the chosen choice into the text shown on screen and into request JSON. The JSON starts as
 * the base class's object and gains the choice's id only when that object is not null.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;

/**
 * The one chosen choice of a list, sent by id as "value_single_list". It may hold no choice yet,
 * and then nothing is sent.
 */
public class SingleListResolvedAttribute extends ResolvedAttribute<ListChoice> {

    public SingleListResolvedAttribute(Attribute attribute, ListChoice choice) {
        super(attribute, choice);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        ListChoice choice = getResolvedData();
        // With no choice there is still one display value, an empty string, so callers always get
        // a one-element array.
        return new String[]{choice != null ? choice.getName() : ""};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_single_list", getResolvedData().getId());
        }
        return json;
    }
}
