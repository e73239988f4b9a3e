/*
 * Builds a new job request, both for sending as JSON and for passing between Android components as
 * a Parcelable. Setters fill the typed fields, and addResolvedAttribute appends to one JSON array.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * with the attribute array carried as JSON text and parsed back. Boxed fields keep null through
 * the parcel because writeValue and readValue record it.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A new job request as the requester built it (send_svc_request, schedule_job): its type, the end
 * date and days of a bundled job, the chosen workers and every resolved attribute. Unset values
 * are left out of the JSON.
 */
public class ServiceRequestSubmission implements Parcelable {

    @SerializedName("job_id")
    private Integer jobId;

    /**
     * A primitive, so it is always sent, as 0 if setType never ran.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("bundled")
    private Boolean bundled;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("day_list")
    private List<Integer> dayList;

    @SerializedName("provider_list")
    private List<Integer> providerList;

    @SerializedName("worker_count")
    private Integer workerCount;

    /**
     * Primitive doubles: both are sent as 0.0 until setFromLocation runs.
     */
    @SerializedName("from_latitude")
    private double fromLatitude;

    @SerializedName("from_longitude")
    private double fromLongitude;

    /**
     * Starts empty, so the key is sent as [] when no attribute was added.
     */
    @SerializedName("attrib_list")
    private JsonArray attributeList = new JsonArray();

    public ServiceRequestSubmission() {
    }

    /**
     * Reads in the order writeToParcel writes; the attribute list travels as its JSON text.
     */
    protected ServiceRequestSubmission(Parcel in) {
        jobId = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readInt();
        bundled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        endDate = in.readString();
        dayList = readIntegerList(in);
        providerList = readIntegerList(in);
        workerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        fromLatitude = in.readDouble();
        fromLongitude = in.readDouble();
        String attributes = in.readString();
        // A null string gives an empty array, so attributeList is not null after unparceling.
        // Otherwise the text must parse as a JSON array, or getAsJsonArray throws.
        attributeList = attributes != null ? JsonParser.parseString(attributes).getAsJsonArray() : new JsonArray();
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBundled(boolean bundled) {
        this.bundled = bundled;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The UTC day, yyyyMMdd.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Integer> getDayList() {
        return dayList;
    }

    public void setDayList(List<Integer> dayList) {
        this.dayList = dayList;
    }

    public void setProviderList(List<Integer> providerList) {
        this.providerList = providerList;
    }

    public void setWorkerCount(Integer workerCount) {
        this.workerCount = workerCount;
    }

    public double getFromLatitude() {
        return fromLatitude;
    }

    public double getFromLongitude() {
        return fromLongitude;
    }

    /**
     * Where the requester is when sending.
     */
    public void setFromLocation(Location location) {
        // location must not be null; only its two coordinates are copied, not the object.
        fromLatitude = location.getLatitude();
        fromLongitude = location.getLongitude();
    }

    public JsonArray getAttributeList() {
        // Returns the live array, so entries a caller adds to it are sent too.
        return attributeList;
    }

    public void addResolvedAttribute(JsonObject resolvedAttribute) {
        attributeList.add(resolvedAttribute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the read order of the Parcel constructor. Moving or adding a field
        // here without the same change there shifts every later read.
        dest.writeValue(jobId);
        dest.writeInt(type);
        dest.writeValue(bundled);
        dest.writeString(endDate);
        // writeValue stores a List as a list value, which readValue returns as an ArrayList of the
        // same Integers, or null for a null list.
        dest.writeValue(dayList);
        dest.writeValue(providerList);
        dest.writeValue(workerCount);
        dest.writeDouble(fromLatitude);
        dest.writeDouble(fromLongitude);
        // The JSON array goes as its text, since JsonArray is not Parcelable; the constructor
        // parses it back.
        dest.writeString(attributeList != null ? attributeList.toString() : null);
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> readIntegerList(Parcel in) {
        // The cast is unchecked; the elements come back as whatever writeValue wrote.
        Object list = in.readValue(ArrayList.class.getClassLoader());
        return list != null ? (List<Integer>) list : null;
    }

    public static final Creator<ServiceRequestSubmission> CREATOR = new Creator<ServiceRequestSubmission>() {
        @Override
        public ServiceRequestSubmission createFromParcel(Parcel in) {
            return new ServiceRequestSubmission(in);
        }

        @Override
        public ServiceRequestSubmission[] newArray(int size) {
            return new ServiceRequestSubmission[size];
        }
    };
}
