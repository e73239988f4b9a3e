/*
 * Base of the resolved registration values. getAsJson builds a new object with the attribute id
 * and name, then calls the subclass's addValue for the value key, so each subclass decides only
 * that part. Every call builds the object afresh and reruns addValue, so a subclass doing heavy
 * work there repeats it each time.
 */
package com.velvotia.serveturelibrary.model.serverRequest.resolvedValues;

import com.google.gson.JsonObject;

/**
 * A value the user gave for one registration attribute. Each kind writes its own value key beside
 * "attrib_id" and "name", the shape the server reads for every resolved attribute.
 */
public abstract class ResolvedRegistrationItem {

    private final String name;
    private final int attributeID;

    protected ResolvedRegistrationItem(String name, int attributeID) {
        this.name = name;
        this.attributeID = attributeID;
    }

    public String getName() {
        return name;
    }

    public int getAttributeID() {
        return attributeID;
    }

    /**
     * The attribute as sent in the registration form's profile info list.
     */
    public JsonObject getAsJson() {
        JsonObject json = new JsonObject();
        json.addProperty("attrib_id", attributeID);
        json.addProperty("name", name);
        addValue(json);
        return json;
    }

    protected abstract void addValue(JsonObject json);
}
