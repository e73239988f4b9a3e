/*
 * Wraps an ImageDynamicField. Its URI is the display text, and the JSON from its getResolvedValue
 * supplies the "value_image" element copied into the base JSON.
 */
package com.velvotia.serveturelibrary.model.requester.resolvedAttributes;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.model.Attribute;

/**
 * A picked image. It is shown by its URI and sent with the encoded image the image field makes
 * ("value_image"); an image field without a picked image sends nothing.
 */
public class ImageResolvedAttribute extends ResolvedAttribute<ImageDynamicField> {

    public ImageResolvedAttribute(Attribute attribute, ImageDynamicField imageField) {
        super(attribute, imageField);
    }

    @Override
    public String[] getResolvedDisplayValues() {
        ImageDynamicField field = getResolvedData();
        return new String[]{field != null && field.getUri() != null ? field.getUri().toString() : ""};
    }

    @Override
    public JsonObject getAttributeJsonValue() {
        JsonObject json = super.getAttributeJsonValue();
        // The base returns null without a field, so getResolvedData is set past the first test. A
        // field with no URI has no picked image and sends nothing.
        if (json == null || getResolvedData().getUri() == null) {
            return null;
        }
        JsonObject image = getResolvedData().getResolvedValue();
        json.add("value_image", image.get("value_image"));
        return json;
    }
}
