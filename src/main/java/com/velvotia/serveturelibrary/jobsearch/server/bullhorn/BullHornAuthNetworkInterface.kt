/*
 * Two steps of an authorization code flow. oAuthUser sends the user's credentials and gets a code
 * back in the redirect, then getToken trades that code, together with the client id and secret,
 * for an access token.
 */
package com.velvotia.serveturelibrary.jobsearch.server.bullhorn

import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHAccessToken

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Bullhorn's OAuth service, relative to BullhornServer.BHAuthURL. The client does not follow
 * redirects, so authorize answers with the redirect whose Location carries the code.
 */
interface BullHornAuthNetworkInterface {

    /**
     * The body is left raw because the useful part is the redirect's header, not its content.
     */
    @GET("authorize")
    fun oAuthUser(@Query("client_id") clientId: String,
                  @Query("username") username: String,
                  @Query("password") password: String,
                  @Query("response_type") responseType: String,
                  @Query("action") action: String): Observable<Response<ResponseBody>>

    @POST("token")
    fun getToken(@Query("code") code: String,
                 @Query("client_id") clientId: String,
                 @Query("client_secret") clientSecret: String,
                 @Query("grant_type") grantType: String): Observable<Response<BHAccessToken>>
}
