/*
 * Gson reads an applied-jobs response into this wrapper, which holds a message, a success flag and
 * a list of ERAppliedJob records. Each record carries an _expanded map in which the ERPosition
 * stored under the key "Position" supplies the title, the dates and the times. getStartDate and
 * getStartTime turn that position's strings into display ranges through Joda conversions into the
 * device's default zone. Every property has a private setter, so code outside these classes only
 * reads what the JSON supplied. Any field missing from the JSON stays null.
 */
package com.velvotia.serveturelibrary.jobsearch.model.er

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem
import java.text.SimpleDateFormat
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * results stays null, not empty, when the payload has no "results" key.
 */
class ERAppliedJobsResponse {
    @SerializedName("message")
    var message: String? = null
        private set
    @SerializedName("results")
    var results: List<ERAppliedJob>? = null
        private set
    @SerializedName("success")
    var success: Boolean? = null
        private set

    /**
     * Id is this record's own ID and is returned by getJobOrderId, while PositionID is returned by
     * getOrderId.
     */
    class ERAppliedJob : BaseJobSearchItem() {

        @SerializedName("AdSource")
        var adSource: String? = null
            private set
        @SerializedName("AdSourceExists")
        var adSourceExists: Boolean? = null
            private set
        @SerializedName("AboutType")
        var aboutType: String? = null
            private set
        @SerializedName("ID")
        var Id: Long? = null
            private set
        /**
         * Keyed by name; the methods below read only the "Position" entry, and when it is missing
         * getJobTitle returns null.
         */
        @SerializedName("_expanded")
        var expanded: LinkedTreeMap<String, ERPosition>? = null
            private set
        @SerializedName("CandidateID")
        var candidateID: Long? = null
            private set

        @SerializedName("CreatedOn")
        var createdOn: String? = null
            private set

        @SerializedName("MatchID")
        var matchId: Long? = null
            private set

        @SerializedName("Note")
        var note: String? = null
            private set

        @SerializedName("PositionID")
        var positionID: Long? = null
            private set

        @SerializedName("RejectedOn")
        var rejectedOn: String? = null
            private set

        @SerializedName("RejectionReason")
        var rejectionReason: String? = null
            private set

        @SerializedName("Status")
        var status: String? = null
            private set

        override fun getCandidateId(): Long? {
            return candidateID
        }

        override fun getJobTitle(): String? {
            return expanded?.get("Position")?.title
        }

        override fun getJobOrderId(): Long? {
            return Id
        }

        override fun getOrderId(): Long? {
            return positionID
        }


        override fun getStartDate(): String? {

            // The date strings must be in a form Joda's DateTime constructor parses, or it throws;
            // Joda treats a null instant as the current time, so a missing Position or date gives
            // the current date.
            val start =
                DateTime(expanded?.get("Position")?.startDate).withZone(DateTimeZone.forID("UTC"))
            val end =
                DateTime(expanded?.get("Position")?.endDate).withZone(DateTimeZone.forID("UTC"))

            // Each instant is shifted by the default zone's offset, rebuilt as a local date-time
            // in that zone, and printed as month/day/two-digit year without leading zeros, giving
            // "M/d/yy - M/d/yy".
            val startLocal: DateTime = LocalDateTime(
                DateTimeZone.getDefault().convertUTCToLocal(start.millis)
            ).toDateTime(DateTimeZone.getDefault())
            val endLocal: DateTime = LocalDateTime(
                DateTimeZone.getDefault().convertUTCToLocal(end.millis)
            ).toDateTime(DateTimeZone.getDefault())
            return startLocal.toString("M/d/yy") + " - " + endLocal.toString("M/d/yy")
        }

        override fun getStartTime(): String? {
            // "HH" is the 24-hour field, so a value like "13:00:00" reads as 1 PM in
            // SimpleDateFormat; times parse as a bare time on 1 January 1970 in the default zone.
            val sdf = SimpleDateFormat("HH:mm:ss")
            // parse throws on an unparseable string; a Position without StartTime or
            // EndTime makes this method return null.
            val start = sdf.parse(expanded?.get("Position")?.startTime ?: return null)
            val end = sdf.parse(expanded?.get("Position")?.endTime ?: return null)
            // Converts the parsed times the same way getStartDate converts its dates, so both
            // methods shift by the same default-zone offset.
            val startLocal: DateTime = LocalDateTime(
                DateTimeZone.getDefault().convertUTCToLocal(start.time)
            ).toDateTime(DateTimeZone.getDefault())
            val endLocal: DateTime = LocalDateTime(
                DateTimeZone.getDefault().convertUTCToLocal(end.time)
            ).toDateTime(DateTimeZone.getDefault())
            // "hh" with "aa" prints a zero-padded 12-hour clock with an AM/PM marker; when the
            // default zone is UTC, "09:00:00" and "17:00:00" become "09:00 AM - 05:00 PM".
            return startLocal.toString("hh:mm aa") + " - " + endLocal.toString("hh:mm aa")
        }

    }

    /**
     * Gson fills this from the "Position" entry of an ERAppliedJob's _expanded map; that class
     * reads StartDate, EndDate, StartTime, EndTime and Title from it.
     */
    class ERPosition {

        @SerializedName("AboutType")
        var aboutType: String? = null
            private set
        @SerializedName("ID")
        var Id: Long? = null
            private set

        @SerializedName("CompanyID")
        var companyID: Long? = null
            private set

        @SerializedName("ContactID")
        var contactID: Long? = null
            private set

        @SerializedName("DefaultAddressID")
        var defaultAddressID: Long? = null
            private set

        @SerializedName("DefaultVendorRateMarkupPercentage")
        var defaultVendorRateMarkupPercentage: Double? = null
            private set

        @SerializedName("DescriptionExists")
        var descriptionExists: Boolean? = null
            private set

        @SerializedName("ExternalPositionID")
        var externalPositionID : Long? = null
            private set

        /**
         * Must be parsable by Joda's DateTime constructor, because getStartDate passes it there
         * together with StartDate.
         */
        @SerializedName("EndDate")
        var endDate: String? = null
            private set

        /**
         * Must match the "HH:mm:ss" pattern used by getStartTime; a null value makes that method
         * return null.
         */
        @SerializedName("EndTime")
        var endTime: String? = null
            private set

        @SerializedName("GeneralCommentsExists")
        var generalCommentsExists: Boolean? = null
            private set

        @SerializedName("GuaranteedHours")
        var guaranteedHours: Double? = null
            private set

        @SerializedName("IsWorkAtHome")
        var isWorkAtHome: Boolean? = null
            private set

        @SerializedName("MaxBillRate")
        var maxBillRate: Double? = null
            private set

        @SerializedName("MaxPayRate")
        var maxPayRate: Double? = null
            private set

        @SerializedName("MinBillRate")
        var minBillRate: Double? = null
            private set

        @SerializedName("MinPayRate")
        var minPayRate: Double? = null
            private set

        @SerializedName("NumberOfPositions")
        var numberOfPositions: Int? = null
            private set

        @SerializedName("PrimaryDepartmentID")
        var primaryDepartmentID: Long? = null
            private set

        @SerializedName("PrimaryDepartmentName")
        var primaryDepartmentName: String? = null
            private set

        @SerializedName("ResultMessages")
        var resultMessages: String? = null
            private set

        /**
         * Read together with EndDate by getStartDate, and subject to the same parsing rule.
         */
        @SerializedName("StartDate")
        var startDate: String? = null
            private set
        /**
         * Parsed with EndTime under the same "HH:mm:ss" pattern, and a null value also makes
         * getStartTime return null.
         */
        @SerializedName("StartTime")
        var startTime: String? = null
            private set

        @SerializedName("StatusID")
        var statusID: Int? = null
            private set

        @SerializedName("SupervisorFirstName")
        var supervisorFirstName: String? = null
            private set

        @SerializedName("SupervisorId")
        var supervisorId: Long? = null
            private set

        @SerializedName("SupervisorLastName")
        var supervisorLastName: String? = null
            private set

        /**
         * Returned as the job title by ERAppliedJob.getJobTitle.
         */
        @SerializedName("Title")
        var title: String? = null
            private set

        @SerializedName("TypeID")
        var typeID: Long? = null
            private set

        @SerializedName("WorksiteId")
        var worksiteId: Long? = null
            private set
    }
}
