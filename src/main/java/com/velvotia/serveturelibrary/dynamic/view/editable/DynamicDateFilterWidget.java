/*
 * Keeps four things in step on every move of the bar by the user: the field's text, the field's
 * stored progress, the base class's filterValue and the date label. createView restores them from
 * the field, so a rebuilt widget shows the same position and date. The fromUser check ignores
 * progress set by code.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.velvotia.serveturelibrary.databinding.DynamicDateFilterBinding;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date filter picked with a seek bar: its progress is a number of days back from today, and the
 * field's text and the filter value become that date as yyyy-MM-dd. Progress 0 means no date.
 */
public class DynamicDateFilterWidget extends DynamicWidgetView<TextDynamicField> {
    /**
     * Bar range is 0 to 30, so the earliest date that can be picked is 30 days before today.
     */
    private static final int MAX_DAYS_BACK = 30;

    public DynamicDateFilterWidget(Context context, TextDynamicField dynamicField, boolean editable, int layoutId) {
        super(context, dynamicField, editable, layoutId);
    }

    @Override
    protected View createView(int layoutId) {
        DynamicDateFilterBinding binding = DynamicDateFilterBinding.bind(inflate(getContext(), layoutId, null));
        binding.title.setText(getDynamicField().getDisplayName());
        binding.dateSeekbar.setMax(MAX_DAYS_BACK);
        // The position is restored before the listener exists, so this does not count as a change.
        binding.dateSeekbar.setProgress(getDynamicField().getSeekbarProgress());
        binding.dateSeekbar.setEnabled(isEditable());
        binding.selectedDate.setText(getDynamicField().getText());
        // Only a filled field presets filterValue; otherwise it keeps what the base class holds.
        if (getDynamicField().isFilled()) {
            filterValue = getDynamicField().getText();
        }
        binding.dateSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Progress 0 clears the field and the filter, and the label then shows the cleared
                // field's text.
                if (progress == 0) {
                    getDynamicField().clear();
                    filterValue = null;
                } else {
                    // Example: progress 7 gives the date seven days before today. Text and
                    // progress are stored together so createView can restore both.
                    getDynamicField().setText(dateDaysBack(progress));
                    getDynamicField().setSeekbarProgress(progress);
                    filterValue = getDynamicField().getText();
                }
                binding.selectedDate.setText(getDynamicField().getText());
                if (changeListener != null) {
                    changeListener.dynamicFieldChanged(getDynamicField());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return binding.getRoot();
    }

    private static String dateDaysBack(int days) {
        Calendar calendar = Calendar.getInstance();
        // add, unlike roll, carries into month and year. So 3 days back from the 2nd of a month
        // lands in the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        // Locale.US keeps the digits and format fixed whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }
}
