/*
 * Widgets call it after storing the new value in the field, so the field already holds that value
 * when it arrives.
 */
package com.velvotia.serveturelibrary.dynamic.view;

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;

/**
 * Told by a widget each time the user changes its field's value.
 */
public interface DynamicFieldChangeListener {
    void dynamicFieldChanged(DynamicField field);
}
