package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * TalentPayCheckBank.kt
 * Service message for talent paycheck bank information
 */

data class TalentPayCheckBank(
        @SerializedName("accountType") var accountType: String? = null,
        @SerializedName("last4AccountNumber") var last4AccountNumber: String? = null,
        @SerializedName("amount") var amount: Double? = null,
        @SerializedName("amountYTD") var amountYTD: Double? = null
)
