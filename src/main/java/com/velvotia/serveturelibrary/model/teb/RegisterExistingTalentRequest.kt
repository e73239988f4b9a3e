/*
 * Request body that Gson writes with the marketplace id, mobile phone, talent id and numeric
 * validation code under the snake_case keys below.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class RegisterExistingTalentRequest(
    @SerializedName("marketplace_id") val marketplaceId: Int,
    @SerializedName("mobile_phone") val mobilePhone: String,
    @SerializedName("talent_id") val talentId: Int,
    @SerializedName("validation_code") val validationCode: Int
)
