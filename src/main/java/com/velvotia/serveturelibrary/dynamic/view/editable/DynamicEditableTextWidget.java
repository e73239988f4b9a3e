/*
 * Shows a labelled text box bound to a text field, pre-filled with the field's text, and copies
 * every edit into both the field and filterValue. createView always uses the dynamic_edit_text
 * layout, whatever id it is passed. It sets the input type from the field's read-only flag and
 * maximum length. It then attaches a watcher that clears or sets the field after each change and
 * then notifies changeListener.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;
import com.velvotia.serveturelibrary.util.ExtensionsKt;

public class DynamicEditableTextWidget extends DynamicWidgetView<TextDynamicField>
{
    public DynamicEditableTextWidget(Context context, TextDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected View createView(int viewResourceId)
    {
       View view = inflate(getContext(), R.layout.dynamic_edit_text, null);
       EditText editText = view.findViewById(R.id.dynamic_edit_text);
       TextView textView = view.findViewById(R.id.dynamic_field_name);
       errorText = view.findViewById(R.id.tv_error);
       textView.setText(getDynamicField().getDisplayName());

       if(getDynamicField().getDisplayName().equalsIgnoreCase(""))
       {
           textView.setVisibility(View.GONE);
       }

       // Only non-empty text is copied in, so a null or empty field text leaves the box as
       // inflated.
       if(getDynamicField().getText() !=null && !getDynamicField().getText().isEmpty())
            editText.setText(getDynamicField().getText());

       // TYPE_NULL gives read-only fields no keyboard text input.
       editText.setInputType(getDynamicField().isReadOnly() ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT);

        int maxLength = getDynamicField().getMaxLength();
        ExtensionsKt.setMaxLengthFilter(editText,maxLength);
       // Fields allowing more than 1000 characters switch to multi-line input. This replaces the
       // input type set above, except that read-only fields keep TYPE_NULL.
       if(maxLength > 1000){
           editText.setMaxLines(3);
           editText.setInputType(getDynamicField().isReadOnly() ? InputType.TYPE_NULL : (InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT));
       }

       editText.addTextChangedListener(new TextWatcher()
       {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after)
           {}

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count)
           {}

           @Override
           public void afterTextChanged(Editable s)
           {
               // Only truly empty text clears the field. Text made only of spaces is not empty, so
               // it is trimmed and stored with setText as an empty string instead of going through
               // clear().
               if (s == null || s.toString().isEmpty())
               {
                   getDynamicField().clear();
                   filterValue = "";
               }
               else
               {
                   getDynamicField().setText(s.toString().trim());
                   // filterValue holds the same trimmed text that the field receives.
                   filterValue = s.toString().trim();
               }

               if(changeListener != null){
                   changeListener.dynamicFieldChanged(getDynamicField());
               }
           }
       });

       return view;
    }
}
