/*
 * Builds the Rx chain that authenticates job search back ends. authenticateJobSearchServers checks
 * the app_settings flag, then, for the listed app names, asks authenticateBullHorn for an
 * authorize, token and login chain. That chain is null while the stored Bullhorn expiry time lies
 * in the future. Collected chains are zipped into one list of responses, or an empty list is
 * emitted when none run.
 */
package com.velvotia.serveturelibrary.jobsearch.server

import android.net.Uri
import com.google.gson.Gson
import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHLogin
import com.velvotia.serveturelibrary.jobsearch.server.bullhorn.BullhornServer
import com.velvotia.serveturelibrary.model.ApiInfo
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.Calendar

class ServerInitializer {

    companion object {
        const val TEMPWORKS_API_ID = 2
        const val BULLHORN_API_ID = 4
        const val RGS_API_ID = 5

        // Enabled by default when no app settings are present; an empty settings string disables it
        private fun isJobSearchEnabled(): Boolean {
            // Traced: no app_settings entry or a null data_content gives true, and an empty string
            // gives false. JSON without is_job_search_enabled, or with a non-Boolean value there,
            // also gives false, because the safe cast yields null and the elvis falls back to
            // false.
            return Config.getInstance().getDefaultInitialDataResponse().getGeneralName("app_settings")
                ?.data_content
                ?.let { content ->
                    content.takeIf { it.isNotEmpty() }
                        ?.let { json ->
                            Gson().fromJson(json, HashMap::class.java)["is_job_search_enabled"] as? Boolean
                        } ?: false
                } ?: true
        }

        private fun initializeRGSService(value: List<ApiInfo>?) {
            // Only the first ApiInfo whose id equals RGS_API_ID is used. If several of its
            // credentials are named rgs_base_url, each write replaces the last under RGS_BASE_URL.
            value?.find { it.getApiId() == RGS_API_ID }?.let { rgsObject ->
                rgsObject.credentials?.forEach { item ->
                    if (item.fieldName == "rgs_base_url") {
                        DataManager.putStringValueWithKey(
                            "RGS_BASE_URL", item.fieldValue
                        )
                    }
                }
            }
        }

        fun authenticateJobSearchServers(): Observable<List<Response<*>>> {
            if (!isJobSearchEnabled()) {
                return Observable.just(arrayListOf()) // Return an empty list wrapped in Observable
            }

            val requests = mutableListOf<Observable<*>>() // Store multiple observables

            // Any app name not in the list leaves requests empty and so gets an empty list.
            when (AppConfig.getAppName(Config.getInstance().getAppId())) {
                AppName.pridestaffEdge, AppName.rphOnTheGo, AppName.coregroup, AppName.gigworkx, AppName.archworks,
                AppName.oppengine, AppName.kellynow, AppName.atlas -> {
                    authenticateBullHorn()?.let {
                        requests.add(it)
                    }
                }

                else -> {}
            }

            return if (requests.isNotEmpty()) {
                // zip waits until every source has emitted, then gives one list in the order the
                // sources were added. With the single Bullhorn chain, that is a one-element list
                // holding the login response.
                Observable.zip(requests) { responses -> responses.map { it as Response<*> } }
            } else {
                Observable.just(arrayListOf()) // Ensure it returns an empty list if no requests
            }
        }

        private fun authenticateBullHorn(): Observable<Response<BHLogin>>? {

            // Both values are milliseconds since the epoch; the login chain runs once the current
            // time reaches or passes the stored expiry.
            val lastDate = DataManager.longValueWithKey("BHTokenExpireDate")
            val todayDate = Calendar.getInstance().time.time

            return if (todayDate >= lastDate) {
                BullhornServer.getBullHornAuthNetworkInterface()
                    .oAuthUser(
                        BullhornServer.ClientID,
                        BullhornServer.APIUsername,
                        BullhornServer.APIPassword,
                        "code",
                        "Login"
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { response ->
                        response.headers().toString()
                        // The code to exchange for a token comes from the code query parameter of
                        // the Location header in the raw authorize response.
                        val code = Uri.parse(response.raw().header("Location")).getQueryParameter("code")

                        code?.let {
                            BullhornServer.getBullHornAuthNetworkInterface()
                                .getToken(it, BullhornServer.ClientID, BullhornServer.ClientSecret, "authorization_code")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap { tokenResponse ->
                                    if (tokenResponse.isSuccessful && tokenResponse.body()?.access_token != null) {
                                        // Login runs only after a successful token response that
                                        // carries an access token; the !! calls below rely on that
                                        // check.
                                        BullhornServer.getBullHornLoginNetworkInterface()
                                            .login(tokenResponse.body()!!.access_token!!, "2.0", 2880)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    } else {
                                        // Throwing inside flatMap ends the stream with onError, so
                                        // subscribers of authenticateJobSearchServers get the
                                        // token failure message as an error instead of a response
                                        // list.
                                        throw Throwable(tokenResponse.message())
                                    }
                                }
                        }
                    }
            } else {
                null
            }
        }

    }
}
