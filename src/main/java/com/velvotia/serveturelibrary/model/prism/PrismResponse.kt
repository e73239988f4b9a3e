/*
 * Gson fills data from the "data" key and leaves it null when the key is missing.
 */
package com.velvotia.serveturelibrary.model.prism

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import paystub.com.serveture.paystublibrary.network.model.PayCheck

/**
 * Answer of prism_hr_get_pay_and_hours_for_user, handed to the pay list in a Bundle: the worker's
 * pay checks of the period.
 */
class PrismResponse : Serializable {
    @SerializedName("data")
    var data: List<PayCheck>? = null
}
