/*
 * Gson fills poolList from the "pool_list" key; when the answer lacks it, the getter returns null,
 * not an empty list.
 */
package com.velvotia.serveturelibrary.model.requester.pools;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of get_service_pools: the pools of the requester's marketplace.
 */
public class PoolsResponse extends BaseResponse {

    @SerializedName("pool_list")
    private List<Pool> poolList;

    public List<Pool> getPoolList() {
        return poolList;
    }
}
