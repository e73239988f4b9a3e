/*
 * Shows a labelled number box for a count field, filled with the field's current count, and keeps
 * the field's count in step with what is typed. createView inflates the layout it is given, finds
 * the name, value and error views and attaches a text watcher. The constructor then writes the
 * count into the box. Each edit is parsed and saved with setCount, after which changeListener is
 * told if one is set.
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

public class DynamicCountEditWidget extends DynamicWidgetView<CountDynamicField>
{
    private TextView name;
    private EditText value;

    public DynamicCountEditWidget(Context context, CountDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
        // Setting the text also runs the watcher below, so the count is parsed back from this text
        // straight away.
        value.setText(String.valueOf(dynamicField.getCount()));
    }

    @Override
    protected View createView(int resourceID)
    {
        View view = inflate(getContext(), resourceID, null);
        name = view.findViewById(R.id.dynamic_edit_count_name);
        value = view.findViewById(R.id.dynamic_edit_count_value);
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
                    int count = 0;
                    // The empty check is on the untrimmed text. Empty text keeps count at 0, so
                    // clearing the box stores 0.
                    if(!editable.toString().isEmpty()){
                        try{
                            count = Integer.valueOf(editable.toString().trim());
                        }
                        catch(Exception e){
                            getDynamicField().setCount(-1);
                        }
                    }

                    // For "12" this stores 12 and then notifies the listener with the updated
                    // field.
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
