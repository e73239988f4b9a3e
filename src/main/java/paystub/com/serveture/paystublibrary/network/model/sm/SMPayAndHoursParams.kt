/*
 * Request payload for the pay-and-hours call, where NumberOfWeeks may be null.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

data class SMPayAndHoursParams (
    val ERecruitId : Long,
    val NumberOfWeeks : Int?
)
