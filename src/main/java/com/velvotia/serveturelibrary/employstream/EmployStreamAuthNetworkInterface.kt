/*
 * Retrofit declaration of the single token request. The HashMap becomes a JSON body through the
 * Gson converter that EmployStreamServer installs, and the reply is parsed into
 * EmployStreamAuthToken.
 */
package com.velvotia.serveturelibrary.employstream

import com.velvotia.serveturelibrary.employstream.model.EmployStreamAuthToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * EmployStream's token service, relative to the partner's auth_url. Called synchronously from
 * AuthenticationInterceptor, inside the request that was refused.
 */
interface EmployStreamAuthNetworkInterface {

    @POST("oauth/token")
    fun getAuthToken(@Body body: HashMap<String, String>): Call<EmployStreamAuthToken>
}
