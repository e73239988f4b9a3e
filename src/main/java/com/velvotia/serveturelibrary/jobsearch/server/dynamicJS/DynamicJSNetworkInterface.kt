/*
 * Declares the two POST calls the partner's service takes, each sending the key in a header and
 * the request as a JSON body, and each answered as an RxJava Observable around Retrofit's raw
 * Response.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The dynamic JS job search partner's service, relative to the partner's base URL. Every call
 * carries the partner's key as Authorization and answers with the raw response, so HTTP errors
 * arrive as values.
 */
interface DynamicJSNetworkInterface {

    /**
     * Posts to "search" under the base URL; each subscription makes one call and emits one
     * Response.
     */
    @POST("search")
    fun getJobs(@Header("Authorization") authorization: String,
                @Body requestModel: DynamicJSGetJobsRequestModel): Observable<Response<DynamicJSGetJobsResponseModel>>

    /**
     * The apply call is built the same way as the search, at the "apply" path.
     */
    @POST("apply")
    fun applyForJob(@Header("Authorization") authorization: String,
                    @Body requestModel: DynamicJSApplyForJobRequest): Observable<Response<DynamicJSApplyForJobResponse>>
}
