package paystub.com.serveture.paystublibrary.network.model.sm

/**
 * Totals of the taxes of one pay check, current and year to date; property names are the payload
 * keys.
 */
data class TaxTotal (
    val CurrentAmount : Double,
    val YTDAmount : Double
)
