/*
 * Implements Parcelable with no fields: writeToParcel writes nothing and the parcel constructor
 * reads nothing, so a department always comes back as a new empty instance.
 */
package com.velvotia.serveturelibrary.jobsearch.model.rgs

import android.os.Parcel
import android.os.Parcelable

/**
 * The department (branch) an RGS job belongs to; carried along with the job when it is parceled.
 */
class RGSDepartment() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild the object
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RGSDepartment> {
        override fun createFromParcel(parcel: Parcel): RGSDepartment {
            return RGSDepartment(parcel)
        }

        override fun newArray(size: Int): Array<RGSDepartment?> {
            return arrayOfNulls(size)
        }
    }
}
