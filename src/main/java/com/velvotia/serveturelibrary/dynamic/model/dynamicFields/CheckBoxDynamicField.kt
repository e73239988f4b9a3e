/*
 * Models a check-box field whose answer is the `checked` flag. It reports itself as filled in
 * either state. It serializes to a JSON object holding the attribute id, the name and the flag,
 * and it parcels the base fields first, followed by one byte for the flag.
 */
package com.velvotia.serveturelibrary.dynamic.model.dynamicFields

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

class CheckBoxDynamicField : DynamicField, Parcelable {
    var checked = false

    constructor() {}

    /**
     * Reads the base fields first and then one byte, in the same order that writeToParcel writes
     * them; any nonzero byte is read as checked.
     */
    constructor(parcel: Parcel) : super(parcel) {
        checked = parcel.readByte() != 0.toByte()
    }

    /**
     * Returns true whether or not the box is checked, so an unchecked box counts as a complete
     * answer.
     */
    override fun isFilled(): Boolean {
        return true
    }

    override fun getResolvedValue(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("attrib_id", attributeId)
        jsonObject.addProperty("name", name)
        // The boolean goes under "value_flag" as a JSON true or false, not as a string.
        jsonObject.addProperty("value_flag", checked)
        return jsonObject
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base fields first, then the checked state.
        super.writeToParcel(dest, flags)
        dest.writeByte(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckBoxDynamicField> = object : Parcelable.Creator<CheckBoxDynamicField> {
            override fun createFromParcel(parcel: Parcel): CheckBoxDynamicField {
                return CheckBoxDynamicField(parcel)
            }

            override fun newArray(size: Int): Array<CheckBoxDynamicField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
