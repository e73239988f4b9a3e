/*
 * Passes a text value through unchanged, as the one display value and as the text property of the
 * base class's JSON when that object is not null.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A text value, sent as "value_text".
 */
public class TextResolvedAttribute extends ResolvedAttribute<String> {

    public TextResolvedAttribute(Attribute attribute, String text) {
        super(attribute, text);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        // A null text stays null inside the one-element array; unlike the list and location kinds,
        // there is no empty-string fallback.
        return new String[]{getResolvedData()};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_text", getResolvedData());
        }
        return json;
    }
}
