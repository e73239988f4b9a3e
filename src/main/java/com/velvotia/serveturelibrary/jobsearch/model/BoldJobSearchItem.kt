/*
 * Adapts a job search record with fixed fields, Joda start and end dates, and a work-site address
 * to the mutable JobSearchItem interface. The getters read the constructor values. setDistance and
 * setLatLong store their arguments in private mutable fields, and the remaining setters are empty.
 * getFromToDate and getFromToTime build display ranges from the two dates, and getFromToDate shows
 * a far-future end date as "Long Term". Because the coordinates field is transient, custom
 * writeObject and readObject carry the LatLng coordinates through Java serialization.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.server.dto.jobsearch.WorkSiteAddress
import com.velvotia.serveturelibrary.util.getSearchItemDisplayDate
import com.velvotia.serveturelibrary.util.getSearchItemDisplayTime
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import org.joda.time.DateTime

/**
 * The startDate getter is renamed for the JVM because the getStartDate() override below returns a
 * String with the same signature, and the two would clash otherwise.
 */
data class BoldJobSearchItem(
        val id : Long,
        val title : String,
        val description : String,
        @get:JvmName("getStartDate_2") val startDate : DateTime?,
        val endDate : DateTime?,
        val hourlyMinimum: Double,
        val hourlyMaximum : Double,
        val workSiteAddress: WorkSiteAddress
        ) : JobSearchItem, Serializable{
    override fun getPrimaryOwnerId(): Int? {
        return null;
    }

    override fun getAddressLine1(): String? {
        return "";
    }

    override fun setAddressLine1(addressLine1: String?) {
    }

    // An end date more than 50 years out marks an open-ended job
    private val longTermJob = if (endDate != null){
        // Evaluated once, against the clock at construction. For example, an end date 60 years
        // after construction gives true, and one 10 years out gives false.
        endDate.isAfter(DateTime.now().plusYears(50))
    } else {
        false
    }

    override fun getDistance(): Int? {
        return calculatedDistance
    }

    override fun getCity(): City? {
        // A new City is built on every call from the address's city, state and postal code.
        return City(workSiteAddress.city,workSiteAddress.state,workSiteAddress.postalCode);
    }

    /**
     * Excluded from default serialization and restored by readObject from the two coordinates
     * written after the default fields.
     */
    @Transient private var latLong : LatLng? = null;
    /**
     * Stays null until setDistance is called.
     */
    private var calculatedDistance : Int?=null


    override fun setPrimaryOwnerId(primaryOwnerId: Int?) {
    }

    override fun getJobTitle(): String? {
        return title
    }

    override fun setJobTitle(jobTitle: String?) {
    }

    override fun getOrderId(): Long? {
        return id
    }

    override fun setOrderId(orderId: Long?) {
    }
    override fun getPayRate(): Double? {
        return hourlyMinimum
    }

    override fun setPayRate(payRate: Double?) {
    }

    override fun getPayRateMax(): Double? {
        return hourlyMaximum
    }

    override fun setPayRateMax(payRateMax: Double?) {
    }

    override fun getRegion(): String? {
        return workSiteAddress.state
    }

    override fun setRegion(region: String?) {
    }

    override fun getMunicipality(): String? {
        return workSiteAddress.city
    }

    override fun setMunicipality(municipality: String?) {
    }

    override fun getPostalCode(): String? {
        return null;
    }

    override fun setPostalCode(postalCode: String?) {
    }

    override fun getStartDate(): String? {
        // A null start date yields null rather than an empty string.
        return if (startDate != null) getSearchItemDisplayDate(startDate) else null
    }

    override fun setStartDate(startDate: String?) {
    }

    override fun getBrandCode(): String? {
        return null;
    }

    override fun setBrandCode(brandCode: String?) {
    }

    override fun getJobDescription(): String? {
        return description;
    }

    override fun getJobOrderId(): Long? {
        return id;
    }

    override fun getLocationName(): String? {
        // Built through this class's own getters, and getPostalCode here always returns null. A
        // city of Springfield in state IL therefore gives "Springfield - IL - ".
        return (municipality ?: "") + " - " + (region ?: "") + " - " + (postalCode ?: "");
    }

    override fun getLatLong(): LatLng? {
        return latLong;
    }

    override fun setDistance(distance: Int?) {
        this.calculatedDistance = distance;
    }

    override fun setLatLong(latLong: LatLng?) {
        this.latLong = latLong;
    }
    override fun setDescription(description: String?) {
    }


    /**
     * Returns an empty string when there is no start date, and only the start date when there is
     * no end date. Otherwise an end date past the 50-year mark becomes "<start> - Long Term".
     */
    fun getFromToDate(): String {
        val stringBuilder = StringBuilder()
        if (startDate != null) {
            stringBuilder.append(getSearchItemDisplayDate(startDate))
            if (endDate != null) {
                if (longTermJob) {
                    stringBuilder.append(" - Long Term");
                } else{
                    stringBuilder.append(" - " + getSearchItemDisplayDate(endDate))
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Unlike getFromToDate, this ignores longTermJob and always shows the end time when an end
     * date exists.
     */
    fun getFromToTime(): String {
        val stringBuilder = StringBuilder()
        if (startDate != null) {
            stringBuilder.append(getSearchItemDisplayTime(startDate))
            if (endDate != null) {
                stringBuilder.append(" - " + getSearchItemDisplayTime(endDate))
            }
        }
        return stringBuilder.toString()
    }

    // LatLng is not serializable, so its coordinates are written separately
    @Throws(IOException::class)
    private fun writeObject(oos : ObjectOutputStream){
        oos.defaultWriteObject()
        // Boxed Doubles, or null when latLong is unset, are written in latitude-then-longitude
        // order, and readObject must read them in that same order.
        oos.writeObject(latLong?.latitude)
        oos.writeObject(latLong?.longitude)
    }

    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(ois : ObjectInputStream){
        ois.defaultReadObject()
        val lat  =   ois.readObject() as? Double
        val lng = ois.readObject() as? Double
        // If either coordinate was written as null, latLong stays null.
        if (lat != null && lng != null){
            latLong = LatLng(lat,lng)
        }

    }
}
