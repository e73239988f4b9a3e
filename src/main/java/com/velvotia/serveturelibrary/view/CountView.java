/*
 * Builds three text views in code and sends both clicks through setCount. setCount clamps the
 * value at zero, updates the text and disables minus at zero. setEnabled is overridden so that
 * enabling the view applies the same zero rule instead of enabling minus outright.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small counter: a minus button, the value and a plus button. The value never goes below zero.
 */
public class CountView extends LinearLayout {

    private final TextView minusButton;
    private final TextView valueText;
    private final TextView plusButton;
    private int count = 0;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = createText("\u2212");
        valueText = createText(null);
        plusButton = createText("+");
        addView(minusButton);
        addView(valueText);
        addView(plusButton);
        minusButton.setOnClickListener(view -> setCount(count - 1));
        plusButton.setOnClickListener(view -> setCount(count + 1));
        // Shows "0" from the start and leaves minus disabled.
        setCount(0);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Example: at 0 a minus tap calls setCount(-1), which stores 0 and keeps minus disabled. A
        // plus tap at Integer.MAX_VALUE overflows to a negative value, which is also clamped to 0.
        this.count = Math.max(0, count);
        valueText.setText(String.valueOf(this.count));
        // isEnabled is checked so that a count change on a disabled view doesn't enable minus
        // again.
        minusButton.setEnabled(isEnabled() && this.count > 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        plusButton.setEnabled(enabled);
        minusButton.setEnabled(enabled && count > 0);
        valueText.setEnabled(enabled);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        // 8dp converted to pixels for the screen density, for example 16 px at density 2.0. The
        // cast then truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        if (text != null) {
            textView.setText(text);
        }
        return textView;
    }
}
