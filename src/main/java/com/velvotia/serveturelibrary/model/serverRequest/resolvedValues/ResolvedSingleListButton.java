/*
 * Holds one chosen id. getAsJson adds it beside the id and name, so selected 3 sends
 * "value_single_list":3. Nothing here checks the id against the list's choices.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonObject;

/**
 * One chosen value of a single list (or radio group), sent as "value_single_list".
 */
public class ResolvedSingleListButton extends ResolvedRegistrationItem {

    private final int selected;

    public ResolvedSingleListButton(String name, int attributeID, int selected) {
        super(name, attributeID);
        this.selected = selected;
    }

    @Override
    protected void addValue(JsonObject json) {
        json.addProperty("value_single_list", selected);
    }
}
