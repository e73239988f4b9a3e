/*
 * Holds one job-search result in private mutable fields, read and written through getters and
 * setters that serve AvailableListItem, JobSearchItem and Parcelable. Items are filled field by
 * field. Many setters ignore null so an earlier value survives, while others store null as given.
 * writeToParcel and the Parcel constructor move most fields through a Parcel in one fixed order,
 * and CREATOR rebuilds items from that stream. copy() builds a new plain instance from the current
 * values, and getCity and getLocationName join municipality, region and postal code.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSDepartment
import com.velvotia.serveturelibrary.model.AvailableListItem
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.Request

open class BaseJobSearchItem : AvailableListItem, JobSearchItem, Parcelable {

    constructor(){}

    /**
     * Delegating to the empty constructor runs the field initializers first, so these reads
     * overwrite the defaults. Each read must match writeToParcel's write in type and position.
     * Nullable boxed values use readValue with a safe cast so a written null comes back as null,
     * and the postal code passes through its splitting setter again.
     */
    constructor(parcel: Parcel) : this() {
        jobSearchType = parcel.readValue(JobSearchType::class.java.classLoader) as? JobSearchType
        baseOrderId = parcel.readValue(Long::class.java.classLoader) as? Long
        baseJobOrderId = parcel.readLong()
        baseMunicipality = parcel.readString()
        baseRegion = parcel.readString()
        baseDateOrderTaken = parcel.readString()
        baseStartDate = parcel.readString()
        baseStartTime = parcel.readString()
        baseJobTitle = parcel.readString()
        baseJobDescription = parcel.readString()
        baseCategory = parcel.readString()
        basePayRate = parcel.readValue(Double::class.java.classLoader) as? Double
        baseMaxPayRate = parcel.readValue(Double::class.java.classLoader) as? Double
        baseOrderType = parcel.readString()
        baseJobOrderType = parcel.readString()
        basePayFrequency = parcel.readString()
        baseBranchName = parcel.readString()
        baseDistance = parcel.readInt()
        baseLatLng = parcel.readParcelable(LatLng::class.java.classLoader)
        baseJobBoardUrl = parcel.readString()
        baseLocationString = parcel.readString()
        baseJobSubmissionId = parcel.readLong()
        baseBrandCode = parcel.readString()
        basePrimaryOwnerId = parcel.readValue(Int::class.java.classLoader) as? Int
        baseCandidateId = parcel.readLong()
        baseDepartment = parcel.readParcelable(RGSDepartment::class.java.classLoader)
        basePostalCode = parcel.readString()
    }

    // Only the part before the first "-" is kept
    private var basePostalCode: String? = null
        set(value) {
            // Example: "12345-6789" is stored as "12345", "12345" stays as is, and null stays
            // null; every assignment in this class goes through here, including the Parcel
            // constructor and copy().
            field = value?.split("-")?.get(0)
        }

    // Current orderid
    private var baseOrderId: Long? = null
    /**
     * Unlike baseOrderId this is non-null and starts at 0; getJobOrderId still reports it as
     * Long?, and getRequest narrows it to Int.
     */
    private var baseJobOrderId: Long = 0
    private var baseMunicipality: String? = null
    private var baseRegion: String? = null
    private var baseDateOrderTaken: String? = null
    private var baseStartDate: String? = null
    private var baseStartTime: String? = null
    private var baseJobTitle: String? = null
    private var baseJobDescription: String? = null
    private var baseCategory: String? = null
    private var basePayRate: Double? = null
    private var baseMaxPayRate: Double? = null
    private var baseOrderType: String? = null
    private var baseJobOrderType: String? = null
    private var basePayFrequency: String? = null
    private var baseBranchName: String? = null
    private var jobSearchType: JobSearchType? = null
    private var basejobAddress: ExternalJobsAddress? = null
    private var baseSkills: ArrayList<String>? = null
    /**
     * Stays 0 until setDistance receives a non-null value, so getDistance never returns null
     * despite its Int? type.
     */
    private var baseDistance: Int = 0
    private var baseLatLng: LatLng? = null
    private var baseJobBoardUrl: String? = null
    private var baseLocationString: String? = null
    private var baseJobSubmissionId: Long = 0
    private var baseBrandCode: String? = null
    private var basePrimaryOwnerId: Int? = null
    private var baseCandidateId: Long = 0
    private var baseCategoryList: ArrayList<FilterCategory>? = null
    private var baseDepartment: RGSDepartment? = null

    fun getBaseLatLng() = baseLatLng

    fun setBaseLatLng(latLng: LatLng?) {
        baseLatLng = latLng
    }

    override fun getOrderId() = baseOrderId
    override fun getJobOrderId(): Long? = baseJobOrderId
    override fun getMunicipality() = baseMunicipality
    override fun getRegion() = baseRegion
    /**
     * When no address object is held the call does nothing; the elvis to Unit gives both branches
     * the same Unit result.
     */
    override fun setAddressLine1(addressLine1: String?) = basejobAddress?.setStreet1(addressLine1) ?: Unit
    override fun getAddressLine1() = basejobAddress?.street1
    override fun getPostalCode() = basePostalCode
    open fun getDateOrTake() = baseDateOrderTaken
    override fun getStartDate() = baseStartDate
    override fun getJobTitle() = baseJobTitle
    open fun getStartTime() = baseStartTime
    override fun getJobDescription() = baseJobDescription
    open fun getCategory() = baseCategory
    override fun getPayRate() = basePayRate
    override fun getPayRateMax() = baseMaxPayRate
    override fun getDistance(): Int? = baseDistance
    /**
     * Always the fixed point (0, 0), independent of the stored coordinates that getLatLong
     * returns.
     */
    override fun getPosition(): LatLng = LatLng(0.0, 0.0)
    open fun getCategories() = baseCategoryList
    open fun getLocationString() = baseLocationString
    override fun getLatLong() = baseLatLng
    open fun getJobSubmissionId() = baseJobSubmissionId
    override fun getBrandCode() = baseBrandCode
    override fun getPrimaryOwnerId() = basePrimaryOwnerId
    open fun getCandidateId(): Long? = baseCandidateId
    open fun getRGSDepartment() = baseDepartment

    open fun setCategories(categories: ArrayList<FilterCategory>) {
        baseCategoryList = categories
    }

    open fun setJobSubmissionId(jobSubmissionId: Long) {
        baseJobSubmissionId = jobSubmissionId
    }

    override fun setJobTitle(title: String?) {
        baseJobTitle = title
    }

    override fun setPrimaryOwnerId(primaryOwnerId: Int?) {
        basePrimaryOwnerId = primaryOwnerId
    }

    override fun setStartDate(date: String?) {
        baseStartDate = date
    }

    /**
     * This setter, like setLatLong, setRegion, setPayRate, setPayRateMax, setMunicipality,
     * setPostalCode, setDescription and setBrandCode, ignores null and keeps the current value;
     * setJobTitle, setStartDate, setOrderId and the other plain setters overwrite with null.
     */
    override fun setDistance(distance: Int?) {
        if (distance != null) {
            baseDistance = distance
        }
    }

    open fun setStartTime(date: String?) {
        baseStartTime = date
    }

    fun setLocation(location: String?) {
        baseLocationString = location
    }

    override fun setOrderId(orderId: Long?) {
        baseOrderId = orderId
    }

    fun setRGSDepartment(department: RGSDepartment?) {
        baseDepartment = department
    }

    /**
     * Unlike setBaseLatLng, which stores null, this keeps the previous coordinates when given
     * null.
     */
    override fun setLatLong(latLng: LatLng?) {
        if (latLng != null) {
            baseLatLng = latLng
        }
    }

    override fun appendRequest(request: Request) {

    }

    /**
     * The interface id, instance id, expiry and when-type are all fixed at 0 here; only getRequest
     * carries the job order id.
     */
    override fun getJobId(): Int {
        return 0
    }

    override fun getJobInstanceId(): Int {
        return 0
    }

    override fun getTimeTilExpires(): Long {
        return 0
    }

    override fun getWhenType(): Int {
        return 0
    }

    override fun getRequest(): Request {
        // A fresh Request on each call; toInt keeps only the low 32 bits of the Long, so
        // 4294967297 becomes 1 while ids up to 2147483647 pass unchanged.
        return Request().apply {
            this.jobOrderId = baseJobOrderId.toInt()
        }
    }

    override fun isJob(): Boolean {
        return true
    }

    override fun setRegion(region: String?) {
        if (region != null) {
            baseRegion = region
        }
    }

    override fun setPayRate(payRate: Double?) {
        if (payRate != null) {
            basePayRate = payRate
        }
    }

    override fun setPayRateMax(payRate: Double?) {
        if (payRate != null) {
            baseMaxPayRate = payRate
        }
    }

    override fun setMunicipality(municipality: String?) {
        if (municipality != null) {
            baseMunicipality = municipality
        }
    }

    override fun setPostalCode(postalCode: String?) {
        if (postalCode != null) {
            this.basePostalCode = postalCode
        }
    }

    override fun setDescription(description: String?) {
        if (description != null) {
            baseJobDescription = description
        }
    }

    override fun setBrandCode(brandCode: String?) {
        if (brandCode != null) {
            baseBrandCode = brandCode
        }
    }

    /**
     * Makes a shallow copy: the category and skill lists and the address object are shared with
     * this item, so changing their contents through either item shows in both. Values are read
     * through the getters, so a subclass's overrides decide what is copied, yet the result is
     * always a plain BaseJobSearchItem. setDistance and setLatLong keep the new item's defaults
     * when a getter gives null.
     */
    fun copy(): BaseJobSearchItem {
        return BaseJobSearchItem().also {
            it.setOrderId(getOrderId())
            it.baseJobOrderId = getJobOrderId() ?: 0
            it.baseStartTime = getStartTime()
            it.baseJobSubmissionId = getJobSubmissionId()
            it.jobSearchType = getJobSearchType()
            it.baseMunicipality = getMunicipality()
            it.baseRegion = getRegion()
            it.basePostalCode = getPostalCode()
            it.baseDateOrderTaken = getDateOrTake()
            it.setStartDate(getStartDate())
            it.setJobTitle(getJobTitle())
            it.baseJobDescription = getJobDescription()
            it.baseCategory = getCategory()
            it.baseCategoryList = getCategories()
            it.basePayRate = getPayRate()
            it.baseMaxPayRate = getPayRateMax()
            it.baseOrderType = baseOrderType
            it.baseJobOrderType = baseJobOrderType
            it.basePayFrequency = basePayFrequency
            it.baseBranchName = baseBranchName
            it.basejobAddress = basejobAddress
            it.baseSkills = baseSkills
            it.setDistance(getDistance())
            it.setLatLong(getLatLong())
            it.baseJobBoardUrl = baseJobBoardUrl
            it.baseLocationString = getLocationString()
            it.baseBrandCode = getBrandCode()
            it.basePrimaryOwnerId = getPrimaryOwnerId()
            it.baseCandidateId = getCandidateId() ?: 0
            it.baseDepartment = getRGSDepartment()
        }
    }

    /**
     * 0 tells Android the parcelled content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order and types must mirror the Parcel constructor exactly, so a new field has to be
     * added at the same position in both. basejobAddress, baseSkills and baseCategoryList are not
     * written, so an item rebuilt from a Parcel has them null. Nullable boxed values go through
     * writeValue, which records a type tag so null can be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(jobSearchType)
        parcel.writeValue(baseOrderId)
        parcel.writeLong(baseJobOrderId)
        parcel.writeString(baseMunicipality)
        parcel.writeString(baseRegion)
        parcel.writeString(baseDateOrderTaken)
        parcel.writeString(baseStartDate)
        parcel.writeString(baseStartTime)
        parcel.writeString(baseJobTitle)
        parcel.writeString(baseJobDescription)
        parcel.writeString(baseCategory)
        parcel.writeValue(basePayRate)
        parcel.writeValue(baseMaxPayRate)
        parcel.writeString(baseOrderType)
        parcel.writeString(baseJobOrderType)
        parcel.writeString(basePayFrequency)
        parcel.writeString(baseBranchName)
        parcel.writeInt(baseDistance)
        parcel.writeParcelable(baseLatLng, flags)
        parcel.writeString(baseJobBoardUrl)
        parcel.writeString(baseLocationString)
        parcel.writeLong(baseJobSubmissionId)
        parcel.writeString(baseBrandCode)
        parcel.writeValue(basePrimaryOwnerId)
        parcel.writeLong(baseCandidateId)
        parcel.writeParcelable(baseDepartment, flags)
        parcel.writeString(basePostalCode)
    }

    fun setJobSearchType(jobSearchType: JobSearchType) {
        this.jobSearchType = jobSearchType
    }

    fun getJobSearchType() = jobSearchType

    override fun getCity(): City? {
        // Gives null when no municipality is set; otherwise region and postal code may still be
        // null inside the City.
        return getMunicipality()?.let { return City(it, getRegion(), getPostalCode()) }
    }

    override fun getLocationName(): String {
        val municipality = getMunicipality() ?: ""
        val region = getRegion() ?: ""
        val postalCode = getPostalCode() ?: ""
        val addressLine1 = getAddressLine1() ?: ""
        // Null parts become empty but their separators remain: "Springfield", a null region,
        // "62701" and "1 Main St" give "Springfield -  - 62701, 1 Main St".
        return "$municipality - $region - $postalCode, $addressLine1"
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when reading Parcels; createFromParcel hands the stream to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BaseJobSearchItem> {
        override fun createFromParcel(parcel: Parcel): BaseJobSearchItem {
            return BaseJobSearchItem(parcel)
        }

        override fun newArray(size: Int): Array<BaseJobSearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
