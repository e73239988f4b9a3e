/*
 * Gson maps the tax statements answer: results holds one list per statement kind, beside the
 * service's message and success flag.
 */
package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * BoldTaxStatementsResponse.kt
 * Service message for the talent's tax statements, each kind in its own list
 */

data class BoldTaxStatementsResponse(
        @SerializedName("results") var results: BoldTaxStatements? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("success") var success: Boolean? = false
)

/**
 * The list types stay nullable despite their empty defaults, so readers must still handle a null
 * list.
 */
data class BoldTaxStatements(
        @SerializedName("w2s") var w2s: List<BoldTaxW2s>? = ArrayList(),
        @SerializedName("t4s") var t4s: List<BoldTaxT4s>? = ArrayList(),
        @SerializedName("t4as") var t4As: List<BoldTaxT4As>? = ArrayList(),
        @SerializedName("form1099s") var form1099s: List<BoldTax1099>? = ArrayList(),
        @SerializedName("form1095cs") var form1095cs: List<BoldTax1095c>? = ArrayList()
)
