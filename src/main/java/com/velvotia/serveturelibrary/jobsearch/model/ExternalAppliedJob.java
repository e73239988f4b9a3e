/*
 * Holds one externally applied job as Gson reads it from JSON, and adapts its fields to the
 * BaseJobSearchItem getters. The date getters parse an ISO-8601 string with Joda-Time and format
 * it in the device's default time zone. In the date-only getters, a missing date becomes the
 * literal "Now".
 */
package com.velvotia.serveturelibrary.jobsearch.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class ExternalAppliedJob extends BaseJobSearchItem {

    @SerializedName("orderId")
    public long orderId;

    @SerializedName("jobTitle")
    public String jobTitle;

    @SerializedName("candidateId")
    public long candidateId;

    @SerializedName("candidateStatusId")
    public int candidateStatusId;

    public String location;

    public String startDate;

    @SerializedName("statusActionDate")
    private String statusActionDate;

    @Override
    public Long getOrderId() {
        return orderId;
    }

    /**
     * The same orderId backs both getOrderId and getJobOrderId, so the two always agree.
     */
    @Override
    public Long getJobOrderId() {
        return orderId;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getLocationString() {
        return location;
    }

    @Override
    public String getDateOrTake() {
        return getStartDate();
    }

    @Override
    public Long getCandidateId() {
        return candidateId;
    }

    public String getRequestDateString() {

        // A null statusActionDate returns "Now" before any parsing happens.
        if (statusActionDate == null) {
            return "Now";
        }

        DateTime startDateTime = new DateTime(statusActionDate).withZone(DateTimeZone.forID("UTC"));
        // LocalDateTime(long) reads the millis in the default zone, so the output depends only on
        // the instant and the device zone, not on the UTC step above.
        LocalDateTime convertedTime = new LocalDateTime(startDateTime.getMillis());

        return convertedTime.toDateTime(DateTimeZone.getDefault()).toString("MMM dd, yyyy");
    }

    public String getRequestTime() {

        // Unlike getRequestDateString, a null statusActionDate goes straight to Joda, which reads
        // a null instant as now, so the current clock time is printed, such as "6:30 PM".
        DateTime startDateTime = new DateTime(statusActionDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime convertedTime = new LocalDateTime(startDateTime.getMillis());

        return convertedTime.toDateTime(DateTimeZone.getDefault()).toString("h:mm aa");
    }

    @Override
    public String getStartDate() {

        if (startDate == null) {
            return "Now";
        }

        // The string is parsed as ISO-8601, moved to UTC, then formatted in the device zone, so
        // "2024-01-05T23:30Z" on a UTC-5 device prints "Jan
        // 05, 2024".
        DateTime startDateTime = new DateTime(startDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime convertedTime = new LocalDateTime(startDateTime.getMillis());

        return convertedTime.toDateTime(DateTimeZone.getDefault()).toString("MMM dd, yyyy");
    }

    @Override
    public String getStartTime() {

        // Null is handled as in getRequestTime: a null startDate yields the current time rather
        // than "Now".
        DateTime startDateTime = new DateTime(startDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime convertedTime = new LocalDateTime(startDateTime.getMillis());

        return convertedTime.toDateTime(DateTimeZone.getDefault()).toString("h:mm aa");
    }
}
