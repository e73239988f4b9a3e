/*
 * Shows a multi-choice list field as a name plus a comma-separated summary of its chosen values,
 * and opens a separate screen to edit the choices when tapped. Tapping only works when the widget
 * is editable. onClick picks the screen from the widget type and field name and starts it for a
 * result under REQUEST_CODE. onActivityResult takes the returned choice ids, stores them in the
 * field, refreshes the summary, asks the callback to show or hide child fields and notifies
 * changeListener. setTextValue serves both creation and result handling, so the summary and its
 * placement follow the field.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiLevelMultiListActivity;
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiListActivity;
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;
import com.velvotia.serveturelibrary.provider.activity.PreferencesMenuActivity;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.ArrayList;

public class DynamicMultiListWidget extends DynamicWidgetView<MultiListDynamicField> implements View.OnClickListener, ActivityResultExpecting
{
    private TextView nameTv, valueTv;
    /**
     * The request code of the list screen, which the result check below compares against.
     */
    public static final int REQUEST_CODE = 136;

    public DynamicMultiListWidget(Context context, MultiListDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected  View createView(int viewResourceId)
    {
        View view = inflate(getContext(), viewResourceId, null);
        nameTv = view.findViewById(R.id.dynamic_field_name);
        valueTv = view.findViewById(R.id.dynamic_field_value);
        errorText = view.findViewById(R.id.tv_error);
        if (isEditable())
        {
            // The whole widget takes the click, not just its inner views.
            setClickable(true);
            setOnClickListener(this);
        }
        nameTv.setText(getDynamicField().getDisplayName());
        setTextValue();
        return view;
    }

    private void setTextValue(){
        // Rebuilt from the field on each call, so it shows choices stored by onActivityResult.
        String values = ViewUtil.createCommaSeparatedString(getDynamicField().getChoiceList());
        // The placement rules only change when the name view has RelativeLayout params; otherwise
        // only the text is set.
        if(nameTv.getLayoutParams() instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) nameTv.getLayoutParams());
            RelativeLayout.LayoutParams paramsB = ((RelativeLayout.LayoutParams) valueTv.getLayoutParams());
            // A summary over 30 characters moves the value below the name. One of 30 or fewer
            // keeps it to the right, with the name centred vertically. Each branch removes the
            // other branch's rule, so repeated calls can switch between the two placements.
            if(values.length() > 30)
            {
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                paramsB.removeRule(RelativeLayout.RIGHT_OF);
                paramsB.addRule(RelativeLayout.BELOW, R.id.dynamic_field_name);
            }
            else
            {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                paramsB.removeRule(RelativeLayout.BELOW);
                paramsB.addRule(RelativeLayout.RIGHT_OF, R.id.dynamic_field_name);
            }
        }
        valueTv.setText(values);
    }

    public boolean isChild(){
        return getDynamicField().isChild();
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Widget type 15 opens the multi-level list screen; otherwise the field name picks the
        // screen.
        if(getDynamicField().getWidgetType() == 15) {
            intent = new Intent(getContext(), DynamicMultiLevelMultiListActivity.class);
        }
        else if(getDynamicField().getName().equalsIgnoreCase("rgs_availability"))
        {
            // This field opens the preferences screen, and the field is attached only when no user
            // is logged in. The early return skips the shared extra and the start call below.
            intent = new Intent(getContext(), PreferencesMenuActivity.class);
            if(!UserAuth.isLoggedIn(getContext())){
                intent.putExtra("field", getDynamicField());
            }
            if (!getDynamicField().isReadOnly())
            {
                startActivityForResult(intent, REQUEST_CODE);
            }
            return;
        }
        else {
            intent = new Intent(getContext(), DynamicMultiListActivity.class);
        }
        intent.putExtra("field", getDynamicField());
        // Read-only fields open no screen.
        if (!getDynamicField().isReadOnly())
        {
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, DynamicField.ShowChildrenCallback showChildrenCallback)
    {
        // Only results for this request code that came back with RESULT_OK are used.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // A missing field_id reads as -1. The value is compared with this field's attribute
            // id, so a result meant for another list widget is ignored.
            int fieldID = data.getIntExtra("field_id", -1);
            if(fieldID == getDynamicField().getAttributeId())
            {
                ArrayList<Integer> choiceList = data.getIntegerArrayListExtra("list_choices");
                // The returned ids replace the field's choices before the summary is rebuilt and
                // before isFilled is read for the children callback.
                getDynamicField().setListChoices(choiceList);
                setTextValue();
                showChildrenCallback.showChildren(getDynamicField().getAttributeId(), getDynamicField().isFilled());
                if(changeListener != null)
                {
                    changeListener.dynamicFieldChanged(getDynamicField());
                }
            }
        }
    }
}
