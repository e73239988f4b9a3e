package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * PaycheckResponseDefault.kt
 * Service message for paycheck transfer's default response
 */

data class PaycheckResponseDefault(
        @SerializedName("results") var results: BoldPaycheckResponse,
        @SerializedName("message") var message: String? = null,
        @SerializedName("success") var success: Boolean? = false
)
