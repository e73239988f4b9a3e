/*
 * Wraps any payload with a destination path, an HTTP method and a marketplace id, and its
 * companion builds the pay-and-hours request.
 */
package paystub.com.serveture.paystublibrary.network.model.sm

data class SMProxyWrapper<T>(
    val payload: T,
    val destination: String,
    val method: String,
    val marketplace_id: Int
) {
    companion object {
        /**
         * The path and POST method are fixed here, so only the marketplace, ERecruit id and week
         * count vary.
         */
        fun createForPayAndHours(marketplaceId: Int, eRecruitId: Long, numberOfWeeks: Int?): SMProxyWrapper<SMPayAndHoursParams> {
            return SMProxyWrapper(
                payload = SMPayAndHoursParams(eRecruitId, numberOfWeeks),
                destination = "Api/WorkN/User/PayAndHours",
                method = "POST",
                marketplace_id = marketplaceId
            )
        }
    }
}
