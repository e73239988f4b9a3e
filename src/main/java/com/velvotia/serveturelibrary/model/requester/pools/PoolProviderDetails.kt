/*
 * Describes one provider in a pool's provider_list, with ids, optional names, status and login
 * status codes, user type and a rating summary.
 */
package com.velvotia.serveturelibrary.model.requester.pools

import com.google.gson.annotations.SerializedName

/**
 * userType falls back to 4 only when a Kotlin caller omits it; userId may be null while providerId
 * is required.
 */
class PoolProviderDetails(
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("provider_id")
    val providerId: Int,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("login_status")
    val loginStatus: Int,
    @SerializedName("user_type")
    val userType: Int = 4,
    @SerializedName("average_rating")
    val averageRating: Double,
    @SerializedName("rating_count")
    val ratingCount: Int
)
