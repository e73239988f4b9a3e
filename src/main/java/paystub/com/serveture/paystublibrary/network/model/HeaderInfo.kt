/*
 * Holds the three request header values Gson maps from the JSON keys Tenant, Authorization and
 * x-api-key. @field: puts each annotation on the backing field.
 */
package paystub.com.serveture.paystublibrary.network.model

import com.google.gson.annotations.SerializedName

data class HeaderInfo(
    @field:SerializedName("Tenant")
    val tenant: String?,

    @field:SerializedName("Authorization")
    val authorization: String?,

    @field:SerializedName("x-api-key")
    val xApiKey: String?
)
