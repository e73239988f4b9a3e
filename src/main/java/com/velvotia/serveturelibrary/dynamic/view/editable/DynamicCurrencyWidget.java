/*
 * Binds a text box to a CurrencyDynamicField in both directions. createView writes the stored
 * amount into the box before attaching the watcher, so showing it reports no change. From then on,
 * every edit, even a partial one, is parsed with DynamicDecimalEditWidget.parseDecimal and stored
 * at once.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.velvotia.serveturelibrary.databinding.DynamicEditCurrencyBinding;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CurrencyDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

import java.util.Locale;

/**
 * Money amount typed as a number; a stored amount is shown with two decimals. The layout passed
 * in is not used: the widget always shows the currency layout of its binding.
 */
public class DynamicCurrencyWidget extends DynamicWidgetView<CurrencyDynamicField> {

    public DynamicCurrencyWidget(Context context, CurrencyDynamicField dynamicField, boolean editable, int layoutId) {
        super(context, dynamicField, editable, layoutId);
    }

    @Override
    protected View createView(int layoutId) {
        DynamicEditCurrencyBinding binding = DynamicEditCurrencyBinding.inflate(LayoutInflater.from(getContext()));
        errorText = binding.tvCurrencyError;
        binding.dynamicCurrencyTitle.setText(getDynamicField().getDisplayName());
        if (getDynamicField().isFilled()) {
            // Locale.US keeps the decimal point a '.', which parseDecimal reads back. For example
            // 3.5 shows as "3.50".
            binding.dynamicCurrencyValue.setText(String.format(Locale.US, "%.2f", getDynamicField().getData()));
        }
        // Disabled when the widget is not editable or the field is read-only.
        binding.dynamicCurrencyValue.setEnabled(isEditable() && !getDynamicField().isReadOnly());
        binding.dynamicCurrencyValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "12." stores 12.0, and an emptied box or text that is no number stores 0.
                getDynamicField().setData(DynamicDecimalEditWidget.parseDecimal(s));
                if (changeListener != null) {
                    changeListener.dynamicFieldChanged(getDynamicField());
                }
            }
        });
        return binding.getRoot();
    }
}
