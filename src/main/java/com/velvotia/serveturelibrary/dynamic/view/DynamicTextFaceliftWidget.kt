/*
 * Displays a field's name and its value as read-only text. The value is formatted according to the
 * field's type string when the widget is built. The list types are joined with commas, counts are
 * shown plain or as hours and minutes, decimals use toString, and text, place and unknown types go
 * through setValueText. setValueText renders the value as HTML when a regex finds markup or an
 * entity in it, and otherwise as plain text. refreshView later re-reads the value only for count
 * and text fields.
 */
package com.velvotia.serveturelibrary.dynamic.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DecimalDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.util.ViewUtil

import java.util.regex.Pattern

class DynamicTextFaceliftWidget : DynamicWidgetView<DynamicField> {
    /**
     * Both views are looked up in createView. setValueText checks them for null, but the list and
     * decimal setters use `!!` and require `valueTv` to be set.
     */
    private var nameTv: TextView? = null
    private var valueTv: TextView? = null
    constructor(context: Context, field: DynamicField, editable: Boolean, layout: Int) : super(
        context,
        field,
        editable,
        layout
    ) {
    }
    /**
     * The `value` argument is only used for "place" and unrecognized types. For the other types,
     * the text is taken from the field itself.
     */
    constructor(
        context: Context,
        field: DynamicField,
        editable: Boolean,
        value: String?,
        layout: Int
    ) : this(context, field, editable, layout) {
        if (nameTv != null) {
            nameTv!!.text = field.displayName
        }
        // Type names are compared case-insensitively, so "Multi_List" is handled as "multi_list".
        if (field.type.equals("multi_list", ignoreCase = true)) {
            setMultiListTextValue()
        } else if (field.type.equals("single_list", ignoreCase = true)) {
            setSingleListTextValue()
        } else if (field.type.equals("text", ignoreCase = true)) {
            // A field typed "text" must be a TextDynamicField, or the cast throws a
            // ClassCastException.
            setValueText((field as TextDynamicField).text)
        } else if (field.type.equals("count", ignoreCase = true)) {
            setCountTextValue()
        } else if (field.type.equals("image", ignoreCase = true)) {
            // Images have no text value to show
        } else if (field.type.equals("place", ignoreCase = true)) {
            setValueText(value)
        } else if (field.type.equals("decimal", ignoreCase = true)) {
            setDecimalTextValue()
        } else {
            setValueText(value)
        }
    }

    /**
     * Splits minutes into hours and minutes and pads each to two digits when it is below 10. For
     * example, 125 gives 2 hours and 5 minutes, so "02:05". 600 gives "10:00". Hours are not
     * capped, so 6000 gives "100:00".
     */
    fun getTime(minutes: Int): String {
        var minutes = minutes
        val hours = minutes / 60
        minutes %= 60

        return if (hours < 10) {
            if (minutes < 10) {
                "0" + hours + ":" + "0" + minutes
            } else {
                "0" + hours + ":" + minutes
            }
        } else {
            if (minutes < 10) {
                hours.toString() + ":" + "0" + minutes
            } else {
                hours.toString() + ":" + minutes
            }
        }
    }
    ///////////////////////////
    ///// WIDGET METHODS /////
    /////////////////////////
    override fun createView(layout: Int): View {
        // Inflates without a parent. The returned view is attached by the caller of createView.
        val v = inflate(context, layout, null)
        nameTv = v.findViewById(R.id.dynamic_field_name)
        valueTv = v.findViewById(R.id.dynamic_field_value)
        return v
    }

    /**
     * Count fields are reformatted through ViewUtil.getDurationValue here, not through getTime as
     * in the constructor. Any other field type sets a null value, which clears the value text.
     */
    override fun refreshView() {
        var valueStr: String? = null
        if (dynamicField is CountDynamicField) {
            val countField = dynamicField as CountDynamicField
            valueStr = ViewUtil.getDurationValue(countField.count)
        } else if (dynamicField is TextDynamicField) {
            valueStr = (dynamicField as TextDynamicField).text
        }
        setValueText(valueStr)
    }

    /**
     * Sets the valueTextView with the given value, rendering it as HTML when it contains markup.
     */
    private fun setValueText(value: String?) {
        // Markup is rendered through Html.fromHtml. On API 24 and later, compact mode is used,
        // which separates block elements with single newlines.
        if ((isHtml(value))) {
            // if the value of the field is HTML formmated, then showing the results as
            // html formatted string
            if (valueTv != null) {
                valueTv!!.text =
                    if (Build.VERSION.SDK_INT >= 24) SpannableString(
                        Html.fromHtml(
                            value,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                    ) else SpannableString(Html.fromHtml(value))
            }
        } else {
            if (valueTv != null) {
                // Plain text has each carriage return turned into a newline. For example, "a\r\nb"
                // becomes "a\n\nb", and "a\rb" becomes "a\nb".
                valueTv!!.text = value?.replace("\r", "\n")
            }
        }
    }

    /**
     * Sets the valueTextView's text using the given dynamicField.
     */
    private fun setCountTextValue() {
        val countField = dynamicField as CountDynamicField
        // Timer widgets show the count as hours and minutes
        if (dynamicField.widgetType == 30) {
            // For example, a count of 90 shows "01:30 hours".
            setValueText(getTime(countField.count) + " hours")
        } else {
            setValueText(countField.count.toString())
        }
    }

    /**
     * Sets the valueTextView's text using the given dynamicField.
     */
    private fun setSingleListTextValue() {
        val singleListField = dynamicField as SingleListDynamicField
        // Single-list and multi-list fields are both shown as their choice list joined by
        // ViewUtil.createCommaSeparatedString.
        val value: String = ViewUtil.createCommaSeparatedString(singleListField.choiceList)
        valueTv!!.text = value
    }

    /**
     * Sets the valueTextView's text using the given dynamicField.
     */
    private fun setDecimalTextValue() {
        val decimalField = dynamicField as DecimalDynamicField
        // Shows the decimal data in its default string form.
        valueTv!!.text = (decimalField.data).toString()
    }

    /**
     * Sets the valueTextView's text using the given dynamicField.
     */
    private fun setMultiListTextValue() {
        val multiListField = dynamicField as MultiListDynamicField
        val value: String =
            ViewUtil.createCommaSeparatedString(multiListField.choiceList)
        valueTv!!.text = value
    }

    companion object {
        /**
         * TAG_START matches an opening tag with optional attributes whose values are
         * double-quoted, single-quoted or unquoted.
         */
        private const val TAG_START = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>"
        private const val TAG_END: String = "</\\w+>"
        private const val TAG_SELF_CLOSING: String = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>"
        private const val HTML_ENTITY: String = "&[a-zA-Z][a-zA-Z0-9]+;"
        /**
         * Counts as HTML any opening tag followed later by a closing tag, any self-closing tag, or
         * a named entity. DOTALL lets the tag pair span lines. For example, "<b>x</b>", "<br/>"
         * and "&amp;" match. "line<br>line" has no closing tag and is shown as plain text.
         */
        private val htmlPattern: Pattern = Pattern.compile(
            "(" + TAG_START + ".*" + TAG_END + ")|(" + TAG_SELF_CLOSING + ")|(" + HTML_ENTITY + ")",
            Pattern.DOTALL
        )
    }

    private fun isHtml(value: String?): Boolean {
        // find looks for a match anywhere in the string, so one entity inside plain text is enough
        // to switch to HTML rendering. A null value is never treated as HTML.
        return value?.let { htmlPattern.matcher(it).find() } == true
    }
}
