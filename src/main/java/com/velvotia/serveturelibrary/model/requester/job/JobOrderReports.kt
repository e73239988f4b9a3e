/*
 * Gson builds this from the reports answer through the SerializedName keys. For the trip to the
 * details screen, writeToParcel writes all seventeen fields in declaration order. The Parcel
 * constructor, reached through the CREATOR companion, reads them back in that same order, so
 * adding or moving a field means changing both lists at the same place.
 */
package com.velvotia.serveturelibrary.model.requester.job

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.Status

/**
 * One job order of the requester's reports (get_job_orders_for_reports). Dates are "yyyy-MM-dd"
 * and times "HH:mm:ss" in UTC; the next shift is an ISO timestamp. It is handed to the details
 * screen as a Parcelable.
 */
data class JobOrderReports(
    @SerializedName("job_id")
    val jobId: Int,
    @SerializedName("job_instance")
    val jobInstance: Int,
    @SerializedName("job_order_id")
    val jobOrderId: Int,
    @SerializedName("job_name")
    val jobName: String?,
    @SerializedName("key_attrib")
    val keyAttrib: String?,
    @SerializedName("job_start_date")
    val jobStartDate: String?,
    @SerializedName("job_end_date")
    val jobEndDate: String?,
    @SerializedName("job_start_time")
    val jobStartTime: String?,
    @SerializedName("job_end_time")
    val jobEndTime: String?,
    @SerializedName("job_submit_date")
    val jobSubmitDate: String?,
    @SerializedName("next_shift")
    val nextShift: String?,
    @SerializedName("current_worker_count")
    val currentWorkerCount: Int,
    @SerializedName("total_worker_count")
    val totalWorkerCount: Int,
    @SerializedName("requester_first_name")
    val requesterFirstName: String?,
    @SerializedName("requester_last_name")
    val requesterLastName: String?,
    @SerializedName("status")
    val status: Status?,
    @SerializedName("type")
    val type: Int?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Status::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    /**
     * The ints, the strings, the Parcelable status and the nullable type each use a write call
     * whose matching read sits at the same position in the Parcel constructor. A mismatch shifts
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(jobId)
        parcel.writeInt(jobInstance)
        parcel.writeInt(jobOrderId)
        parcel.writeString(jobName)
        parcel.writeString(keyAttrib)
        parcel.writeString(jobStartDate)
        parcel.writeString(jobEndDate)
        parcel.writeString(jobStartTime)
        parcel.writeString(jobEndTime)
        parcel.writeString(jobSubmitDate)
        parcel.writeString(nextShift)
        parcel.writeInt(currentWorkerCount)
        parcel.writeInt(totalWorkerCount)
        parcel.writeString(requesterFirstName)
        parcel.writeString(requesterLastName)
        // writeParcelable records the class name before the status, and readParcelable uses
        // Status's class loader to rebuild it; a null status comes back as null.
        parcel.writeParcelable(status, flags)
        // writeValue tags the value with its kind, so a null type is kept as null instead of
        // becoming 0, and the result of readValue is cast back to Int?.
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static CREATOR field; newArray
     * gives an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<JobOrderReports> {
        override fun createFromParcel(parcel: Parcel): JobOrderReports {
            return JobOrderReports(parcel)
        }

        override fun newArray(size: Int): Array<JobOrderReports?> {
            return arrayOfNulls(size)
        }
    }
}
