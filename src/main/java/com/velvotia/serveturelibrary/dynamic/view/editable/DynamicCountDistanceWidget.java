/*
 * Shows a labelled number box for a count field and writes each whole number typed into it back to
 * the field. The layout is always dynamic_distance_count, whatever resource id createView is
 * given. The box starts empty; it is not filled from the field's current count. After every edit
 * the text watcher parses the trimmed text, stores it with setCount and then tells changeListener,
 * if one is set.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

public class DynamicCountDistanceWidget extends DynamicWidgetView<CountDynamicField>
{
    private EditText value;
    private TextView name;

    public DynamicCountDistanceWidget(Context context, CountDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected View createView(int resourceID)
    {
        View view = inflate(getContext(), R.layout.dynamic_distance_count, null);
        name = view.findViewById(R.id.dynamic_distance_count_name);
        value = view.findViewById(R.id.dynamic_distance_count);
        errorText = view.findViewById(R.id.tv_error);
        name.setText(getDynamicField().getDisplayName());
        value.addTextChangedListener((new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (editable != null)
                {
                    // Trimming first means "  7 " parses as 7, and text made only of spaces counts
                    // as empty.
                    String text = editable.toString().trim();
                    // An emptied field counts as zero
                    int count;
                    try
                    {
                        // Integer.valueOf accepts a leading sign, so "-3" gives -3. A number
                        // outside the int range, such as 3000000000, also throws and is ignored.
                        count = text.isEmpty() ? 0 : Integer.valueOf(text);
                    }
                    catch (NumberFormatException e)
                    {
                        // Text that is not a whole number yet (such as a lone sign) leaves the count as it was
                        return;
                    }
                    // The listener is told only after the field holds the new count, so it reads
                    // the updated value.
                    getDynamicField().setCount(count);
                    if (changeListener != null) {
                        changeListener.dynamicFieldChanged(getDynamicField());
                    }
                }
            }
        }));
        return view;
    }
}
