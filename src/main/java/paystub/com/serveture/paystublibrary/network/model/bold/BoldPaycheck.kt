/*
 * Holds one paycheck as Gson reads it from JSON: amounts, lists of transactions, taxes,
 * deductions, accruals, benefits and banks, and the check date as text. Helper members turn the
 * amounts into dollar strings and the date into a year or month/day/year text, sharing two
 * formatters kept in the companion object.
 */
package paystub.com.serveture.paystublibrary.network.model.bold

import com.google.gson.annotations.SerializedName

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.TimeZone

data class BoldPaycheck (

    @SerializedName("paymentCheckGuid")
    var paymentCheckGuid: String? = null,

    @SerializedName("checkNumber")
    var checkNumber: String? = null,

    @SerializedName("grossAmount")
    var grossAmount: Double? = 0.toDouble(),

    @SerializedName("netAmount")
    var netAmount: Double? = 0.toDouble(),

    @SerializedName("totalTaxes")
    var totalTaxes: Double? = 0.toDouble(),

    @SerializedName("totalDeductions")
    var totalDeductions: Double? = 0.toDouble(),

    @SerializedName("isDirectDeposit")
    var isDirectDeposit: Boolean = false,

    @SerializedName("ytdGross")
    var ytdGross: Double? = 0.toDouble(),

    @SerializedName("totalHours")
    var totalHours: Double? = 0.toDouble(),

    @SerializedName("talentPayCheckTransaction")
    var talentPayCheckTransaction: List<TalentPayCheckTransaction>? = ArrayList(),

    @SerializedName("talentPayCheckTax")
    var talentPayCheckTax: List<TalentPayCheckTax>? = ArrayList(),

    @SerializedName("talentPayCheckDeduction")
    var talentPayCheckDeduction: List<TalentPayCheckDeduction>? = ArrayList(),

    @SerializedName("talentPayCheckAccural")
    var talentPayCheckAccural: List<TalentPayCheckAccural>? = ArrayList(),

    @SerializedName("talentPayCheckBenefit")
    var talentPayCheckBenefit: List<TalentPayCheckBenefit>? = ArrayList(),

    @SerializedName("talentPayCheckBank")
    var talentPayCheckBank: List<TalentPayCheckBank>  = ArrayList(),

    @SerializedName("checkDate")
    var checkDate: String? = null
) {

    companion object {
        /**
         * Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50". No integer
         * digit is required, so zero would print as ".00".
         */
        private val moneyFormatter = DecimalFormat("#,###.00")
        /**
         * One instance is shared by every paycheck, and getDateFormatted resets its time zone to
         * UTC on each call.
         */
        private val dateDisplayFormat = SimpleDateFormat("MM/dd/yyyy")
    }

    // Expects an ISO local date-time with no offset, and throws when checkDate is null or in
    // another form.
    fun getYear(): Int = LocalDateTime.parse(checkDate).year

    fun getGrossAmount_2(): String {
        return when {
            // Null and zero both give "$0.00" rather than the formatter's ".00", while 2500.0
            // gives "$2,500.00".
            grossAmount == 0.0 || grossAmount == null -> {
                "$0.00"
            }
            else -> {
                "$" + moneyFormatter.format(grossAmount)
            }
        }
    }

    fun getNetAmount_2(): String {
        return when {
            netAmount == 0.0 || netAmount == null -> {
                "$0.00"
            }
            else -> {
                "$" + moneyFormatter.format(netAmount)
            }
        }
    }

    // Follows the same zero and null rule as the gross and net helpers, but as a property.
    val totalTaxes_2: String get() {
        return when {
            totalTaxes == 0.0 || totalTaxes == null -> {
                "$0.00"
            }
            else -> {
                "$" + moneyFormatter.format(totalTaxes)
            }
        }
    }

    val totalDeductions_2: String get() {
        return when {
            totalDeductions == 0.0 || totalDeductions == null -> {
                "$0.00"
            }
            else -> {
                "$" + moneyFormatter.format(totalDeductions)
            }
        }
    }

    // Falls back to the raw check date when it cannot be parsed.
    fun getDateFormatted(): String {
        // Parsing stops after the seconds and ignores any trailing text, such as a fractional
        // part.
        var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Reading and writing in the same zone keeps the shown day from moving with the device's
        // zone.
        dateDisplayFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            checkDate?.let { return dateDisplayFormat.format(sdf.parse(it)) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Also reached when checkDate is null, which returns the text "null".
        return checkDate.toString()
    }

}
