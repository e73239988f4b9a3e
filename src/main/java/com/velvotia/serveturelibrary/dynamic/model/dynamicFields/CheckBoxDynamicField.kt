package com.velvotia.serveturelibrary.dynamic.model.dynamicFields

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

/**
 * A check box always counts as filled, since unchecked is a valid answer.
 */
class CheckBoxDynamicField : DynamicField, Parcelable {
    var checked = false

    constructor() {}

    override fun isFilled(): Boolean {
        return true
    }

    override fun getResolvedValue(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("attrib_id", attributeId)
        jsonObject.addProperty("name", name)
        // The checked state is sent as a boolean flag, not as text.
        jsonObject.addProperty("value_flag", checked)
        return jsonObject
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written, so the checked state does not survive parcelling.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckBoxDynamicField> = object : Parcelable.Creator<CheckBoxDynamicField> {
            override fun createFromParcel(parcel: Parcel): CheckBoxDynamicField {
                // Consumes the marker int written by writeToParcel to keep the parcel position
                // aligned.
                parcel.readInt()
                return CheckBoxDynamicField()
            }

            override fun newArray(size: Int): Array<CheckBoxDynamicField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
