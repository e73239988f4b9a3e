/*
 * Maps a job from the dynamic search source, read by Gson, onto the BaseJobSearchItem getters so
 * shared job-list code can read it like other sources. Order id, city, state, postal code, posted
 * date, description, title and minimum hourly pay pass straight through. The start date is turned
 * into epoch milliseconds, and coordinates are built only when both halves are present.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem

import java.io.Serializable

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DynamicJSExternalJob : BaseJobSearchItem(), Serializable {
    @SerializedName("annualMaximum")
    var annualMaximum: Double? = null
    @SerializedName("annualMinimum")
    var annualMinimum: Double? = null
    @SerializedName("daysOfWeek")
    var daysOfWeek: String? = null
    @SerializedName("description")
    var dynamicJSdescription: String? = null
    @SerializedName("startDate")
    var dynamicJSstartDate: String? = null
    @SerializedName("endDate")
    var endDate: String? = null
    @SerializedName("hourlyMaximum")
    var hourlyMaximum: Double? = null
    @SerializedName("hourlyMinimum")
    var hourlyMinimum: Double? = null
    @SerializedName("location")
    var location: DynamicJSLocationModel? = null
    @SerializedName("postedDate")
    var postedDate: String? = null
    @SerializedName("statusId")
    var statusId: Int? = null
    /**
     * Java callers see this getter as getTitle_2, while Kotlin still reads it as title.
     */
    @SerializedName("title")
    @get:JvmName("getTitle_2") var title: String? = null
    /**
     * Starts at 0, so a response without orderId keeps 0, while an explicit JSON null sets it to
     * null.
     */
    @SerializedName("orderId")
    var dynamicJSorderId: Long? = 0

    override fun getOrderId(): Long? {
        return dynamicJSorderId

    }

    /**
     * Returns the same id as getOrderId, so both order lookups agree.
     */
    override fun getJobOrderId(): Long? {
        return dynamicJSorderId
    }


    override fun getMunicipality(): String? {
        return location?.city
    }

    override fun getPostalCode(): String? {
        return location?.postalCode
    }

    override fun getRegion(): String? {
        return location?.state
    }

    override fun getDateOrTake(): String? {
        return postedDate
    }

    override fun getJobDescription(): String? {
        return dynamicJSdescription
    }

    override fun getJobTitle(): String? {
        return title
    }

    /**
     * Only the minimum hourly rate is reported, and the annual and maximum values are not used
     * here.
     */
    override fun getPayRate(): Double? {
        return hourlyMinimum
    }

    override fun getStartDate(): String? {
        // Returns epoch milliseconds as a string, so the zone change does not alter the value. A
        // missing or unparseable date yields null.
        val raw = dynamicJSstartDate ?: return null
        return try {
            // Joda parses the text as ISO-8601, and text it cannot read throws the
            // IllegalArgumentException caught below.
            DateTime(raw).withZone(DateTimeZone.forID("UTC")).millis.toString()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun getLocationString(): String? {
        // Never returns null: a missing part prints as the word null, so city Austin with no state
        // and postal code 78701 gives "Austin, null, 78701".
        return "$municipality, $region, $postalCode"
    }

    override fun getLatLong(): LatLng? {
        val latitude = location?.latitude
        val longitude = location?.longitude

        // Either coordinate missing gives null rather than a point with one side defaulted.
        return when {
            latitude == null -> null
            longitude == null -> null
            else -> LatLng(latitude.toDouble(), longitude.toDouble())
        }
    }
}
