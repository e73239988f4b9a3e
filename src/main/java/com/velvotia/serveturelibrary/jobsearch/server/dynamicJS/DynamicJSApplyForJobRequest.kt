/*
 * Gson serializes these annotated fields as the body. apply starts false and both ids start null,
 * and Gson by default leaves null fields out of the JSON.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.gson.annotations.SerializedName

/**
 * Body of a dynamic JS application: the order applied to, the candidate applying, and apply set
 * to true.
 */
class DynamicJSApplyForJobRequest {
    @SerializedName("orderId")
    var orderId: Long? = null
    @SerializedName("apply")
    var apply: Boolean = false
    @SerializedName("candidateId")
    var candidateId: Long? = null
}
