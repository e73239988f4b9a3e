/*
 * Wraps a search text and its date as a Parcelable. The secondary constructor reads the two
 * strings in the same order that writeToParcel writes them, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import android.os.Parcel
import android.os.Parcelable

class ExternalJobSearchHistory(var searchText: String, var date: String) : Parcelable {

    /**
     * Each !! throws if the parcel yields a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchText)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalJobSearchHistory> {
        override fun createFromParcel(parcel: Parcel): ExternalJobSearchHistory {
            return ExternalJobSearchHistory(parcel)
        }

        override fun newArray(size: Int): Array<ExternalJobSearchHistory?> {
            return arrayOfNulls(size)
        }
    }

}
