/*
 * LinkedUsersInfoData carries one linked user's login flags, token, user id and mkt fields, and it
 * can be passed through Android Parcels. Every field defaults to false or an empty string. The
 * Parcel constructor reads fields back in exactly the order writeToParcel wrote them. The CREATOR
 * companion is how the platform rebuilds instances and arrays from a Parcel.
 */
package com.velvotia.serveturelibrary.model

import android.os.Parcel
import android.os.Parcelable

data class LinkedUsersInfoData(
    val previous_login: Boolean = false,
    val first_login: Boolean = false,
    val token: String = "",
    val user_id: String = "",
    val mkt_id: String = "",
    val mkt_name: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * would mix up the values. Each boolean is a byte, and any byte other than 0 counts as true. A
     * null string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "".toString(),
        parcel.readString() ?: "".toString()) {
    }

    /**
     * Booleans are written as one byte each, 1 or 0, because they are read back by comparing the
     * byte with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (previous_login) 1 else 0)
        parcel.writeByte(if (first_login) 1 else 0)
        parcel.writeString(token)
        parcel.writeString(user_id)
        parcel.writeString(mkt_id)
        parcel.writeString(mkt_name)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because that is the static field name Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<LinkedUsersInfoData> {
        override fun createFromParcel(parcel: Parcel): LinkedUsersInfoData {
            return LinkedUsersInfoData(parcel)
        }

        /**
         * The array starts with every slot null; the caller fills it.
         */
        override fun newArray(size: Int): Array<LinkedUsersInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
