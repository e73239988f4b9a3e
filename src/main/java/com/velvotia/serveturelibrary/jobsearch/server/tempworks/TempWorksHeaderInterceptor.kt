/*
 * An OkHttp interceptor that passes each request down the chain, as a copy carrying the token when
 * there is one.
 */
package com.velvotia.serveturelibrary.jobsearch.server.tempworks

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every TempWorks request with the Basic credentials TempWorksServer encoded; without a
 * token the request goes out unchanged.
 */
class TempWorksHeaderInterceptor(private val token: String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (token == null) {
            return chain.proceed(request)
        }
        // header, unlike addHeader, replaces any Authorization the request already had.
        return chain.proceed(request.newBuilder().header("Authorization", "Basic $token").build())
    }
}
