/*
 * Holds one tax line of a paycheck, with current and year-to-date amounts, as Gson reads it from
 * JSON under each SerializedName key.
 */
package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class TalentPayCheckTax(
        @SerializedName("taxId")
        var taxId: Int? = null,
        @SerializedName("taxName")
        var taxName: String? = null,
        @SerializedName("taxableGross")
        var taxableGross: Double? = null,
        @SerializedName("taxAmount")
        var taxAmount: Double? = null,
        @SerializedName("taxAmountYTD")
        var taxAmountYTD: Double? = null,
        @SerializedName("taxableGrossYTD")
        var taxableGrossYTD: Double? = null
)
