/*
 * Detects edited dynamic fields by keeping a text snapshot of their values. saveInitialFields must
 * run once the fields are loaded and before fieldChanged is asked, or every field counts as
 * changed.
 */
package com.velvotia.serveturelibrary.provider.model

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField

/**
 * Remembers the values the profile's dynamic fields were loaded with, so that a save sends only
 * the fields the user changed.
 */
class EditProfileDynamicFieldController {

    /**
     * Each field's resolved value as loaded, by field.
     */
    private val initialValues = HashMap<DynamicField, String>()

    fun saveInitialFields(fields: List<DynamicField>) {
        // Clearing first means a second load replaces the snapshot instead of mixing old and new
        // fields.
        initialValues.clear()
        // Values are compared as their strings, so two values with the same text count as
        // unchanged whatever their types.
        fields.forEach { initialValues[it] = it.getResolvedValue().toString() }
    }

    /**
     * True when the field's value differs from the one it was loaded with; a field that was not
     * among the loaded ones counts as changed.
     */
    fun fieldChanged(field: DynamicField): Boolean =
        initialValues[field] != field.getResolvedValue().toString()
}
