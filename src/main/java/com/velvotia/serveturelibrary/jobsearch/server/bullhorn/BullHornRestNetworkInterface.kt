/*
 * Declares the Retrofit endpoints for the Bullhorn job service, each returning an RxJava
 * Observable of a Retrofit Response. Because of the Response wrapper, callers read the HTTP status
 * and body themselves rather than getting an error for a non-2xx status. Apply, cancel, submission
 * detail and the submissions list send an Authorization header, while search and job detail do
 * not. Search text, field lists and paging go in the URL query, and the other inputs go in the
 * JSON body.
 */
package com.velvotia.serveturelibrary.jobsearch.server.bullhorn

import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHJobDetailsResults
import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHJobResponse
import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHJobSubmissionResponse
import com.velvotia.serveturelibrary.model.AppInfoParam

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import unnamed.BHCancelJobSubmissionRequestBody

/**
 * RestClient interface functions to create dynamic web services.
 */
interface BullHornRestNetworkInterface {
    /**
     * The leading slash makes each path absolute under Retrofit, so any path segment in the base
     * URL is dropped. Apply is the only PUT, and Response<Void> means only the status and headers
     * are read.
     */
    @PUT("/api/bullhorn_job_apply")
    fun applyJob(
            @Header("Authorization") authorizationToken: String,
            @Body params: Map<String, AppInfoParam>): Observable<Response<Void>>

    @POST("/api/bullhorn_job_remove_apply")
    fun cancelJob(
            @Header("Authorization") authorizationToken: String,
            @Body params: BHCancelJobSubmissionRequestBody): Observable<Response<Void>>

    /**
     * start and count are sent as query integers for paging, alongside the body map and the search
     * string.
     */
    @POST("/api/bullhorn_job_search")
    fun getJobs(
            @Body params: Map<String, String>,
            @Query("query") queryString: String,
            @Query("fields") fields: String,
            @Query("start") start: Int,
            @Query("count") count: Int
    ): Observable<Response<BHJobResponse>>

    @POST("/api/bullhorn_job_detail")
    fun getJobDetails(
            @Body params: Map<String, String>,
            @Query("fields") fields: String): Observable<Response<BHJobDetailsResults>>

    @POST("/api/bullhorn_submission_detail")
    fun getJobSubmissionDetails(
            @Header("Authorization") authorizationToken: String,
            @Body params: Map<String, String>,
            @Query("fields") fields: String
    ): Observable<Response<BHJobDetailsResults>>

    /**
     * Unlike the other endpoints, the body map takes values of any type, so nested or numeric
     * values can be sent.
     */
    @POST("/api/bullhorn_applied_jobs")
    fun getJobSubmissions(
            @Header("Authorization") authorizationToken: String,
            @Body params: Map<String, Any>,
            @Query("fields") fields: String,
            @Query("query") queryString: String
    ): Observable<Response<BHJobSubmissionResponse>>
}
