/*
 * Carries a job's end date, day list, type, destination coordinates and attribute array as a
 * Gson-serialized request, with private setters so values come only from its two constructors. It
 * can be built from a ServiceRequestSubmission or rebuilt from an Android Parcel, and
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestSubmission

class JobQualifiedProvidersRequest() : Parcelable {
    @SerializedName("end_date")
    var endDate: String = ""
        private set
    @SerializedName("day_list")
    var dayList: List<Int> = listOf()
        private set
    @SerializedName("type")
    var type: Int = 0
        private set
    @SerializedName("enterprise_id")
    var enterpriseId: Int? = null
        private set
    @SerializedName("bundled")
    var bundled: Boolean? = null
        private set
    @SerializedName("staff_only")
    var staffOnly: Boolean? = null
        private set
    @SerializedName("to_longitude")
    var toLongitude: Double = 0.0
        private set
    @SerializedName("to_latitude")
    var toLatitude: Double = 0.0
        private set
    @SerializedName("attrib_list")
    var attributeList: JsonArray? = null
        private set

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a mismatch would shift
     * every later value; nullable fields use readValue so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        // The non-null assertion holds because writeToParcel always writes endDate, whose type is
        // non-null.
        endDate = parcel.readString()!!
        val list: MutableList<Int> = mutableListOf()
        parcel.readList(list, List::class.java.classLoader)
        dayList = list
        type = parcel.readInt()
        enterpriseId = parcel.readValue(Int::class.java.classLoader) as Int?
        bundled = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        staffOnly = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        toLongitude = parcel.readDouble()
        toLatitude = parcel.readDouble()
        // The attribute array travels as its JSON text; the null string written when attributeList
        // was null skips this block and leaves the field null.
        parcel.readString()?.let {
            attributeList = JsonParser().parse(it).asJsonArray
        }
    }

    /**
     * Leaves enterpriseId, bundled and staffOnly null, and turns the submission's from coordinates
     * into this request's to_longitude and to_latitude.
     */
    constructor(srs: ServiceRequestSubmission) : this() {
        endDate = srs.endDate
        dayList = srs.dayList
        type = srs.type
        toLongitude = srs.fromLongitude
        toLatitude = srs.fromLatitude
        attributeList = srs.attributeList
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endDate)
        parcel.writeList(dayList)
        parcel.writeInt(type)
        parcel.writeValue(enterpriseId)
        parcel.writeValue(bundled)
        parcel.writeValue(staffOnly)
        parcel.writeDouble(toLongitude)
        parcel.writeDouble(toLatitude)
        parcel.writeString(attributeList?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobQualifiedProvidersRequest> {
        override fun createFromParcel(parcel: Parcel): JobQualifiedProvidersRequest {
            return JobQualifiedProvidersRequest(parcel)
        }

        override fun newArray(size: Int): Array<JobQualifiedProvidersRequest?> {
            return arrayOfNulls(size)
        }
    }

}
