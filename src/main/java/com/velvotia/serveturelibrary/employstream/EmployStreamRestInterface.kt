/*
 * Retrofit declarations of the EmployStream reads. Each returns an RxJava Observable wrapping the
 * whole Response, so callers see the HTTP status and a body that may be null. Every call takes the
 * Authorization header as a parameter. Every path is relative and is resolved against base_url.
 */
package com.velvotia.serveturelibrary.employstream

import com.velvotia.serveturelibrary.employstream.model.ApplicantResponse
import com.velvotia.serveturelibrary.employstream.model.EmployStreamAuthToken
import com.velvotia.serveturelibrary.employstream.model.WorkflowApplicationResponse
import com.velvotia.serveturelibrary.employstream.model.WorkflowUrlResponse
import com.velvotia.serveturelibrary.model.response.LoginUrlResponse

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * EmployStream's API, relative to the partner's base_url. The Authorization header is the stored
 * "ESApiTokenKey"; a refused call gets a new token through AuthenticationInterceptor.
 */
interface EmployStreamRestInterface {

    /**
     * Parameter order differs from the other calls here: the applicant id comes first, then the
     * header.
     */
    @GET("applicant/workflows")
    fun getWorkflowsForApplicant(@Query("applicant_id") applicantId: String?,
                                 @Header("Authorization") authorization: String?): Observable<Response<List<WorkflowApplicationResponse>>>

    /**
     * This is the only lookup by employee id; its ApplicantResponse carries the applicant id that
     * the applicant_id queries take.
     */
    @GET("applicant")
    fun getApplicant(@Header("Authorization") authorization: String?,
                     @Query("employee_id") employeeId: String?): Observable<Response<ApplicantResponse>>

    /**
     * The worker's token for the forms page.
     */
    @GET("workflow/token")
    fun getWorkflowToken(@Header("Authorization") authorization: String?,
                         @Query("applicant_id") applicantId: String?): Observable<Response<EmployStreamAuthToken>>

    @GET("login_url")
    fun getLoginUrl(@Header("Authorization") authorization: String?,
                    @Query("applicant_id") applicantId: String?): Observable<Response<LoginUrlResponse>>

    /**
     * The applicant's workflows still to complete.
     */
    @GET("workflows")
    fun getWorkflows(@Header("Authorization") authorization: String?,
                     @Query("applicant_id") applicantId: String?): Observable<Response<List<WorkflowApplicationResponse>>>

    /**
     * This call takes no query at all, only the header, and the signing_url in its reply may be
     * null.
     */
    @GET("workflow/url")
    fun getWorkflowUrl(@Header("Authorization") authorization: String?): Observable<Response<WorkflowUrlResponse>>
}
