/*
 * Request body that pairs a marketplace id with a numeric validation code, written under
 * snake_case keys.
 */
package com.velvotia.serveturelibrary.model.teb

import com.google.gson.annotations.SerializedName

data class AvionteValidateRequest(
    @SerializedName("marketplace_id") val marketplaceId: Int,
    @SerializedName("validation_code") val validationCode: Int
)
