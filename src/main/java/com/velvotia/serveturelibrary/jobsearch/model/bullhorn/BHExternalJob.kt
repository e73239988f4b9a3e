/*
 * Gson fills this job-search result from JSON, and its overrides expose the fields through the
 * BaseJobSearchItem getters. Address parts come from the nested BHaddress, the category from the
 * first entry of the privately held categories, and both order identifiers from id.
 * getLocationString is built from the address getters, so changing those overrides changes it too.
 */
package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory

class BHExternalJob : BaseJobSearchItem() {

    @SerializedName("address")
    var BHaddress: BHAddress? = null
    @SerializedName("payRate")
    var BHpayRate: Double = 0.0
    @SerializedName("startDate")
    var BHstartDate: Long? = null
    @SerializedName("customDate1")
    var customDate1: Long? = null
    @SerializedName("customFloat1")
    var customFloat1: Double? = null
    @SerializedName("customText23")
    var customText23: String? = null
    @SerializedName("customFloat2")
    var customFloat2: Double? = null
    @SerializedName("dateAdded")
    var dateAdded: Long? = null
    var dateEnd: Long? = null
    @SerializedName("publicDescription")
    var publicDescription: String? = null
    @SerializedName("_score")
    var score: Double? = null
    @get:JvmName("getTitle_2") var title: String? = null
    var id: Int? = null
    var isDeleted: Boolean = false
    private var categories: BHCategories? = null


    /**
     * This and getJobOrderId widen the same id, so both identifiers are always equal for this
     * type.
     */
    override fun getOrderId(): Long? {
        return id?.toLong()
    }

    override fun getJobOrderId(): Long? {
        return id?.toLong()
    }

    override fun getMunicipality(): String? {
        return BHaddress?.city
    }

    override fun getAddressLine1(): String? {
        return BHaddress?.address1
    }

    override fun getPostalCode(): String? {
        return BHaddress?.zip
    }

    override fun getRegion(): String? {
        return BHaddress?.state
    }

    override fun getCategory(): String? {

        // The empty check is needed because first() throws on an empty list; null categories or a
        // null list fall through to the safe calls and also give null.
        if (categories != null && categories?.data != null && categories!!.data.isEmpty()) {
            return null
        }

        return categories?.data?.first()?.name

    }

    override fun getDateOrTake(): String? {
        return dateAdded?.toString()
    }

    override fun getJobDescription(): String? {
        return publicDescription
    }

    override fun getJobTitle(): String? {
        return title
    }

    override fun getPayRate(): Double? {
        return BHpayRate
    }

    override fun getStartDate(): String? {
        return BHstartDate?.toString()
    }

    override fun getCategories(): ArrayList<FilterCategory>? {
        return categories?.data
    }

    override fun getLocationString(): String {
        // A null part is joined in as the text "null"; with address1 "1 Main St", city
        // "Springfield", state "IL" and zip "62701" the result is "1 Main St Springfield, IL,
        // 62701".
        return BHaddress?.address1 + " " + municipality + ", " + region + ", " + postalCode
    }
    override fun getLatLong(): LatLng? {
        return super.getBaseLatLng()
    }



    override fun getSalaryType(): String? {
        return customText23
    }

    fun setCategories(categories: BHCategories?) {
        this.categories = categories
    }

    /**
     * Returns the whole categories wrapper, whereas getCategories returns only its data list.
     */
    public fun getCategories_2() : BHCategories?{
        return this.categories
    }
}
