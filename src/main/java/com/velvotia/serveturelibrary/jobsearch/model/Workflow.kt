/*
 * Holds three workflow strings that Gson can fill and that Android can pass between components as
 * a Parcelable. The parcel constructor reads the fields in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances from that stream.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Workflow() : Parcelable {

    @SerializedName("workflowInstanceId")
    var workflowInstanceId: String = ""

    @SerializedName("workflow")
    var workflow: String = ""

    @SerializedName("dateCreated")
    var dateCreated: String = ""

    /**
     * The read order must match writeToParcel, and the !! throws if a read string is null.
     */
    constructor(parcel: Parcel) : this() {
        workflowInstanceId = parcel.readString()!!
        workflow = parcel.readString()!!
        dateCreated = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workflowInstanceId)
        parcel.writeString(workflow)
        parcel.writeString(dateCreated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Workflow> {
        override fun createFromParcel(parcel: Parcel): Workflow {
            return Workflow(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Workflow?> {
            return arrayOfNulls(size)
        }
    }
}
