/*
 * Builds two Retrofit clients from the partner settings. One is a plain client for the token
 * service. The other is the API client, whose OkHttp client runs AuthenticationInterceptor with
 * that token service and the partner credentials. getEmployStreamRestInterface returns null until
 * initializeESService has found the partner. Each call to initializeESService replaces or clears
 * the stored interface. The token check only reads DataManager.
 */
package com.velvotia.serveturelibrary.employstream

import com.velvotia.serveturelibrary.model.response.MobilePartner
import com.velvotia.serveturelibrary.util.DataManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * EmployStream, the onboarding forms partner (mobile partner 1). Its settings come with the
 * marketplace's partners: base_url, auth_url, client_id, client_secret, audience, grant_type and
 * landing_page. Its API token is fetched when a call is refused and kept as "ESApiTokenKey".
 */
class EmployStreamServer {

    /**
     * Companion state is process-wide, shared by every caller of the static-style functions below.
     */
    companion object {
        /**
         * Compared with MobilePartner.partnerId to pick this partner's settings out of the list.
         */
        private const val EMPLOY_STREAM_PARTNER_ID = 1
        private const val TOKEN_KEY = "ESApiTokenKey"

        /**
         * Stays null until initializeESService finds the partner with both URLs. It is set back to
         * null by a later call that does not find them.
         */
        private var employStreamRestInterface: EmployStreamRestInterface? = null

        /**
         * Without the partner, or without its URLs, there is no EmployStream interface.
         */
        fun initializeESService(mobilePartners: List<MobilePartner>?) {
            // firstOrNull takes the first match if several partners carry id 1. Each partnerInfo
            // value is read through toString, so any value type becomes its string form.
            val info = mobilePartners?.firstOrNull { it.partnerId == EMPLOY_STREAM_PARTNER_ID }?.partnerInfo
            val baseUrl = info?.get("base_url")?.toString()
            val authUrl = info?.get("auth_url")?.toString()
            // Clearing here means a marketplace without the partner also loses any interface built
            // earlier, instead of keeping the old one.
            if (info == null || baseUrl == null || authUrl == null) {
                employStreamRestInterface = null
                return
            }
            // The landing page is stored even when missing (orEmpty), and this same value is
            // handed to the interceptor.
            val landingPage = info["landing_page"]?.toString().orEmpty()
            DataManager.putStringValueWithKey("landing_page", landingPage)

            // The token client has no interceptor, so a refused token call cannot re-enter
            // AuthenticationInterceptor.
            val authService = retrofit(authUrl, OkHttpClient()).create(EmployStreamAuthNetworkInterface::class.java)
            // Missing credentials are passed on as orEmpty values rather than stopping setup.
            val client = OkHttpClient.Builder()
                    .addInterceptor(AuthenticationInterceptor(authService,
                            info["client_id"]?.toString().orEmpty(), info["client_secret"]?.toString().orEmpty(),
                            info["audience"]?.toString().orEmpty(), info["grant_type"]?.toString().orEmpty(),
                            landingPage))
                    .build()
            employStreamRestInterface = retrofit(baseUrl, client).create(EmployStreamRestInterface::class.java)
        }

        /**
         * True once an API token has been fetched (and until sign-out removes it).
         */
        fun isEmployStreamServerHasTokens(): Boolean = !DataManager.stringValueWithKeyDefaultValueNull(TOKEN_KEY).isNullOrEmpty()

        /**
         * Null before initialization or when the partner is absent, so callers must check for
         * null.
         */
        fun getEmployStreamRestInterface(): EmployStreamRestInterface? = employStreamRestInterface

        /**
         * Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL that does not parse
         * or whose path does not end in a slash, so bad partner URLs fail here.
         */
        private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
