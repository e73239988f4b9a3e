/*
 * Holds one paycheck transaction, its type with hours and pay, read by Gson under the
 * SerializedName keys; absent keys stay null.
 */
package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

data class TalentPayCheckTransaction(
        @SerializedName("transactionType")
        var transactionType: String? = null,
        @SerializedName("hours")
        var hours: Double? = null,
        @SerializedName("pay")
        var pay: Double? = null
)
