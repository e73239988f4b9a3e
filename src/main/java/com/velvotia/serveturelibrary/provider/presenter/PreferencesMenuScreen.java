/*
 * Declares the commands PreferencesMenuPresenter gives its screen, none of which answers back.
 * Everything is fed from dynamic field data: a DynamicFieldManager for the whole set of preference
 * fields, and single DynamicField values for the grid's selections and for the result.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;

/**
 * The worker's job preferences, as PreferencesMenuPresenter drives it: the preference fields and
 * the weekly availability grid.
 */
public interface PreferencesMenuScreen extends ApplicationScreen {

    /**
     * Shows the preference fields of this manager.
     */
    void setDynamicFragment(DynamicFieldManager dynamicFieldManager);

    /**
     * Marks in the availability grid the choices selected in this availability field.
     */
    void setSelectedAvailabilities(DynamicField dynamicField);

    void showAvailabilityLayout();

    /**
     * Sets the field's selected choices as the screen's result.
     */
    void setResultForSelection(DynamicField fieldToUpdate);
}
