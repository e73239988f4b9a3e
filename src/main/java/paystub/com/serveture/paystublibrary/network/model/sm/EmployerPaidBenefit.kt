/*
 * Holds one employer-paid benefit with its current and year-to-date amounts.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

data class EmployerPaidBenefit(
    val CurrentAmount: Double,
    val Description: String,
    val YTDAmount: Double
)
