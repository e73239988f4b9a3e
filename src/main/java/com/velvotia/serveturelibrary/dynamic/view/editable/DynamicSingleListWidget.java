/*
 * Shows a single-choice list field as a name plus its chosen value, and opens a list screen to
 * pick the value when tapped. The widget is clickable only when editable and starts the screen
 * under REQUEST_CODE. On a matching RESULT_OK it stores the picked choice, refreshes the text,
 * updates child fields through the callback and notifies changeListener.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.activity.DynamicMultiLevelSingleListActivity;
import com.velvotia.serveturelibrary.dynamic.activity.DynamicSingleListActivity;
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;
import com.velvotia.serveturelibrary.util.ViewUtil;

public class DynamicSingleListWidget extends DynamicWidgetView<SingleListDynamicField> implements View.OnClickListener, ActivityResultExpecting
{
    private TextView nameTv, valueTv;
    /**
     * The request code of the list screen, which the result check below compares against.
     */
    public static final int REQUEST_CODE = 137;

    public DynamicSingleListWidget(Context context, SingleListDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected View createView(int resourceID)
    {
        View view = inflate(getContext(), resourceID, null);
        nameTv = view.findViewById(R.id.dynamic_field_name);
        valueTv = view.findViewById(R.id.dynamic_field_value);
        errorText = view.findViewById(R.id.tv_error);
        if (isEditable())
        {
            setClickable(true);
            setOnClickListener(this);
        }
        nameTv.setText(getDynamicField().getDisplayName());
        setTextValue();
        return view;
    }

    private void setTextValue(){
        // Uses the same summary and placement rules as the multi-choice widget: a summary over 30
        // characters puts the value below the name.
        String values = ViewUtil.createCommaSeparatedString(getDynamicField().getChoiceList());
        if(nameTv.getLayoutParams() instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) nameTv.getLayoutParams());
            RelativeLayout.LayoutParams paramsB = ((RelativeLayout.LayoutParams) valueTv.getLayoutParams());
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

    @Override
    public void onClick(View v)
    {

        Intent intent;
        // Type 15 gets the multi-level picker; every other type gets the plain single list.
        if(getDynamicField().getWidgetType() == 15) {
            intent = new Intent(getContext(), DynamicMultiLevelSingleListActivity.class);
        }
        else{
            intent = new Intent(getContext(), DynamicSingleListActivity.class);
        }
        intent.putExtra("field", getDynamicField());
        // Only the field named gqr_specialties asks the list screen for alphabetical order; other
        // fields send no flag.
        if(isAlphabeticalOrder()){
            intent.putExtra("alphabetical_order", true);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    private boolean isAlphabeticalOrder(){
        return getDynamicField().getName().equals("gqr_specialties");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, DynamicField.ShowChildrenCallback showChildrenCallback)
    {
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            int fieldId = data.getIntExtra("field_id", -1);
            // A pick that comes back with list_cancel set leaves the current selection unchanged.
            boolean listCancel = data.getBooleanExtra("list_cancel", false);
            if(fieldId == getDynamicField().getAttributeId() && !listCancel)
            {
                // A missing list_choice reads as 0.
                int choice = data.getIntExtra("list_choice", 0);
                // The selection is stored before the text refresh and before isFilled is read for
                // the children callback.
                getDynamicField().setSelection(choice);
                setTextValue();
                showChildrenCallback.showChildren(getDynamicField().getAttributeId(), getDynamicField().isFilled());
                if(changeListener != null){
                    changeListener.dynamicFieldChanged(getDynamicField());
                }
            }
        }
    }
}
