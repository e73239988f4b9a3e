package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * PaycheckDetail.kt
 * Service message for paycheck transfer
 */

data class PaycheckDetail(
        @SerializedName("results") var results: BoldPaycheck,
        @SerializedName("message") var message: String? = null,
        @SerializedName("success") var success: Boolean? = false
)
