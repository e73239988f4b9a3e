package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * BoldPaycheckResponse.kt
 * Service message for the talent's paychecks, the results of PaycheckResponseDefault
 */

data class BoldPaycheckResponse(
        @SerializedName("talentPayChecks") var talentPayChecks: List<BoldPaycheck>? = ArrayList()
)
