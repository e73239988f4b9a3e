package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * TalentPayCheckDeduction.kt
 * Service message for talent paycheck deduction information
 */

data class TalentPayCheckDeduction(
        @SerializedName("deductionName") var deductionName: String? = null,
        @SerializedName("deductionAmount") var deductionAmount: Double? = null
)
