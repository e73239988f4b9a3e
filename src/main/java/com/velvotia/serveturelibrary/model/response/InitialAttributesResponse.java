/*
 * Adds one public list, filled from attrib_list, to the common envelope; it is null when the key
 * is absent.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.Attribute;

import java.util.List;

/**
 * Answer of get_initial_attribs; the app keeps it as a whole for the selected marketplace. Its
 * attributes are the landing's search suggestions.
 */
public class InitialAttributesResponse extends BaseResponse {

    @SerializedName("attrib_list")
    public List<Attribute> attribList;
}
