/*
 * Shows a field whose text stores a list of locations separated by "|", with each entry holding
 * comma-separated parts, and lets an editable widget edit that list in ProfileLocationActivity.
 * createView fills the label and a readable form of the text. In editable mode a tap parses the
 * entries into ProfileLocation objects, puts them and the field into an Intent and starts the
 * activity for a result. onActivityResult accepts the returned choices only when the result is OK
 * and its field_id equals this field's attributeId. It then refreshes the shown text, the child
 * fields and the change listener.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.activity.ProfileLocationActivity
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView
import com.velvotia.serveturelibrary.model.ProfileLocation

class DynamicLocationListWidget(
    context: Context,
    dynamicField: TextDynamicField,
    editFields: Boolean,
    layout: Int
) : DynamicWidgetView<TextDynamicField>(context, dynamicField, editFields, layout),
    ActivityResultExpecting {

    companion object {
        /**
         * Sent with the launch; returned results are matched by field_id rather than by this code.
         */
        private const val requestCode = 1001
    }

    override fun createView(layout: Int): View {

        val mainView = inflate(context, layout, null)
        val listLabel = mainView.findViewById<TextView>(R.id.dynamic_field_name)
        val listWeek = mainView.findViewById<TextView>(R.id.dynamic_field_value)
        errorText = mainView.findViewById(R.id.tv_error)
        if (isEditable) {
            isClickable = true
            setOnClickListener {
                val intent = Intent(context, ProfileLocationActivity::class.java)
                // With empty or null text no locationList extra is added, so the activity gets
                // only the field.
                if ((dynamicField?.text?.length ?: 0) > 0) {
                    val locationStringList = dynamicField?.text?.split("|")?.toMutableList()
                    // Drops empty pieces, so "TX|" or "TX||CA" yields only the real entries.
                    locationStringList?.removeAll { it.isEmpty() }
                    locationStringList
                        ?.map { locationString ->
                            locationString.split(",")
                        }?.map { locationParts ->
                            if (locationParts.size == 1) {
                                // A one-part entry is a name alone. A part longer than 2
                                // characters is used as the long name and the short name is
                                // derived from it; otherwise the reverse applies. For example,
                                // "TX" gets its long name from getLongNameFromShort and keeps "TX"
                                // as the short name. The last three arguments stay null.
                                ProfileLocation(
                                    if (locationParts[0].length > 2) {
                                        locationParts[0]
                                    } else {
                                        ProfileLocationActivity.getLongNameFromShort(
                                            locationParts[0]
                                        )
                                    },
                                    if (locationParts[0].length > 2) {
                                        ProfileLocationActivity.getShortNameFromLong(
                                            locationParts[0]
                                        )
                                    } else {
                                        locationParts[0]
                                    },
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                // A multi-part entry takes the name from part 1, passes part 0 as
                                // the third argument and parses part 2 as a number. A LatLng from
                                // parts 3 and 4 is added only when there are at least five parts.
                                // For example, "A,TX,5" gives the name from "TX", then "A" and
                                // 5.0, with no LatLng. Entries of exactly two parts, or with
                                // non-numeric parts 2 to 4, throw while parsing.
                                ProfileLocation(
                                    if (locationParts[1].length > 2) {
                                        locationParts[1]
                                    } else {
                                        ProfileLocationActivity.getLongNameFromShort(
                                            locationParts[1]
                                        )
                                    },
                                    if (locationParts[1].length > 2) {
                                        ProfileLocationActivity.getShortNameFromLong(
                                            locationParts[1]
                                        )
                                    } else {
                                        locationParts[1]
                                    },
                                    locationParts[0],
                                    if (locationParts.size > 4) {
                                        LatLng(
                                            locationParts[3].toDouble(),
                                            locationParts[4].toDouble()
                                        )
                                    } else {
                                        null
                                    },
                                    locationParts[2].toDouble()
                                )
                            }
                        }?.let {
                            // Wrapped in an ArrayList for the "locationList" extra.
                            intent.putExtra("locationList", ArrayList(it))
                        }
                }
                intent.putExtra("field", dynamicField)
                startActivityForResult(intent, requestCode)
            }
        }
        listLabel.text = dynamicField.displayName
        // Shown through formatLocationString; a null text leaves the value empty.
        listWeek.text = dynamicField?.text?.formatLocationString()
        return mainView
    }

    /**
     * Rebuilds the text for display, keeping only the first two comma parts of each entry and
     * joining entries with " | ". For example, "A,TX,5.0|CA" becomes "A, TX | CA". An empty piece
     * from "||" adds nothing, not even a separator.
     */
    private fun String.formatLocationString(): String {
        val locationStringList = this.split("|")
        var stringBuilder = StringBuilder()
        locationStringList.forEach { location ->
            if (location.contains(",")) {
                // Extra parts such as the number and coordinates are not shown.
                stringBuilder.append("${location.split(",")[0]}, ${location.split(",")[1]}")
            } else {
                stringBuilder.append("$location")
            }
            // A separator follows each non-empty entry; the trailing one is dropped below.
            if (location.isNotEmpty()) {
                stringBuilder.append(" | ")
            }
        }

        val set = stringBuilder.toString().removeSuffix(" | ")
        return set
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent,
        callback: DynamicField.ShowChildrenCallback
    ) {
        if (resultCode == Activity.RESULT_OK && data.getIntExtra("field_id", -1) == dynamicField.attributeId) {
            // Replaces the stored text with the returned choices and shows them, then lets the
            // callback show or hide child fields based on whether the field is now filled.
            dynamicField?.text = data.getStringExtra("list_choices")
            // Looks the value view up again by id, since createView keeps no reference to it.
            findViewById<TextView>(R.id.dynamic_field_value).text = dynamicField?.text?.formatLocationString()
            dynamicField?.let { callback.showChildren(dynamicField.attributeId, dynamicField.isFilled) }
            // Notifies the listener only after the field text and the shown value are both
            // updated.
            changeListener?.dynamicFieldChanged(dynamicField)
        }
    }
}
