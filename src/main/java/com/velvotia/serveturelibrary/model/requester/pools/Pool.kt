/*
 * Holds a pool's ids, name, enterprise-only flag and provider total under the snake_case JSON keys
 * named by each SerializedName; the marketplace and enterprise ids may be null.
 */
package com.velvotia.serveturelibrary.model.requester.pools

import com.google.gson.annotations.SerializedName

class Pool(
    @SerializedName("market_place_id")
    var marketPlaceId: Int? = null,
    @SerializedName("enterprise_id")
    var enterpriseId: Int? = null,
    @SerializedName("pool_id")
    var poolId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("ent_only")
    var enterpriseOnly: Boolean,
    @SerializedName("provider_total")
    var providerTotal: Int
)
