/*
 * Holds a pair that Gson fills from JSON. getFieldName says which setting it is and getFieldValue
 * holds its value; neither field has a setter, so only deserialization sets them.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

/**
 * One named setting of an external API (a URL, a client id, a token ...).
 */
public class Credential {

    @SerializedName("field_name")
    private String fieldName;

    @SerializedName("field_value")
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
