/*
 * Pairs a response's message and success flag with one pool's fields, under the same JSON keys as
 * Pool, plus the provider_list of PoolProviderDetails for that pool.
 */
package com.velvotia.serveturelibrary.model.requester.pools

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only message and success are var; every pool field is a val and fixed once constructed.
 */
class PoolDetailsResponse(
    var message: String,
    var success: Boolean,
    @SerializedName("market_place_id")
    val marketPlaceId: Int? = null,
    @SerializedName("enterprise_id")
    val enterpriseId: Int? = null,
    @SerializedName("pool_id")
    val poolId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("ent_only")
    val enterpriseOnly: Boolean,
    @SerializedName("provider_total")
    val providerTotal: Int,
    @SerializedName("provider_list")
    val providerList: ArrayList<PoolProviderDetails>
)
