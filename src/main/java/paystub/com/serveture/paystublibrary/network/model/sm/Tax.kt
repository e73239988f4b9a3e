/*
 * One tax line of a pay check, with its current and year-to-date amounts.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

data class Tax (
    val CurrentAmount : Double,
    val Description : String,
    val YTDAmount : Double
)
