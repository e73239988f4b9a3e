/*
 * Shows an editable supervisor sign-off text field bound to a TextDynamicField. createView fills
 * the label, hint and starting text from the field and picks the input type from isReadOnly and
 * maxLength. It then attaches a watcher that writes each edit back to the field and filterValue
 * before notifying changeListener.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.DynamicSupervisorSignOffEditTextBinding
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView

class DynamicEditableSupervisorSignOffTextWidget(
    context: Context,
    dynamicField: TextDynamicField
): DynamicWidgetView<TextDynamicField>(context, dynamicField, true, R.layout.dynamic_supervisor_sign_off_edit_text) {

    override fun createView(layout: Int): View {
        // Inflated with attachToRoot false, so the root is returned to the caller instead of being
        // added to this view here.
        val binding = DynamicSupervisorSignOffEditTextBinding.inflate(LayoutInflater.from(context), this, false)
        binding.supervisorInputLabelText.text = dynamicField.displayName
        // The label is hidden when displayName is null, empty or only whitespace.
        binding.supervisorInputLabelText.visibility = if (!dynamicField.displayName.isNullOrBlank()) View.VISIBLE else View.GONE

        binding.supervisorInput.setText(dynamicField.text)
        binding.supervisorInput.hint = dynamicField.displayName
        binding.supervisorInput.inputType = if (!dynamicField.isReadOnly) InputType.TYPE_CLASS_TEXT else InputType.TYPE_NULL
        // Fields allowing more than 1000 characters become multi-line text, while read-only
        // fields keep the TYPE_NULL set just above.
        if (dynamicField.maxLength > 1000) {
            // The check is strict, so maxLength 1500 gets three visible lines while exactly 1000
            // stays single-line.
            binding.supervisorInput.maxLines = 3
            binding.supervisorInput.inputType = if (!dynamicField.isReadOnly)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE else InputType.TYPE_NULL
        }

        // Added after setText above, so loading the starting text does not write back to the field
        // or notify the listener.
        binding.supervisorInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only input such as three spaces is not empty, so it stores an empty
                // trimmed string rather than calling clear(); "  ok " is stored as "ok".
                if (s.isNullOrEmpty()) {
                    dynamicField.clear()
                    filterValue = ""
                } else {
                    dynamicField.text = s.toString().trim()
                    filterValue = s.toString().trim()
                }
                changeListener?.dynamicFieldChanged(dynamicField)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        errorText = binding.supervisorInputErrorText

        return binding.root
    }
}
