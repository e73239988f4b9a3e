/*
 * Subclasses override getAttributeJsonValue by first calling this base form and adding their key
 * only when it is not null, so a null value sends nothing for every kind. getResolvedDisplayValues
 * is abstract, and each kind turns its value into text its own way. setResolvedData lets the value
 * be replaced after construction.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Attribute;

import java.io.Serializable;

/**
 * The value chosen or entered for one attribute. It gives the value as text to show, and as the
 * JSON the server takes: the attribute's "attrib_id" and "name" plus one value key that depends on
 * the kind of value ("value_text", "value_count", ...). Review answers are handed to the checkout
 * service in an Intent, so a resolved attribute is Serializable.
 */
public abstract class ResolvedAttribute<T> implements Serializable {

    /**
     * Both fields are serialized with the object, so the Attribute and the value must be
     * Serializable for the hand-off in an Intent to succeed.
     */
    private Attribute attribute;
    private T resolvedData;

    public ResolvedAttribute(Attribute attribute, T resolvedData) {
        this.attribute = attribute;
        this.resolvedData = resolvedData;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public T getResolvedData() {
        return resolvedData;
    }

    public void setResolvedData(T resolvedData) {
        this.resolvedData = resolvedData;
    }

    /**
     * The value as text to show; the first entry is the one a single row shows.
     */
    public abstract String[] getResolvedDisplayValues();

    /**
     * The value as the server takes it; null when there is no value to send. This base form holds
     * only the attribute's id and name; each kind of value adds its own key.
     */
    public JsonObject getAttributeJsonValue() {
        if (resolvedData == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("attrib_id", attribute.getAttributeId());
        json.addProperty("name", attribute.getName());
        return json;
    }
}
