/*
 * Holds the pay service's base URL and Authorization token and builds one Retrofit client for them
 * on demand. initialize must succeed before instance is read; it stores the values and drops the
 * cached client when either changes, so the next read builds a client with the new URL and header.
 * Both members are synchronized on the object, so instance never builds from a half-updated URL
 * and token pair.
 */
package paystub.com.serveture.paystublibrary.network

import okhttp3.OkHttpClient
import paystub.com.serveture.paystublibrary.util.DataManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Bold pay service of the worker's mobile partner. Its base URL is the partner info's
 * "base_url" and every call carries the worker's "login_token" as its Authorization header, as
 * the home screen puts them in the pay list's "bold_response".
 */
object Server {

    private var baseUrl: String? = null
    private var authorization: String? = null
    private var networkInterface: PayStubNetworkInterface? = null

    /**
     * Keeps the partner's base URL and the worker's token and employee id; false, with nothing
     * changed, when the info names no base URL.
     */
    @Synchronized
    fun initialize(partnerInfo: Map<*, *>?): Boolean {
        val url = partnerInfo?.get("base_url") as? String ?: return false
        val token = partnerInfo["login_token"] as? String
        // Comparing first keeps the cached client when the same partner info is applied again.
        if (url != baseUrl || token != authorization) {
            baseUrl = url
            authorization = token
            networkInterface = null
        }
        // Set on every successful call, even when URL and token are unchanged; a missing id sets
        // it to null.
        DataManager.employeeId = partnerInfo["ext_employee_id"]?.toString()
        return true
    }

    /**
     * Built on first use after initialize; the base URL must end with "/", as Retrofit requires.
     */
    val instance: PayStubNetworkInterface
        @Synchronized get() {
            networkInterface?.let { return it }
            // Reading before a successful initialize throws here.
            val url = baseUrl ?: throw IllegalStateException("The pay service has no base URL")
            // Captured once, so a built client sends this token until initialize drops it.
            val token = authorization
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // With a null token the request goes out with no Authorization header.
                    token?.let { request.header("Authorization", it) }
                    chain.proceed(request.build())
                }
                .build()
            return Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build()
                .create(PayStubNetworkInterface::class.java)
                .also { networkInterface = it }
        }
}
