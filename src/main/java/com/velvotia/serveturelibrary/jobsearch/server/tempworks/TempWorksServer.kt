/*
 * Keeps process-wide TempWorks connection settings in a companion object and lazily builds one
 * shared Retrofit client from them. `initializeTempWorksService` must run first: it sets the base
 * URL and the Basic-style header token from the API credentials, and clears any cached client.
 * `getInterface` then builds and caches the client with the token current at that moment, so later
 * token changes take effect only after the next initialization.
 */
package com.velvotia.serveturelibrary.jobsearch.server.tempworks

import android.util.Base64

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.velvotia.serveturelibrary.model.ApiInfo

import java.nio.charset.Charset

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TempWorksServer {
    companion object {
        var tempWorksBaseUrl: String? = null
        var tempWorksHeaderToken: String? = null
        private var tempWorksNetworkInterface: TempWorksNetworkInterface? = null

        /**
         * Returns null while no base URL is set. Otherwise it builds the client once and returns
         * the cached one on later calls.
         */
        fun getInterface(): TempWorksNetworkInterface? {
            if (tempWorksNetworkInterface == null && tempWorksBaseUrl != null) {
                // Maps camelCase Kotlin fields to snake_case JSON keys, for example `fieldName` to
                // `field_name`, and lenient mode accepts loosely formed JSON.
                val gson = GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .setLenient()
                        .create()

                // The interceptor receives the token value at build time, not a reference to the
                // field.
                val okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(TempWorksHeaderInterceptor(tempWorksHeaderToken))
                        .build()

                val builder = Retrofit.Builder()
                        .client(okHttpClient)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))

                tempWorksNetworkInterface = builder.baseUrl(tempWorksBaseUrl!!).build().create(TempWorksNetworkInterface::class.java)
            }
            return tempWorksNetworkInterface
        }

        /**
         * Clearing the cached client forces `getInterface` to rebuild it with fresh settings. When
         * no entry has apiId 2, the earlier base URL and token stay in place, and when several do,
         * the last one wins.
         */
        fun initializeTempWorksService(apiInfoList: List<ApiInfo>?) {
            tempWorksNetworkInterface = null
            if (apiInfoList != null) {
                for (apiInfo in apiInfoList) {
                    if (apiInfo.apiId == 2) {//2 == tempworks
                        var accountId = ""
                        var authToken = ""

                        // Credentials with unknown field names are ignored. A missing account id
                        // or token adds empty text to the joined string.
                        for (credential in apiInfo.credentials) {
                            val fieldName = credential.fieldName
                            if (fieldName == TEMPWORKS_URL_KEY) {
                                tempWorksBaseUrl = "https://" + credential.fieldValue + "/"
                            } else if (fieldName == TEMPWORKS_AUTH_TOKEN_KEY) {
                                authToken = credential.fieldValue
                            } else if (fieldName == TEMPWORKS_ACCOUNT_ID_KEY) {
                                accountId = credential.fieldValue
                            }

                        }

                        val authString = "$accountId:$authToken"

                        // NO_WRAP keeps the encoded `account:token` pair on one line, so it can be
                        // sent as a header value.
                        tempWorksHeaderToken = Base64.encodeToString(authString.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                    }
                }
            }
        }

        private val TEMPWORKS_URL_KEY = "URL"
        private val TEMPWORKS_AUTH_TOKEN_KEY = "AuthToken"
        private val TEMPWORKS_ACCOUNT_ID_KEY = "AccountSID"
    }
}
