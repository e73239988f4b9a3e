/*
 * Declares the Retrofit endpoints for employee availability, candidacies, job search and details,
 * job applications and cancellations, and onboarding workflows. Each call returns an RxJava2
 * Observable. `TempWorksServer.getInterface` builds the implementation, so every path is relative
 * to the base URL set there and every request passes through its header interceptor. Calls typed
 * as `Response` give the HTTP status and headers along with the body. The others emit only the
 * decoded body.
 */
package com.velvotia.serveturelibrary.jobsearch.server.tempworks

import com.velvotia.serveturelibrary.jobsearch.model.AuthenticateWorkflowResponse
import com.velvotia.serveturelibrary.jobsearch.model.ExternalAppliedResponse
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJob
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobSearch
import com.velvotia.serveturelibrary.jobsearch.model.PostEmployeeAvailabilityResponse
import com.velvotia.serveturelibrary.jobsearch.model.WorkflowResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TempWorksNetworkInterface {

    /**
     * The map becomes the JSON request body through the Gson converter, so its values must be
     * types Gson can serialize.
     */
    @POST("Employees/{id}/availability")
    fun postEmployeeAvailability(@Path("id") employeeId: String, @Body hashMap: HashMap<String, Any>): Observable<PostEmployeeAvailabilityResponse>

    /**
     * `skip` and `take` page the results: skip 20 with take 10 asks for items 21 to 30.
     */
    @GET("Employees/{employeeId}/candidacies")
    fun getExternalJobsRx(@Path("employeeId") employeeId: String,
                          @Query("restrictToActiveCandidacies") restrictToActiveCandidacies: Boolean,
                          @Query("skip") skip: Int,
                          @Query("take") take: Int): Observable<Response<ExternalAppliedResponse>>

    /**
     * `Response<Void>` carries no decoded body, so callers can judge the outcome only from its
     * status.
     */
    @POST("JobOrders/{orderId}/jobBoardCandidate")
    fun applyForJob(@Path("orderId") orderId: Long, @Body hashMap: HashMap<String, String>): Observable<Response<Void>>

    @GET("JobOrders/{id}/jobBoardDetails")
    fun getJobDetails(@Path("id") orderId: Long): Observable<Response<ExternalJob>>

    /**
     * Differs from `getJobDetails` only by path, and decodes into the same `ExternalJob` type.
     */
    @GET("JobOrders/{id}/")
    fun getExternalJobDetails(@Path("id") orderId: Long): Observable<Response<ExternalJob>>

    @GET("Search/Jobs")
    fun getJobs(@Query("skip") skip: Int,
                @Query("take") take: Int,
                @Query("sortBy") sortBy: Int,
                @Query("countryCode") countryCode: Int,
                @Query("distance") distance: Int?,
                @Query("textSearch") textSearch: String?,
                @Query("latitude") latitude: Double?,
                @Query("longitude") longitude: Double?,
                @Query("postalCode") postalCode: Int?): Observable<Response<ExternalJobSearch>>

    /**
     * The fixed query in the path string is sent on every call, next to the substituted employee
     * id.
     */
    @GET("Employees/{id}/onboarding/workflows?RestrictToActiveWorkflowInstances=true")
    fun getWorkflows(@Path("id") employeeId: String):Observable<WorkflowResponse>

    @GET("Employees/{id}/onboarding/workflows/{workflowInstanceId}/singleSignOn")
    fun authenticateWorkflow(@Path("id") employeeId: String, @Path("workflowInstanceId") workflowInstanceId: String): Observable<AuthenticateWorkflowResponse>

    /**
     * Both ids fill path segments, and the map becomes the JSON body of the PUT.
     */
    @PUT("JobOrders/{id}/candidates/{jobOrderCandidateId}")
    fun cancelJob(@Path("id") orderId: Long, @Path("jobOrderCandidateId") jobOrderCandidateId: Long,
                  @Body hashMap: HashMap<String, String>): Observable<Response<Void>>

}
