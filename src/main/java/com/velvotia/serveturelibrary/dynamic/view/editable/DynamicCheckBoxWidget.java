/*
 * Builds its check box from the field in createView and keeps the two in step from then on. The
 * checked state is set before the listener is attached, so building the widget reports no change.
 * Read-only fields get a disabled box.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.view.View;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.DynamicCheckboxBinding;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CheckBoxDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

/**
 * Flag field shown as a check box labelled with the field's display name; every tick or untick is
 * stored in the field and reported to the change listener.
 */
public class DynamicCheckBoxWidget extends DynamicWidgetView<CheckBoxDynamicField> {

    public DynamicCheckBoxWidget(Context context, CheckBoxDynamicField dynamicField) {
        // Always built editable. Whether the user can change it depends only on the field's
        // read-only flag.
        super(context, dynamicField, true, R.layout.dynamic_checkbox);
    }

    @Override
    protected View createView(int layoutId) {
        DynamicCheckboxBinding binding = DynamicCheckboxBinding.bind(inflate(getContext(), layoutId, null));
        errorText = binding.checkBoxErrorText;
        binding.acceptCheckbox.setText(getDynamicField().getDisplayName());
        binding.acceptCheckbox.setChecked(getDynamicField().getChecked());
        binding.acceptCheckbox.setEnabled(!getDynamicField().isReadOnly());
        // Fires on every later change, including ones made in code. The field is updated before
        // the listener hears of it.
        binding.acceptCheckbox.setOnCheckedChangeListener((button, checked) -> {
            getDynamicField().setChecked(checked);
            if (changeListener != null) {
                changeListener.dynamicFieldChanged(getDynamicField());
            }
        });
        return binding.getRoot();
    }
}
