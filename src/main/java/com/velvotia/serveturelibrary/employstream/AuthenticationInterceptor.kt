/*
 * Acts as an OkHttp interceptor that sends each request unchanged and, on a 401 or 403 answer,
 * asks authService for a new token using the stored client credentials. If that call succeeds with
 * a body, it saves "Bearer " plus the access token and its expiry through DataManager. It then
 * retries the original request once, with an Authorization header built from the returned token
 * type. In every other case the first response is returned as it came.
 */
package com.velvotia.serveturelibrary.employstream

import com.velvotia.serveturelibrary.util.DataManager

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor (
        private val authService: EmployStreamAuthNetworkInterface,
        private val clientId: String, private val clientSecret: String,
        private val audience: String, private val grantType: String,
        private val landingPage: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        val originalRequest = chain.request()

        if (response.code == 401 || response.code == 403) {
            // Refresh the access token...
            val call = authService.getAuthToken(
                    hashMapOf(
                            "client_id" to clientId,
                            "client_secret" to clientSecret,
                            "audience" to audience,
                            "grant_type" to grantType,
                            "landing_page" to landingPage
                    ))

            // execute() runs the token request synchronously on the thread that is handling the
            // intercepted call.
            val token = call.execute()

            if (token.isSuccessful) {
                val authToken = token.body()
                if (authToken != null) {
                    val accessToken = authToken.accessToken
                    val expiration = authToken.expiresIn
                    val tokenType = authToken.tokenType
                    // Stores a ready-made header value under this key, next to its expiry value.
                    DataManager.putStringValueWithKey("ESApiTokenKey", "Bearer $accessToken")
                    DataManager.putLongValueWithKey("ESApiTokenExpirationKey", expiration)

                    // Retry the failed request
                    // with the new access token.
                    val newRequest = originalRequest.newBuilder()
                            .header("Authorization", "$tokenType $accessToken")
                            .method(originalRequest.method, originalRequest.body)
                            .build()

                    // Close the previous response.
                    response.close()

                    // The first response is closed just above, which releases it before
                    // chain.proceed runs a second time. The retried response is returned even if
                    // it fails again, with no further refresh.
                    response = chain.proceed(newRequest)
                }
            }
        }

        return response
    }
}
