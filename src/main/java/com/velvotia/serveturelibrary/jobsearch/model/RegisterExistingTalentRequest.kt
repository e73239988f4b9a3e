/*
 * Carries four values that Gson writes and reads under the snake-case keys given in each
 * annotation.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.gson.annotations.SerializedName

data class RegisterExistingTalentRequest(
    @SerializedName("marketplace_id")
    val marketplaceId: Int,
    @SerializedName("mobile_phone")
    val mobilePhone: String,
    @SerializedName("talent_id")
    val talentId: Int,
    @SerializedName("validation_code")
    val validationCode: Int
)
