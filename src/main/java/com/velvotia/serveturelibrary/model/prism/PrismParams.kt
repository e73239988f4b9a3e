package com.velvotia.serveturelibrary.model.prism

import com.google.gson.annotations.SerializedName

/**
 * Body of prism_hr_get_pay_and_hours_for_user: the mobile partner and the period, as yyyy-MM-dd.
 */
class PrismParams(
    @SerializedName("mobile_partner_id")
    val mobilePartnerId: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String
)
