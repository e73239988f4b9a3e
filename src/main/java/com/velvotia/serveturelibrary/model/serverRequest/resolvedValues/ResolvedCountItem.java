/*
 * A whole-number answer. getAsJson adds it beside the id and name, so name "Years", id 5 and count
 * 3 give {"attrib_id":5,"name":"Years","value_count":3}.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonObject;

/**
 * A whole number, sent as "value_count".
 */
public class ResolvedCountItem extends ResolvedRegistrationItem {

    private final int count;

    public ResolvedCountItem(String name, int attributeID, int count) {
        super(name, attributeID);
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void addValue(JsonObject json) {
        json.addProperty("value_count", count);
    }
}
