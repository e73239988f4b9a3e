/*
 * Gson fills providerList from the "provider_list" key, using PoolProviderDetails as the row type
 * for each worker; without that key the list is null, not empty.
 */
package com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.requester.pools.PoolProviderDetails;
import com.velvotia.serveturelibrary.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of prelim_job_qualified_workers: the workers the request would reach.
 */
public class JobQualifiedProvidersResponse extends BaseResponse {

    @SerializedName("provider_list")
    private List<PoolProviderDetails> providerList;

    public List<PoolProviderDetails> getProviderList() {
        return providerList;
    }
}
