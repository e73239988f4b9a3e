/*
 * Wraps a Double. getResolvedDisplayValues gives String.valueOf of it, such as "2.5".
 * getAttributeJsonValue adds it as a number under "value_decimal" to the base JSON, which is built
 * only when the value is set.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A decimal number, sent as "value_decimal".
 */
public class DecimalResolvedAttribute extends ResolvedAttribute<Double> {

    public DecimalResolvedAttribute(Attribute attribute, Double decimal) {
        super(attribute, decimal);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        return new String[]{String.valueOf(getResolvedData())};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_decimal", getResolvedData());
        }
        return json;
    }
}
