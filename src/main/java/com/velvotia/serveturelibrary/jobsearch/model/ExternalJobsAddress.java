/*
 * Holds four address strings that Gson fills from the keys in the annotations; an absent key
 * leaves its field null.
 */
package com.velvotia.serveturelibrary.jobsearch.model;

import com.google.gson.annotations.SerializedName;

/**
 * The address of an external job, read from JSON by Gson.
 */
public class ExternalJobsAddress {

    @SerializedName("street1")
    private String street1;

    @SerializedName("municipality")
    private String municipality;

    @SerializedName("region")
    private String region;

    @SerializedName("postalCode")
    private String postalCode;

    public String getStreet1() {
        return street1;
    }

    /**
     * Street1 is the only part callers can replace after parsing; the other three are read-only.
     */
    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getRegion() {
        return region;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
