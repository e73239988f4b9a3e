/*
 * Holds a job parsed by Gson from an external job board, with JSON keys bound to the TW-prefixed
 * fields through @SerializedName. The BaseJobSearchItem overrides expose those fields. The
 * location getters prefer values from the nested address object and fall back to the flat
 * top-level fields. The setters that back primitive fields ignore null. The date helpers parse the
 * stored ISO-style strings into Joda DateTime values and format them in the device's default time
 * zone.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.util.DateUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

open class ExternalJob : BaseJobSearchItem() {
    @SerializedName("jobBoardUrl")
    var TWjobBoardUrl: String? = null
    @SerializedName("startDate")
    private var  TWstartDate: String? = null
    @SerializedName("municipality")
    private var  TWmunicipality: String? = null
    @SerializedName("region")
    private var  TWregion: String? = null
    @SerializedName("orderId")
    var TWorderId: Long = 0
    @SerializedName("jobOrderId")
    var TWjobOrderId: Long = 0
    @SerializedName("dateOrderTaken")
    private  var TWdateOrderTaken: String? = null
    @SerializedName("category")
    private  var TWcategory: String? = null
    @SerializedName("orderType")
    var TWorderType: String? = null
    @SerializedName("distance")
    var TWdistance: Int = 0
    @SerializedName("jobOrderType")
    var TWjobOrderType: String? = null
    @SerializedName("payFrequency")
    var TWpayFrequency: String? = null
    @SerializedName("jobDescription")
    private var  TWjobDescription: String? = null
    @SerializedName("jobTitle")
    private var  TWjobTitle: String? = null
    @SerializedName("postalCode")
    private var  TWpostalCode: String? = null
    @SerializedName("payRate")
    private var TWpayRate: Double = 0.toDouble()
    @SerializedName("address")
    var TWaddress: ExternalJobsAddress? = null
    @SerializedName("branchName")
    var TWbranchName: String? = null
    @SerializedName("skills")
    var TWskills: ArrayList<String>? = null

    override fun getOrderId(): Long? {
        return TWorderId
    }

    // Keeps only the part of the postal code before the first "-"
    private fun setTWpostalCode(postalCode: String?) {
        this.TWpostalCode = postalCode?.split("-")?.get(0)
    }

    override fun getPostalCode(): String? {
        // The flat field is used both when the address object is missing and when it is present
        // without a postal code.
        if (TWaddress == null || TWaddress?.postalCode == null) {
            return this.TWpostalCode
        }
        return TWaddress?.postalCode
    }

    override fun getJobOrderId(): Long? {
        return TWorderId
    }

    override fun getMunicipality(): String? {
        if (TWaddress == null || TWaddress?.municipality == null) {
            return this.TWmunicipality
        }
        return TWaddress?.municipality
    }

    override fun getRegion(): String? {
        if (TWaddress == null || TWaddress?.region == null) {
            return this.TWregion
        }
        return TWaddress?.region
    }

    override fun getCategory(): String? {
        return TWcategory
    }

    override fun getDateOrTake(): String? {
        return TWdateOrderTaken
    }

    override fun getJobDescription(): String? {
        return TWjobDescription
    }

    override fun getJobTitle(): String? {
        return TWjobTitle
    }

    override fun getPayRate(): Double? {
        return TWpayRate
    }

    override fun setPayRate(payRate: Double?) {
        // A null argument leaves the previous rate in place, because the backing field cannot hold
        // null.
        if (payRate != null){
            TWpayRate = payRate;
        }
    }

    override fun getStartDate(): String? {
        return TWstartDate
    }

    override fun getDistance(): Int? {
        return TWdistance
    }

    override fun setDistance(distance: Int?) {
        if (distance != null){
            TWdistance = distance;
        }
    }

    override fun getLatLong(): LatLng? {
        // The coordinates come from the base class's own storage.
        return super.getBaseLatLng()
    }

    override fun getLocationString(): String? {
        // Null parts are concatenated as the text "null". A missing municipality with region TX
        // and postal code 12345 gives "null ,TX , 12345".
        return municipality + " ," + region + " , " + postalCode;
    }

    override fun setJobTitle(title: String?) {
        TWjobTitle = title
    }

    override fun setStartDate(date: String?) {
        TWstartDate = date
    }

    fun getJobDateString(): String {
        // Joda's DateTime(Object) constructor treats a null argument as the current time and
        // throws IllegalArgumentException for an unparseable string.
        val dateTime = DateTime(TWdateOrderTaken).withZone(DateTimeZone.forID("UTC"))
        // The UTC instant is converted to the default zone before formatting.
        return dateTime.withZone(DateTimeZone.getDefault()).toString(DateUtil.getTinyDatePattern());
    }

    fun getJobStartDate(): String {
        // Follows the same UTC-to-default-zone conversion as getJobDateString, applied to the
        // start date.
        val dateTime = DateTime(TWstartDate).withZone(DateTimeZone.forID("UTC"))
        return dateTime.withZone(DateTimeZone.getDefault()).toString(DateUtil.getTinyDatePattern());
    }

    fun getJobTime(): String {
        val dateTime = DateTime(TWdateOrderTaken).withZone(DateTimeZone.forID("UTC"))
        // Uses a 12-hour pattern, such as "3:05 PM".
        return dateTime.withZone(DateTimeZone.getDefault()).toString("h:mm aa");
    }
}
