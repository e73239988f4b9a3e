package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * TalentPayCheckBenefit.kt
 * Service message for talent paycheck benefit information
 */

data class TalentPayCheckBenefit(
        @SerializedName("benefitName") var benefitName: String? = null,
        @SerializedName("benefitAmount") var benefitAmount: Double? = null,
        @SerializedName("benefitAmountYTD") var benefitAmountYTD: Double? = null,
        @SerializedName("benefitAmountLTD") var benefitAmountLTD: Double? = null
)
