/*
 * Pay-and-hours response envelope, which defaults to no message, false success and an empty item
 * list.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

data class SMPayAndHoursProxyWrapper (
    val message: String? = null,
    val success: Boolean? = false,
    val response: ArrayList<SMPayAndHoursItem>? = arrayListOf()
)
