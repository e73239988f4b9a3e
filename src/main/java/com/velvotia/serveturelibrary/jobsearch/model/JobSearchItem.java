/*
 * Lets the list, map and details code treat jobs from every backend alike through one set of
 * getters and setters. getSalaryType is the only method with a default, so implementations may
 * leave it out.
 */
package com.velvotia.serveturelibrary.jobsearch.model;

import com.google.android.gms.maps.model.LatLng;
import com.velvotia.serveturelibrary.model.City;

/**
 * A job offered by a job search backend, as the search list, the map and the details screen show
 * it. Each backend's job implements it over its own fields; setters a backend cannot honour may
 * ignore their argument.
 */
public interface JobSearchItem {

    Long getOrderId();

    void setOrderId(Long orderId);

    /**
     * Read-only, unlike getOrderId, so callers cannot set this value through the interface.
     */
    Long getJobOrderId();

    String getJobTitle();

    void setJobTitle(String jobTitle);

    String getJobDescription();

    /**
     * This setter pairs with getJobDescription even though the names differ.
     */
    void setDescription(String description);

    String getStartDate();

    void setStartDate(String startDate);

    /**
     * Pay rates are boxed Doubles, so callers must handle null as well as a number.
     */
    Double getPayRate();

    void setPayRate(Double payRate);

    Double getPayRateMax();

    void setPayRateMax(Double payRateMax);

    String getAddressLine1();

    void setAddressLine1(String addressLine1);

    String getMunicipality();

    void setMunicipality(String municipality);

    String getRegion();

    void setRegion(String region);

    String getPostalCode();

    void setPostalCode(String postalCode);

    /**
     * Has no setter here, so the city cannot be changed through this interface.
     */
    City getCity();

    String getLocationName();

    /**
     * Miles from the searched location; null until it has been worked out.
     */
    Integer getDistance();

    void setDistance(Integer distance);

    LatLng getLatLong();

    void setLatLong(LatLng latLng);

    String getBrandCode();

    void setBrandCode(String brandCode);

    Integer getPrimaryOwnerId();

    void setPrimaryOwnerId(Integer primaryOwnerId);

    /**
     * How the pay rate is meant (e.g. hourly or yearly); only backends that say so answer it.
     */
    default String getSalaryType() {
        return null;
    }
}
