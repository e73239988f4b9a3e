/*
 * Lets an object handle an activity result, given a callback it can use to show or hide child
 * rows.
 */
package com.velvotia.serveturelibrary.dynamic.model;

import android.content.Intent;

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;

public interface ActivityResultExpecting {
    void onActivityResult(int requestCode, int resultCode, Intent result, DynamicField.ShowChildrenCallback callback);
}
