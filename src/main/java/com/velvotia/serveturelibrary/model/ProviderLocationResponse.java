/*
 * Extends BaseResponse with the provider_location_list that Gson fills, one ProviderLocation per
 * worker asked about. The getter returns the field as it is, so callers must check for null before
 * looping.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.targetLocation.ProviderLocation;

import java.util.List;

/**
 * Answer of get_provider_locations: the last known position of each asked-for worker.
 */
public class ProviderLocationResponse extends BaseResponse {

    @SerializedName("provider_location_list")
    private List<ProviderLocation> providerLocationList;

    /**
     * Null when the answer has no list.
     */
    public List<ProviderLocation> getProviderLocationList() {
        return providerLocationList;
    }
}
