/*
 * Picks a title from the runtime type of a pay service item and maps each of its data entries to a
 * label and amount pair under that localized title. Amounts go through BigDecimal.valueOf and are
 * rounded to two decimals, half up.
 */
package paystub.com.serveture.paystublibrary.acl

import com.velvotia.serveturelibrary.util.LanguageManager
import java.math.BigDecimal
import java.math.RoundingMode
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.domain.ItemWithList
import paystub.com.serveture.paystublibrary.network.model.AdjustmentResponse
import paystub.com.serveture.paystublibrary.network.model.DeductionResponse
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.TaxResponse

/**
 * Turns a pay check's taxes, deductions and adjustments, as the pay service sends them, into a
 * titled list of labelled amounts. A missing label becomes "", a missing amount 0.00; any other
 * item gives null.
 */
class DefaultPayNHour2ItemWithList {

    /**
     * A null data list gives a titled, empty list rather than null.
     */
    fun convert(item: Item): ItemWithList? = when (item) {
        is TaxResponse -> ItemWithList(title(R.string.ph_taxes),
            item.data.orEmpty().map { (it.description ?: "") to amount(it.amount) })
        is DeductionResponse -> ItemWithList(title(R.string.ph_deductions),
            item.data.orEmpty().map { (it.description ?: "") to amount(it.amount) })
        is AdjustmentResponse -> ItemWithList(title(R.string.ph_adjustments),
            item.data.orEmpty().map { (it.adjustment ?: "") to amount(it.adjustmentAmountWithheld) })
        else -> null
    }

    /**
     * The title is looked up on each convert call, so it uses the language current at that moment.
     */
    private fun title(resId: Int): String = LanguageManager.getInstance().getString(resId)

    /**
     * valueOf works from the double's shortest decimal string. Example: 2.345 is read as "2.345"
     * and rounds half up to 2.35, while the exact binary value of that double lies just below
     * 2.345. A null amount becomes 0.00.
     */
    private fun amount(value: Double?): BigDecimal =
        BigDecimal.valueOf(value ?: 0.0).setScale(2, RoundingMode.HALF_UP)
}
