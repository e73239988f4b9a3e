/*
 * Result of applying for a job: an optional message and ids, plus a non-null list of orders, built
 * on BaseResponse.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.velvotia.serveturelibrary.model.response.BaseResponse

data class DynamicJSApplyForJobResponse(
        val resultMessage: String?,
        val applicationId: Long?,
        val candidateId: Long?,
        val orderId: Long?,
        val orders: List<DynamicJSExternalJob>
) : BaseResponse()
