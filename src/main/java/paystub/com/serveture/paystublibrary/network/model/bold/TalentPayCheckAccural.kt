package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * TalentPayCheckAccural.kt
 * Service message for talent paycheck accural
 */

data class TalentPayCheckAccural(
        @SerializedName("planName") var planName: String? = null,
        @SerializedName("accruedUnit") var accruedUnit: Double? = null,
        @SerializedName("depleteUnit") var depleteUnit: Double? = null,
        @SerializedName("remainingBalance") var remainingBalance: Double? = null
)
