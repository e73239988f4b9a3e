/*
 * A text answer. getAsJson adds it beside the id and name, so name "City", id 9 and text "Oslo"
 * give {"attrib_id":9,"name":"City","value_text":"Oslo"}.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonObject;

/**
 * A text value, sent as "value_text".
 */
public class ResolvedTextItem extends ResolvedRegistrationItem {

    private final String text;

    public ResolvedTextItem(String name, int attributeID, String text) {
        super(name, attributeID);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void addValue(JsonObject json) {
        json.addProperty("value_text", text);
    }
}
