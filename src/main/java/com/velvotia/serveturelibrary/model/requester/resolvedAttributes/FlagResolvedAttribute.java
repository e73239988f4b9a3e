/*
 * Wraps a Boolean. The display shows "Yes" only for TRUE, so both false and null show "No".
 * getAttributeJsonValue sends "value_flag" only when the flag is set, since the base returns null
 * for null.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A yes/no value, sent as "value_flag" and shown as "Yes" or "No".
 */
public class FlagResolvedAttribute extends ResolvedAttribute<Boolean> {

    public FlagResolvedAttribute(Attribute attribute, Boolean flag) {
        super(attribute, flag);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        return new String[]{Boolean.TRUE.equals(getResolvedData()) ? "Yes" : "No"};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        if (json != null) {
            json.addProperty("value_flag", getResolvedData());
        }
        return json;
    }
}
