/*
 * Gson fills each subclass from its own list in BoldTaxStatements. taxYear is declared once in the
 * base class, so every kind reads it from the same key.
 */
package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

/**
 * One tax statement of the worker (W-2, T4, T4A, 1099 or 1095-C). Each kind carries its own id
 * under its own key, so guid() gives it whatever the kind; a missing id gives "".
 */
abstract class BoldTax {
    /**
     * Nullable, matching the optional taxYear of the tax statement PDF call.
     */
    @SerializedName("taxYear")
    var taxYear: Int? = null

    abstract fun guid(): String
}

data class BoldTaxW2s(
    @SerializedName("w2Guid") var w2Guid: String? = null
) : BoldTax() {
    override fun guid(): String = w2Guid ?: ""
}

data class BoldTaxT4s(
    @SerializedName("t4Guid") var t4Guid: String? = null
) : BoldTax() {
    override fun guid(): String = t4Guid ?: ""
}

data class BoldTaxT4As(
    @SerializedName("t4aGuid") var t4aGuid: String? = null
) : BoldTax() {
    override fun guid(): String = t4aGuid ?: ""
}

data class BoldTax1099(
    @SerializedName("form1099Guid") var form1099Guid: String? = null
) : BoldTax() {
    override fun guid(): String = form1099Guid ?: ""
}

data class BoldTax1095c(
    @SerializedName("form1095cGuid") var form1095cGuid: String? = null
) : BoldTax() {
    override fun guid(): String = form1095cGuid ?: ""
}
