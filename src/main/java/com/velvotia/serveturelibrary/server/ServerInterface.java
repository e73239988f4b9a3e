/*
 * Declares the backend's HTTP API as a Retrofit service interface. Retrofit builds the
 * implementation at runtime and turns each annotated method into one request. Relative paths
 * resolve against the Retrofit instance's base URL, except the two methods taking @Url, which are
 * given a URL per call. Most calls send the caller's token in the Authorization header, while
 * login, registration and some setup calls send none, and bodies are serialized by the instance's
 * converter. Methods return either a Call that the caller executes or enqueues, or an RxJava
 * Observable; Observable<Response<T>> emits every HTTP status, while a bare Observable<T> turns
 * non-2xx replies into onError.
 */
package com.velvotia.serveturelibrary.server;

import com.velvotia.serveturelibrary.jobsearch.model.GetMappedERecruitParam;
import com.velvotia.serveturelibrary.jobsearch.model.GetMappedERecruitResult;
import com.velvotia.serveturelibrary.jobsearch.model.er.ERAppliedJobsResponse;
import com.velvotia.serveturelibrary.jobsearch.model.er.ERJobApplyResponse;
import com.velvotia.serveturelibrary.jobsearch.model.er.ERJobsearchResults;
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSAppliedJobsResponse;
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranchResponse;
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSSearchResponse;
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSApplyForJobRequest;
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSGetJobsRequestModel;
import com.velvotia.serveturelibrary.jobsearch.server.shc.ShcJSApplyForJobResponse;
import com.velvotia.serveturelibrary.jobsearch.server.shc.ShcJSGetJobsResponseModel;
import com.velvotia.serveturelibrary.jobsearch.server.shc.ShcJSGetMyJobsResponse;
import com.velvotia.serveturelibrary.model.DeclineMultipleAvailableJob;
import com.velvotia.serveturelibrary.model.InterestResponse;
import com.velvotia.serveturelibrary.model.JobRequestAnswer;
import com.velvotia.serveturelibrary.model.JobRequestRequeueObject;
import com.velvotia.serveturelibrary.model.JwtResponse;
import com.velvotia.serveturelibrary.model.LinkUser;
import com.velvotia.serveturelibrary.model.MultiplyShiftsRequest;
import com.velvotia.serveturelibrary.model.ProviderLocationResponse;
import com.velvotia.serveturelibrary.model.RealmAttributeList;
import com.velvotia.serveturelibrary.model.RequestRefresh;
import com.velvotia.serveturelibrary.model.ServerModelRequest;
import com.velvotia.serveturelibrary.model.WorkerOrderShiftsResponse;
import com.velvotia.serveturelibrary.model.prism.PrismParams;
import com.velvotia.serveturelibrary.model.prism.PrismResponse;
import com.velvotia.serveturelibrary.model.requester.job.JobTemplatesResponse;
import com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders.JobQualifiedProvidersRequest;
import com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders.JobQualifiedProvidersResponse;
import com.velvotia.serveturelibrary.model.requester.pools.PoolDetailsResponse;
import com.velvotia.serveturelibrary.model.requester.pools.PoolsResponse;
import com.velvotia.serveturelibrary.model.response.AdhocShiftResponse;
import com.velvotia.serveturelibrary.model.response.AttributeListResponse;
import com.velvotia.serveturelibrary.model.response.Auth0ContentResponse;
import com.velvotia.serveturelibrary.model.response.AvionteTotPResponse;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.BullhornTimeAndExpenseResponse;
import com.velvotia.serveturelibrary.model.response.FileUploadResponse;
import com.velvotia.serveturelibrary.model.response.InitialAttributesResponse;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.model.response.JobOrderForReportsResponse;
import com.velvotia.serveturelibrary.model.response.LocationsResponse;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.model.response.RegistrationInfoResponse;
import com.velvotia.serveturelibrary.model.response.RequestsResponse;
import com.velvotia.serveturelibrary.model.response.S3FileResponse;
import com.velvotia.serveturelibrary.model.response.SAMLResponse;
import com.velvotia.serveturelibrary.model.response.ScheduleJobResponse;
import com.velvotia.serveturelibrary.model.response.SendServiceRequestResponse;
import com.velvotia.serveturelibrary.model.response.SubmitBreakResponse;
import com.velvotia.serveturelibrary.model.response.TimeSheetChoicesResponse;
import com.velvotia.serveturelibrary.model.response.TimeSheetShiftsResponse;
import com.velvotia.serveturelibrary.model.response.UnVerifyShiftsResponse;
import com.velvotia.serveturelibrary.model.response.UnbundledRequestResponse;
import com.velvotia.serveturelibrary.model.response.UserResponse;
import com.velvotia.serveturelibrary.model.response.VerifyShiftsResponse;
import com.velvotia.serveturelibrary.model.serverRequest.ForgotPasswordObject;
import com.velvotia.serveturelibrary.model.serverRequest.JobOrderReportsRequest;
import com.velvotia.serveturelibrary.model.serverRequest.ProviderLocationObject;
import com.velvotia.serveturelibrary.model.serverRequest.PushTokenUpdate;
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestAnswer;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestSubmission;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.model.serverRequest.TimeSheetShiftsRequest;
import com.velvotia.serveturelibrary.model.serverRequest.TimesheetChoicesRequest;
import com.velvotia.serveturelibrary.model.serverRequest.UnVerifyShiftRequest;
import com.velvotia.serveturelibrary.model.serverRequest.UnbundledRequest;
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff;
import com.velvotia.serveturelibrary.model.serverRequest.VerifyShiftsRequest;
import com.velvotia.serveturelibrary.model.teb.AvionteCreateUpdateUserResponse;
import com.velvotia.serveturelibrary.model.teb.AvionteValidateRequest;
import com.velvotia.serveturelibrary.model.teb.AvionteValidateResponse;
import com.velvotia.serveturelibrary.model.teb.CheckAviontePhoneRequest;
import com.velvotia.serveturelibrary.model.teb.CheckAviontePhoneResponse;
import com.velvotia.serveturelibrary.model.teb.RegisterExistingTalentRequest;
import com.velvotia.serveturelibrary.model.teb.RegisterExistingTalentResponse;
import com.velvotia.serveturelibrary.server.dto.jobsearch.BoldJobApplyResponseDTO;
import com.velvotia.serveturelibrary.server.dto.jobsearch.BoldJobSearchResponseDTO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * No method keeps state between calls; each invocation builds a fresh request, so a returned Call
 * runs once (clone it to retry) and a returned Observable sends a new request on every
 * subscription.
 */
public interface ServerInterface {
    /**
     * Posts the typed search model and wraps the SHC result in Response, so callers must check
     * isSuccessful() before reading body(), which is null on an error status.
     */
    @POST("shc_job_search")
    Observable<Response<ShcJSGetJobsResponseModel>> getShcJobs(@Header("Authorization") String authorization, @Body DynamicJSGetJobsRequestModel requestModel);

    /**
     * The body is a free-form map, so the field names and value types the endpoint expects are set
     * entirely by the caller and not checked at compile time.
     */
    @POST("erecruit_job_apply")
    Observable<Response<ERJobApplyResponse>> applyForERJob(@Header("Authorization") String authorization, @Body Map<String, Object> requestModel);

    /**
     * Reuses the dynamic-search apply request type but decodes the reply into the SHC-specific
     * response; a non-2xx status still arrives as a Response, not as an error.
     */
    @POST("shc_job_apply")
    Observable<Response<ShcJSApplyForJobResponse>> applyForShcJob(@Header("Authorization") String authorization, @Body DynamicJSApplyForJobRequest requestModel);

    /**
     * GET with the ID appended as a CandidateId query parameter; passing null leaves the parameter
     * out of the URL rather than sending an empty value.
     */
    @GET("shc_job_app_list")
    Observable<Response<ShcJSGetMyJobsResponse>> getMyShcJobs(@Header("Authorization") String authorization, @Query("CandidateId") Long candidateId);

    /**
     * Three methods post to this proxy path with a HashMap body and differ only in the type the
     * reply is decoded into, so the map contents must match the method chosen; a map built for a
     * branch lookup sent through here would be parsed as RGSSearchResponse.
     */
    @POST("staffmark_proxy")
    Observable<Response<RGSSearchResponse>> callStaffmarkProxy(@Header("Authorization") String authorization,
                                                               @Body HashMap<String, Object> requestModel);

    /**
     * Unlike the Call-based getProfileInfo, this Rx variant adds fixed Accept and Content-Type
     * headers next to the dynamic Authorization header, so the two variants do not send identical
     * requests.
     */
    @POST(" get_profile_info/")
    @Headers({"Accept: application/json; version=1.1",
            "Content-Type: application/json"})
    Observable<Response<ProfileInfoResponse>> getProfileInfoRx(@Header("Authorization") String authorization,
                                                               @Body Map<String, Integer> requestModel);

    /**
     * Shares the proxy path with callStaffmarkProxy and getStaffmarkAppliedJobs; only the generic
     * return type makes the reply be read as branch data.
     */
    @POST("staffmark_proxy")
    Observable<Response<RGSBranchResponse>> getBranchByCoordinate(@Header("Authorization") String authorization,
                                                                  @Body HashMap<String, Object> requestModel);
    /**
     * Response<Void> discards any reply body, so success can only be judged from the status code
     * via isSuccessful() or code().
     */
    @POST("staffmark_send_application")
    Observable<Response<Void>> sendSixcelApplication(@Header("Authorization") String authorization,
                                                     @Body Map<String, Object> requestModel);

    /**
     * The body is typed Map<String, Integer>, so every search parameter sent here must be an
     * integer; string values cannot be added without changing this signature.
     */
    @POST("erecruit_job_search")
    Observable<Response<ERJobsearchResults>> getERJobs(@Header("Authorization") String authorization,
                                            @Body Map<String, Integer> requestModel);

    @POST("erecruit_get_list_mapped_values/")
    Observable<Response<GetMappedERecruitResult>> getMappedERecruitList(@Header("Authorization") String authorization,
                                            @Body GetMappedERecruitParam requestModel);

    /**
     * Returns the DTO directly rather than a Response, so with the RxJava call adapter any non-2xx
     * status surfaces as onError with an HttpException instead of an emitted item.
     */
    @POST("avionte_job_apply")
    Observable<BoldJobApplyResponseDTO> applyForBoldJob(@Header("Authorization") String authorization,
                                                        @Body Map<String, Object> requestModel);

    /**
     * Only 2xx replies are decoded and emitted as BaseResponse; HTTP errors reach subscribers
     * through onError.
     */
    @POST("answer_job_order/")
    Observable<BaseResponse> answerJobOrder(@Header("Authorization") String authorization,
                                            @Body JobRequestAnswer jobRequestAnswer);

    /**
     * Call-based, so the caller chooses between execute() on a background thread and enqueue()
     * with a callback; the returned Call can run only once.
     */
    @POST("answer_multiple_svc_requests/")
    Call<UnbundledRequestResponse> answerUnbundledServiceRequest(@Header("Authorization") String authorization,
                                                                 @Body UnbundledRequest unbundledRequest);

    /**
     * This and rxAnswerServiceRequest post the same body type to the same path; they differ only
     * in whether the caller drives a Call or subscribes to an Observable.
     */
    @POST("answer_svc_request/")
    Call<BaseResponse> answerServiceRequest(@Header("Authorization") String authorization,
                                            @Body ServiceRequestAnswer requestAnswer);

    /**
     * Each subscription posts the answer again, so subscribing twice to one returned Observable
     * submits it twice.
     */
    @POST("answer_svc_request/")
    Observable<BaseResponse> rxAnswerServiceRequest(@Header("Authorization") String authorization,
                                                    @Body ServiceRequestAnswer requestAnswer);

    /**
     * The result type is shared with getBoldAppliedJobs, so a change to BoldJobSearchResponseDTO
     * affects both the search and the applied-jobs lists.
     */
    @POST("avionte_job_search")
    Observable<BoldJobSearchResponseDTO> getBoldJobs(@Header("Authorization") String authorization,
                                                     @Body Map<String, Object> searchRequestParams);

    /**
     * Sends no Authorization header; the map passed in is the only data in the request.
     */
    @POST("auto_login/")
    Call<UserResponse> autoLogin(@Body HashMap<String, Object> logindata);

    /**
     * Same path as autoLogin but wrapped in Response, so a rejected login arrives as a Response
     * carrying an error code rather than as onError.
     */
    @POST("auto_login/")
    Observable<Response<UserResponse>> rxAutoLogin(@Body HashMap<String, Object> loginData);

    /**
     * Two overloads share this path and decode the same BaseResponse: one serializes a
     * ServiceRequestCompletion object, the other whatever keys the caller puts in a map.
     */
    @POST("cancel_scheduled_job/")
    Observable<Response<BaseResponse>> cancelBundledAndUnbundledJobs(@Header("Authorization") String authorization,
                                                                     @Body ServiceRequestCompletion serviceRequestCompletion);
    @POST("cancel_scheduled_job/")
    Observable<Response<BaseResponse>> cancelBundledAndUnbundledJobs(@Header("Authorization") String authorization,
                                                                     @Body Map<String, Object> completion);

    /**
     * Has no body parameter, so the request carries nothing beyond the Authorization token to tell
     * the server whose applied jobs to return.
     */
    @POST("erecruit_applied_jobs")
    Observable<Response<ERAppliedJobsResponse>> getERAppliedJobs(@Header("Authorization") String authorization);

    /**
     * Third user of the proxy path; the reply is decoded as RGSAppliedJobsResponse, so the
     * caller's map must ask for data of that shape.
     */
    @POST("staffmark_proxy")
    Observable<Response<RGSAppliedJobsResponse>> getStaffmarkAppliedJobs(@Header("Authorization") String authorization,
                                                                         @Body HashMap<String, Object> getAppliedJobsRequestParams);

    /**
     * No body and a bare DTO return: only the token is sent, and an error status becomes onError.
     */
    @POST("avionte_applied_jobs")
    Observable<BoldJobSearchResponseDTO> getBoldAppliedJobs(@Header("Authorization") String authorization);

    /**
     * Each status check needs a new Call from this method, because a Call that has been executed
     * or enqueued cannot run again.
     */
    @POST("check_request_status/")
    Call<RequestRefresh> checkRequestStatus(@Header("Authorization") String authorization,
                                            @Body Map<String, Integer> requestMap);

    /**
     * This, removeAdhocShifts and interestAdhocShifts share MultiplyShiftsRequest and
     * AdhocShiftResponse and differ only in path, so one request builder can feed all three.
     */
    @POST("decline_interest_for_shifts")
    Observable<Response<AdhocShiftResponse>> declineAdhocShifts(@Header("Authorization") String authorization,
                                                                @Body MultiplyShiftsRequest shiftsRequest);

    /**
     * Takes the same JobRequestAnswer as answerJobOrder but decodes the reply as InterestResponse
     * instead of BaseResponse.
     */
    @POST("decline_interest_for_job_order/")
    Observable<InterestResponse> declineInterestForJobOrder(@Header("Authorization") String authorization,
                                                            @Body JobRequestAnswer jobRequestAnswer);

    /**
     * The ID goes in as an untyped map entry, so a key that does not match what the server expects
     * is not caught at compile time.
     */
    @POST("decline_interest_for_svc_request/")
    Observable<BaseResponse> declineInterestForRequest(@Header("Authorization") String authorization,
                                                       @Body HashMap<String, Integer> serviceRequestIdMap);

    /**
     * Unlike the other decline calls, this posts a dedicated DeclineMultipleAvailableJob model;
     * its bare BaseResponse return means an error status reaches subscribers as onError.
     */
    @POST("api_decline_interest_for_multiple_job_orders/")
    Observable<BaseResponse> declineMultipleAvailableJobs(@Header("Authorization") String authorization,
                                                          @Body DeclineMultipleAvailableJob requestModel);

    /**
     * The user to act on is given as an integer map value, separate from the caller, who is
     * identified by the token.
     */
    @POST("disable_worker/")
    Observable<BaseResponse> disableUser(@Header("Authorization") String authorization,
                                         @Body HashMap<String, Integer> userId);

    /**
     * Sends no Authorization header, so it can be called without a token.
     */
    @POST("remember_my_password/")
    Call<BaseResponse> forgotPassword(@Body ForgotPasswordObject object);

    /**
     * Response<Void> ignores any reply body, so only the status code tells the caller whether the
     * request was accepted.
     */
    @POST("forgot_username")
    Observable<Response<Void>> forgotUsername(@Body HashMap<String, Object> body);
    /**
     * get_auth0_content
     * <p>
     * Gets auth0 content
     * @param authorization json web token
     * @return Observable<Auth0ContentResponse>
     */
    @POST("get_auth0_content")
    Observable<Auth0ContentResponse> getAuth0Content(@Header("Authorization") String authorization);

    /**
     * Overloaded: this Observable version takes any Object body, the Call version below takes a
     * String; Java picks the most specific match by static type, so a String argument resolves to
     * the Call version and, for example, a Map resolves here.
     */
    @POST("get_requests_available/")
    Observable<Response<RequestsResponse>> getAvailableRequests(@Header("Authorization") String authorization,
                                                                @Body Object something);

    @POST("get_requests_available/")
    Call<RequestsResponse> getAvailableRequests(@Header("Authorization") String authorization, @Body String something);

    /**
     * This Call overload decodes into AttributeListResponse, while the Observable overload below
     * decodes the same path into AvionteTotPResponse; a Map<String, Object> argument resolves
     * there, but a HashMap<String, String> is not a Map<String, Object> and lands here.
     */
    @POST("get_avionte_totp/")
    Call<AttributeListResponse> getAvionteTotP(@Header("Authorization") String authorization, @Body Object something);

    /**
     * No body; only the token is sent, and a non-2xx reply becomes onError.
     */
    @POST("get_interest_requests_available")
    Observable<RequestsResponse> getAvailableInterests(@Header("Authorization") String authorization);

    /**
     * Same shape as getAvailableInterests and decoded into the same RequestsResponse; only the
     * path differs.
     */
    @POST("get_my_interest_requests/")
    Observable<RequestsResponse> getMyInterests(@Header("Authorization") String authorization);

    @POST("get_avionte_totp/")
    Observable<Response<AvionteTotPResponse>> getAvionteTotP(@Header("Authorization") String authorization,
                                                             @Body Map<String, Object> object);

    @POST
    Observable<Response<BullhornTimeAndExpenseResponse>> getBullhornTimeAndExpenseHtml(
            @Url String url, @Header("Authorization") String authorization,
                                                                                     @Body Map<String, Object> bullhornRequest);

    /**
     * Three methods post to this path: this Call, getMyRequestsRx with a bare body and
     * getMyRequestsPaging with a Response wrapper; all send identical requests and differ only in
     * how status codes and errors reach the caller.
     */
    @POST("get_my_requests/")
    Call<RequestsResponse> getMyRequests(@Header("Authorization") String authorization,
                                         @Body Map<String, Object> requestMap);

    @POST("get_my_requests/")
    Observable<RequestsResponse> getMyRequestsRx(@Header("Authorization") String authorization,
                                         @Body Map<String, Object> requestMap);

    /**
     * The Response wrapper lets callers inspect the status and headers even when the body is empty
     * or the status is an error.
     */
    @POST("get_my_requests/")
    Observable<Response<RequestsResponse>> getMyRequestsPaging(@Header("Authorization") String authorization,
                                         @Body Map<String, Object> requestMap);
    /**
     * get_places
     * <p>
     * Gets geographical places.
     * @param authorization json web token
     * @param searchParams request model for endpoint
     * @return Call<LocationsResponse>
     */
    @POST("get_places/")
    Call<LocationsResponse> getPlaces(@Header("Authorization") String authorization,
                                      @Body Object searchParams);

    /**
     * Rx twin of getPlaces: an error status arrives here as onError, but in the Call version it
     * arrives as an unsuccessful Response in onResponse.
     */
    @POST("get_places/")
    Observable<LocationsResponse> getPlacesRx(@Header("Authorization") String authorization,
                                      @Body Object searchParams);

    /**
     * Uses the same Map<String, Integer> parameter shape as getServicePools, so one map builder
     * can serve both.
     */
    @POST("get_pool_details/")
    Observable<PoolDetailsResponse> getPoolDetails(@Header("Authorization") String authorization,
                                                   @Body Map<String, Integer> providerPoolsParams);

    /**
     * Call twin of getProfileInfoRx, but without that method's fixed Accept and Content-Type
     * headers.
     */
    @POST("get_profile_info/")
    Call<ProfileInfoResponse> getProfileInfo(@Header("Authorization") String authorization,
                                             @Body Map<String, Integer> requestModel);


    /**
     * get_provider_locations
     * <p>
     * Gets provider Locations
     * @param authorization json web token
     * @param requestModel request model
     * @return Call<ProviderLocationResponse>
     */
    @POST("get_provider_locations/")
    Call<ProviderLocationResponse> getProviderLocations(@Header("Authorization") String authorization,
                                                        @Body ProviderLocationObject requestModel);

    /**
     * get_realm_attribs
     * <p>
     * Gets a list of attributes
     * @param authorization json web token
     * @param realmListRequest request model for endpoint
     * @return Observable<AttributeListResponse>
     */
    @POST("get_realm_attribs/")
    Observable<AttributeListResponse> getRealmAttributes(@Header("Authorization") String authorization,
                                                                @Body RealmAttributeList realmListRequest);

    /**
     * Raw-map overload: a RealmAttributeList argument picks the typed version above, any
     * Map<String, Object> picks this one, and a HashMap<String, Integer> fits neither and does not
     * compile.
     */
    @POST("get_realm_attribs/")
    Observable<AttributeListResponse> getRealmAttributes(@Header("Authorization") String authorization,
                                                                @Body Map<String, Object> realmListRequest);

    /**
     * get_request_attribs
     * <p>
     * Gets a list of attribute
     * @param authorization json web token
     * @param something request model for endpoint
     * @return Call<AttributeListResponse>
     */
    @POST("get_request_attribs/")
    Call<AttributeListResponse> getRequestAttributes(@Header("Authorization") String authorization,
                                                     @Body Object something);

    /**
     * get_request_detail
     * <p>
     * Gets the details of a request
     * @param authorization json web token
     * @param map request model for endpoint
     * @return Call<ServerModelRequest>
     */
    @POST("get_request_detail/")
    Call<ServerModelRequest> getRequestDetails(@Header("Authorization") String authorization,
                                               @Body Map<String, Integer> map);

    /**
     * Rx twin of getRequestDetails with the same integer-only map body.
     */
    @POST("get_request_detail/")
    Observable<ServerModelRequest> getRequestDetailsRx(@Header("Authorization") String authorization,
                                               @Body Map<String, Integer> map);

    /**
     * Bare PoolsResponse return, so an HTTP error reaches subscribers through onError rather than
     * as a value.
     */
    @POST("get_service_pools/")
    Observable<PoolsResponse> getServicePools(@Header("Authorization") String authorization,
                                              @Body Map<String, Integer> providerPoolsParams);

    /**
     * HashMap<String, Number> lets Integer, Long and Double values share one body, and the
     * Response wrapper keeps the status visible.
     */
    @POST("get_worker_order_shifts/")
    Observable<Response<WorkerOrderShiftsResponse>> getWorkerOrderShifts(
            @Header("Authorization") String authorization, @Body HashMap<String, Number> map);

    /**
     * login
     * <p>
     * Run login request
     * @param loginData request object containing the login credentials
     * @return Call<UserResponse>
     */
    @POST("login/")
    Call<UserResponse> login(@Body HashMap<String, String> loginData);

    /**
     * Takes HashMap<String, Object>, while the Call-based login accepts only String values, so
     * only this variant can send non-string fields.
     */
    @POST("login/")
    Observable<Response<UserResponse>> rxLogin(@Body HashMap<String, Object> loginData);

    /**
     * Sends the current token in the header together with an arbitrary Object body.
     */
    @POST("logout/")
    Call<BaseResponse> logout(@Header("Authorization") String authorization,
                              @Body Object something);

    @POST("get_jobs/")
    Observable<JobTemplatesResponse> getJobs(@Header("Authorization") String authorization);

    /**
     * Posts a typed request and emits the decoded provider list; a non-2xx status becomes onError.
     */
    @POST("prelim_job_qualified_workers/")
    Observable<JobQualifiedProvidersResponse> getPreliminaryWorkers(@Header("Authorization") String authorization,
                                                                    @Body JobQualifiedProvidersRequest requestParams);

    /**
     * reg_new_user
     * <p>
     * Run registration of a new user
     */
    @POST("reg_new_user/")
    Call<BaseResponse> registerNewUser(@Body RegistrationForm registrationForm);

    /**
     * Takes only the token and has no body; the result comes wrapped in Response.
     */
    @POST("avionte_create_update_user")
    Observable<Response<AvionteCreateUpdateUserResponse>> avionteCreateUpdateUser(@Header("Authorization") String authorization);

    /**
     * This call and the next two send no Authorization header, so they can run before the user
     * holds a token; each wraps its typed reply in Response.
     */
    @POST("avionte_existing_talent_register")
    Observable<Response<RegisterExistingTalentResponse>> registerExistingTalent(@Body RegisterExistingTalentRequest registerExistingTalentRequest);

    @POST("avionte_check_phone")
    Observable<Response<CheckAviontePhoneResponse>> checkAviontePhone(@Body CheckAviontePhoneRequest checkAviontePhoneRequest);

    @POST("avionte_validate")
    Observable<Response<AvionteValidateResponse>> avionteValidate(@Body AvionteValidateRequest avionteValidateRequest);

    /**
     * Sends the current Authorization value and decodes a JwtResponse; a non-2xx status surfaces
     * as onError.
     */
    @POST("get_avionte_jwt")
    Observable<JwtResponse> getJwtToken(@Header("Authorization") String authorization);

    /**
     * get_reg_info
     * <p>
     * gets required registration info
     */
    @POST("get_reg_info/")
    Call<RegistrationInfoResponse> getRegInfo(@Body HashMap<String, String> organizationInfo);

    @POST("remove_interest_for_shifts")
    Observable<Response<AdhocShiftResponse>> removeAdhocShifts(@Header("Authorization") String authorization,
                                                               @Body MultiplyShiftsRequest shiftsRequest);

    /**
     * Uses the same HashMap<String, Integer> body shape as showInterestForJobOrder.
     */
    @POST("remove_interest_for_job_order/")
    Observable<InterestResponse> removeInterestForJobOrder(@Header("Authorization") String authorization,
                                                           @Body HashMap<String, Integer> jobOrderId);

    @POST("remove_interest_for_svc_request/")
    Observable<InterestResponse> removeInterestForRequest(@Header("Authorization") String authorization,
                                                          @Body HashMap<String, Integer> serviceRequestId);

    /**
     * Posts a dedicated JobRequestRequeueObject, while requeueServiceRequest and
     * requeueUnbundledJobOrder post plain integer maps.
     */
    @POST("requeue_job_order/")
    Observable<BaseResponse> requeueJobOrder(@Header("Authorization") String authorization,
                                             @Body JobRequestRequeueObject jobRequestRequeueObject);

    /**
     * Unlike the other two requeue methods this returns a Call, so nothing is sent until the
     * caller executes or enqueues it.
     */
    @POST("requeue_svc_request/")
    Call<BaseResponse> requeueServiceRequest(@Header("Authorization") String authorization,
                                             @Body Map<String, Integer> serviceRequest);

    @POST("requeue_unbundled_job/")
    Observable<BaseResponse> requeueUnbundledJobOrder(@Header("Authorization") String authorization,
                                                      @Body Map<String, Integer> requeueUnbundledJobPayload);

    /**
     * This and rxCompleteServiceRequest post the same object to the same path; this one delivers
     * error statuses as Response values, and the other delivers them through onError.
     */
    @POST("end_svc_request/")
    Observable<Response<BaseResponse>> completeServiceRequest(@Header("Authorization") String authorization,
                                                              @Body ServiceRequestCompletion requestCompletion);

    @POST("end_svc_request/")
    Observable<BaseResponse> rxCompleteServiceRequest(@Header("Authorization") String authorization,
                                                      @Body ServiceRequestCompletion requestCompletion);

    /**
     * scheduleJob and submitServiceRequest both post a ServiceRequestSubmission, but to different
     * paths, with different response types and return wrappers.
     */
    @POST("schedule_job/")
    Observable<ScheduleJobResponse> scheduleJob(@Header("Authorization") String authorization,
                                                @Body ServiceRequestSubmission requestSubmission);

    @POST("set_available_status/")
    Call<BaseResponse> setAvailabilityStatus(@Header("Authorization") String authorization,
                                             @Body Map<String, Integer> status);

    /**
     * Sends the same fixed Accept and Content-Type headers as getProfileInfoRx, with a
     * UserProfileDiff as the body.
     */
    @POST("set_profile_info/")
    @Headers({"Accept: application/json; version=1.1",
            "Content-Type: application/json"})
    Call<BaseResponse> setProfileInfo(@Header("Authorization") String authorization,
                                      @Body UserProfileDiff profileDifferences);

    @POST("set_push_token/")
    Call<BaseResponse> setPushNotification(@Header("Authorization") String authorization,
                                           @Body PushTokenUpdate pushTokenUpdate);


    /**
     * Returns BaseResponse, whereas showInterestForRequest decodes InterestResponse, so the two
     * replies need different handling.
     */
    @POST("show_interest_for_job_order/")
    Observable<BaseResponse> showInterestForJobOrder(@Header("Authorization") String authorization,
                                                     @Body HashMap<String, Integer> jobOrderId);

    @POST("show_interest_for_shifts")
    Observable<Response<AdhocShiftResponse>> interestAdhocShifts(@Header("Authorization") String authorization,
                                                                 @Body MultiplyShiftsRequest shiftsRequest);

    @POST("show_interest_for_svc_request/")
    Observable<InterestResponse> showInterestForRequest(@Header("Authorization") String authorization,
                                                        @Body HashMap<String, Integer> serviceRequestId);

    /**
     * This Call variant sends no Authorization header, while rxGetInitialData sends the same body
     * with one.
     */
    @POST("get_initial_data/")
    Call<InitialDataResponse> getInitialData(@Body HashMap<String, String> organizationInfo);

    @POST("get_initial_data/")
    Observable<Response<InitialDataResponse>> rxGetInitialData(@Header("Authorization") String
                                                                       authorization,
                                                               @Body HashMap<String, String> organizationInfo);

    /**
     * Neither initial-attributes variant sends an Authorization header; they differ only in Call
     * versus a Response-wrapped Observable.
     */
    @POST("get_initial_attribs/")
    Call<InitialAttributesResponse> getInitialAttributes(@Body HashMap<String, String> organizationInfo);

    @POST("get_initial_attribs/")
    Observable<Response<InitialAttributesResponse>> rxGetInitialAttributes(@Body HashMap<String,
            String> organizationInfo);

    /**
     * submit_break
     * <p>
     * Submit Break for a provider for a job order
     */
    @POST("submit_break/")
    Observable<SubmitBreakResponse> submitBreak(@Header("Authorization") String authorization,
                                                @Body SubmitBreakRequest breakRequestBody);

    /**
     * Map<String, Number> lets Double and Integer values share one body.
     */
    @POST("submit_checkin/")
    Call<BaseResponse> providerCheckIn(@Header("Authorization") String authorization,
                                       @Body Map<String, Number> map);

    @POST("send_svc_request/")
    Call<SendServiceRequestResponse> submitServiceRequest(@Header("Authorization") String authorization,
                                                          @Body ServiceRequestSubmission requestModel);

    /**
     * The fields go in an untyped map, so their names and types are set wholly by the caller.
     */
    @POST("bh_create_joborder_note/")
    Observable<Response<BaseResponse>> createJobOrderNote(@Header("Authorization") String authorization,
                                                          @Body Map<String, Object> requestBody);

    /**
     * The String-valued map is posted, and the S3FileResponse comes inside Response, so the caller
     * can check the status before reading the body.
     */
    @POST("get_document_presigned_url")
    Observable<Response<S3FileResponse>> getS3AbsoluteUrl(@Header("Authorization") String authorization,
                                                          @Body Map<String, String> fileNameRequest);


    @POST
    Call<SAMLResponse> getSAMLHtml(@Url String url, @Header("Authorization") String authorization,
                                   @Body Map<String, Integer> samlRequest);

    /**
     * order_timesheet_choices
     * <p>
     * Retrieve the option choices a provider uses
     * to create a timesheet
     */
    @POST("order_timesheet_choices/")
    Observable<Response<TimeSheetChoicesResponse>> getTimeSheetChoices(@Header("Authorization") String authorization,
                                                                       @Body TimesheetChoicesRequest requestBody);

    /**
     * order_timesheet_shifts
     * <p>
     * Retrieve a list of shifts that a worker can use to create a timesheet
     */
    @POST("order_timesheet_shifts/")
    Observable<Response<TimeSheetShiftsResponse>> getTimeSheetShifts(@Header("Authorization") String authorization,
                                                                     @Body TimeSheetShiftsRequest requestBody);

    /**
     * set_current_location
     * <p>
     * Sets current location for user
     */
    @POST("set_current_location/")
    Call<BaseResponse> updateCurrentLocation(@Header("Authorization") String authorization,
                                             @Body HashMap<String, Object> requestMap);

    /**
     * Because Java generics are invariant, a HashMap<String, Double> argument resolves to this
     * overload and a HashMap<String, Object> to the one above; a HashMap<String, Integer> matches
     * neither and does not compile.
     */
    @POST("set_current_location/")
    Call<BaseResponse> updateCurrentLocation(@Header("Authorization") String authorization,
                                             @Body Map<String, Double> t0impulsData);

    /**
     * Verify and unverify post different typed requests and decode different response types; both
     * use Response wrappers, so status codes stay visible.
     */
    @POST("order_timesheet_verify_shifts/")
    Observable<Response<VerifyShiftsResponse>> verifyShifts(@Header("Authorization") String authorization,
                                                            @Body VerifyShiftsRequest requestBody);

    @POST("order_timesheet_unverify_shift/")
    Observable<Response<UnVerifyShiftsResponse>> unVerifyShifts(@Header("Authorization") String authorization,
                                                                @Body UnVerifyShiftRequest requestBody);

    @Multipart
    @POST("upload_document")
    Observable<Response<FileUploadResponse>> uploadResume(@Header("Authorization") String authorization,
                                                          @Part MultipartBody.Part part);

    @POST("get_job_orders_for_reports/")
    Observable<Response<JobOrderForReportsResponse>> getJobOrdersForReports(@Header("Authorization")
                                                                                    String authorizarion,
                                                                            @Body JobOrderReportsRequest requestBody);

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @POST("update_multi_marketplace_user/")
    Call<BaseResponse> updateMultiMarketplaceUser(@Header("Authorization") String authorization,
                                                  @Body LinkUser linkUser);

    /**
     * Returns the result inside Response, so callers must check isSuccessful() before reading
     * body().
     */
    @POST("prism_hr_get_pay_and_hours_for_user")
    Observable<Response<PrismResponse>> getPrismPayAnyHours(@Header("Authorization") String
                                                                    authorization,
                                                            @Body PrismParams prismParams);

}
