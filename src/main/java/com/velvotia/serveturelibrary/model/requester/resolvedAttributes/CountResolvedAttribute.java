/*
 * Wraps an Integer. getResolvedDisplayValues gives its decimal text, and getAttributeJsonValue
 * adds it under "value_count" to the base JSON, which the base builds only when the count is not
 * null.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A whole number (a count, a rating, minutes), sent as "value_count".
 */
public class CountResolvedAttribute extends ResolvedAttribute<Integer> {

    public CountResolvedAttribute(Attribute attribute, Integer count) {
        super(attribute, count);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        return new String[]{String.valueOf(getResolvedData())};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_count", getResolvedData());
        }
        return json;
    }
}
