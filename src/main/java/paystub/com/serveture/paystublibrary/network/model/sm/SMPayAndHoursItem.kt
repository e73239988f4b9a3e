/*
 * Holds one pay check's current and year-to-date totals, along with its earning, tax and benefit
 * lines, from a pay-and-hours response.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

/**
 * Earnings, Taxes and EmployerPaidBenefits are nullable, so callers must handle them being absent,
 * and EarningTotals is typed Any.
 */
data class SMPayAndHoursItem (
    val CheckDate : String,
    val CheckNumber : String,
    val CompanyName : String,
    val CurrentNetPay : Double,
    val CurrentTotalDeductions : Double,
    val CurrentTotalGross : Double,
    val CurrentTotalTaxable : Double,
    val CurrentTotalTaxes : Double,
    val EarningTotals : Any,
    val Earnings : List<Earning>?,
    val EmployerPaidBenefits : List<EmployerPaidBenefit>?,
    val JobTitle : String,
    val PayCheckName : String,
    val PayPeriodEnding : String,
    val TaxTotals : List<TaxTotal>,
    val Taxes : List<Tax>?,
    val YTDNetPay : Double,
    val YTDTotalDeductions : Double,
    val YTDTotalGross : Double,
    val YTDTotalTaxable : Double,
    val YTDTotalTaxes : Double
)
