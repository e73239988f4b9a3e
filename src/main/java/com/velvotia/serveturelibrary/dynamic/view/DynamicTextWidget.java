/*
 * Builds a display-only row in two steps. The super constructor runs createView, which sets up the
 * label and the binding. The constructor then writes the caller's text as the value. refreshView
 * later rewrites that value from the field itself, but only for count and text fields.
 */
package com.velvotia.serveturelibrary.dynamic.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.velvotia.serveturelibrary.databinding.DynamicBasicTextBinding;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.util.ViewUtil;

/**
 * Read-only row showing a field's name and the value text the caller formatted for it.
 */
public class DynamicTextWidget extends DynamicWidgetView<DynamicField> {
    // No initialiser: createView sets it from the super constructor.
    private DynamicBasicTextBinding binding;

    public DynamicTextWidget(Context context, DynamicField dynamicField, boolean editable, String text, @LayoutRes int layoutId) {
        super(context, dynamicField, editable, layoutId);
        // Runs after super(), so the binding is set by now. A null text leaves the value empty.
        binding.dynamicFieldValue.setText(text);
    }

    @Override
    protected View createView(@LayoutRes int layoutId) {
        binding = DynamicBasicTextBinding.bind(inflate(getContext(), layoutId, null));
        errorText = binding.tvError;
        String displayName = getDynamicField().getDisplayName();
        binding.dynamicFieldName.setText(displayName);
        // An empty display name hides the label.
        if (displayName == null || displayName.isEmpty()) {
            binding.dynamicFieldName.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    /**
     * Shows the field's current value again: counts (total time, breaks) as a duration, text as
     * is. Other kinds keep the text they were built with.
     */
    @Override
    public void refreshView() {
        // The instanceof checks pick the formatting. A count goes through
        // ViewUtil.getDurationValue, a text field shows its text unchanged, and any other field
        // keeps the constructor's text.
        if (getDynamicField() instanceof CountDynamicField) {
            binding.dynamicFieldValue.setText(ViewUtil.getDurationValue(((CountDynamicField) getDynamicField()).getCount()));
        } else if (getDynamicField() instanceof TextDynamicField) {
            binding.dynamicFieldValue.setText(((TextDynamicField) getDynamicField()).getText());
        }
    }
}
