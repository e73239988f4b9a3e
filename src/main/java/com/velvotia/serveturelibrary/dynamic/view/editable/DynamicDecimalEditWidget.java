/*
 * Works like the currency widget, but for decimal fields. createView shows the stored value
 * without trailing zeros, disables the box when needed, then attaches a watcher that parses and
 * stores every edit. parseDecimal is package-visible and shared with DynamicCurrencyWidget.
 * Changing what it returns for empty or bad text changes both widgets.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velvotia.serveturelibrary.databinding.DynamicEditDecimalBinding;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DecimalDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

import java.math.BigDecimal;

/**
 * Decimal field typed as a number. The typed value is stored in the field as it changes; the
 * min/max range is checked by DynamicFieldManager.hasDynamicFieldError.
 */
public class DynamicDecimalEditWidget extends DynamicWidgetView<DecimalDynamicField> {

    public DynamicDecimalEditWidget(Context context, DecimalDynamicField dynamicField, boolean editable, int layoutId) {
        super(context, dynamicField, editable, layoutId);
    }

    @Override
    protected View createView(int layoutId) {
        DynamicEditDecimalBinding binding = DynamicEditDecimalBinding.bind(inflate(getContext(), layoutId, null));
        errorText = binding.tvDecimalError;
        binding.dynamicDecimalTitle.setText(getDynamicField().getDisplayName());
        // An unfilled value (0 or -1) leaves the box empty; 12.0 shows as "12".
        if (getDynamicField().isFilled()) {
            // toPlainString avoids exponent form: 100.0 strips to 1E+2, which prints as "100", and
            // 0.5 stays "0.5".
            binding.dynamicDecimalCountValue.setText(BigDecimal.valueOf(getDynamicField().getData()).stripTrailingZeros().toPlainString());
        }
        binding.dynamicDecimalCountValue.setEnabled(isEditable() && !getDynamicField().isReadOnly());
        // Added after the initial setText, so showing the stored value reports no change.
        binding.dynamicDecimalCountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getDynamicField().setData(parseDecimal(s));
                if (changeListener != null) {
                    changeListener.dynamicFieldChanged(getDynamicField());
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * The typed number, or 0 (the unfilled value) for an empty box or text that is no number,
     * such as a lone ".".
     */
    static double parseDecimal(CharSequence text) {
        // Trimmed, so a box of spaces counts as empty; null is treated like an empty box.
        String value = text == null ? "" : text.toString().trim();
        if (value.isEmpty()) {
            return 0;
        }
        try {
            // Accepts forms such as "12.", ".5" and "-3". A lone "-" or "1.2.3" throws and yields
            // 0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
