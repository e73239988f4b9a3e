/*
 * Holds one time sheet request with a Gson key name for each nullable field, and copies the fields
 * to and from an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order and the same call kind per field. Strings use writeString and readString; numbers and the
 * boolean use writeValue and readValue, which store a type tag so that null survives.
 */
package com.velvotia.serveturelibrary.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor leaves every field null until Gson or the Parcel constructor fills
 * them.
 */
class TimeSheetRequest() : Parcelable {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("worker_rating")
    var workerRating: Int? = null
    @SerializedName("verified")
    var verified: Boolean? = null
    @SerializedName("job_id")
    var jobId: Int? = null
    @SerializedName("request_date")
    var requestDate: String? = null
    @SerializedName("checkin_time")
    var checkinTime: String? = null
    @SerializedName("break_total_time")
    var breakTotalTime: Int? = null
    @SerializedName("job_instance")
    var jobInstance: Int? = null
    @SerializedName("duration")
    var duration: Int? = null
    @SerializedName("checkin_date")
    var checkinDate: String? = null
    @SerializedName("key_attribute")
    var keyAttribute: String? = null
    @SerializedName("checkout_time")
    var checkoutTime: String? = null
    @SerializedName("worker_name")
    var workerName: String? = null
    @SerializedName("request_id")
    var requestId: Int? = null
    @SerializedName("checkout_date")
    var checkoutDate: String? = null
    @SerializedName("request_total_time")
    var requestTotalTime: Int? = null
    @SerializedName("request_time")
    var requestTime: String? = null
    @SerializedName("worker_user_id")
    var workerUserId: Int? = null

    /**
     * Not annotated, so its JSON key is the field name itself. It is read from requestDate and
     * requestTime as they are now, also when Gson has set their fields directly.
     */
    var requestDateAndTime: String = ""
        get() = "$requestDate $requestTime"

    /**
     * The last read stores the parcelled requestDateAndTime, which the getter builds anew.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        // readValue returns what writeValue stored, or null; the safe cast turns any other type
        // into null instead of throwing.
        workerRating = parcel.readValue(Int::class.java.classLoader) as? Int
        verified = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        jobId = parcel.readValue(Int::class.java.classLoader) as? Int
        requestDate = parcel.readString()
        checkinTime = parcel.readString()
        breakTotalTime = parcel.readValue(Int::class.java.classLoader) as? Int
        jobInstance = parcel.readValue(Int::class.java.classLoader) as? Int
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
        checkinDate = parcel.readString()
        keyAttribute = parcel.readString()
        checkoutTime = parcel.readString()
        workerName = parcel.readString()
        requestId = parcel.readValue(Int::class.java.classLoader) as? Int
        checkoutDate = parcel.readString()
        requestTotalTime = parcel.readValue(Int::class.java.classLoader) as? Int
        requestTime = parcel.readString()
        workerUserId = parcel.readValue(Int::class.java.classLoader) as? Int
        // The !! throws on a null here. writeToParcel always writes the getter's template result,
        // which is never null: a null date and time give "null null".
        requestDateAndTime = parcel.readString()!!
    }

    /**
     * Keep this order matched with the Parcel constructor. A field added or moved in only one of
     * them shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeValue(workerRating)
        parcel.writeValue(verified)
        parcel.writeValue(jobId)
        parcel.writeString(requestDate)
        parcel.writeString(checkinTime)
        parcel.writeValue(breakTotalTime)
        parcel.writeValue(jobInstance)
        parcel.writeValue(duration)
        parcel.writeString(checkinDate)
        parcel.writeString(keyAttribute)
        parcel.writeString(checkoutTime)
        parcel.writeString(workerName)
        parcel.writeValue(requestId)
        parcel.writeString(checkoutDate)
        parcel.writeValue(requestTotalTime)
        parcel.writeString(requestTime)
        parcel.writeValue(workerUserId)
        // Writes the getter's result, so date "d" and time "t" are stored separately and also
        // joined as "d t".
        parcel.writeString(requestDateAndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<TimeSheetRequest> {
        override fun createFromParcel(parcel: Parcel): TimeSheetRequest {
            return TimeSheetRequest(parcel)
        }

        override fun newArray(size: Int): Array<TimeSheetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
