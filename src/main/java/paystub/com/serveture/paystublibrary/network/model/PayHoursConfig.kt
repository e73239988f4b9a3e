/*
 * Holds a configuration response parsed by Gson: a REST URL, a call timeout, a status message, a
 * success flag and the headers to send.
 */
package paystub.com.serveture.paystublibrary.network.model

import com.google.gson.annotations.SerializedName

data class PayHoursConfig(
    @SerializedName("call_timeout")
    var callTimeout: Int,

    @SerializedName("message")
    var message: String,

    @SerializedName("rest_url")
    var restUrl: String,

    @SerializedName("success")
    var success : Boolean,

    @SerializedName("headers")
    val headerInfo: HeaderInfo
)
