/*
 * Follows the token exchange: the access token from BullHornAuthNetworkInterface.getToken opens a
 * session here, with the API version and the lifetime passed as query parameters.
 */
package com.velvotia.serveturelibrary.jobsearch.server.bullhorn

import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHLogin

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Bullhorn's REST login, relative to its rest-services URL: an access token buys a REST session
 * of ttl minutes.
 */
interface BullHornLoginNetworkInterface {

    @GET("login")
    fun login(@Query("access_token") accessToken: String,
              @Query("version") version: String,
              @Query("ttl") ttl: Int): Observable<Response<BHLogin>>
}
