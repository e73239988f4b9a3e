/*
 * Keeps the partner's connection settings in DataManager and builds the searches on them.
 * initialize stores the base URL, key and filters from a partner's info, and
 * getDynamicJSNetworkInterface builds a Retrofit service on the stored URL and reuses it until
 * that URL changes. createGetJobsRequest turns a point or a city, plus a filter map, into a
 * request body. getJobs reads the service and key only when it is subscribed, so initialize has to
 * run before a search is subscribed.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import android.location.Location
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.util.DataManager
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The dynamic JS job search partner: its base URL, key and filters come from the partner info of
 * the marketplace's job search mobile partner and are kept in DataManager, where
 * ProviderMainPresenter.checkForDynamicJS also puts them for a logged-in worker.
 */
object DynamicJSServer {

    /**
     * The DataManager keys, spelled as checkForDynamicJS writes them.
     */
    const val BASE_URL_KEY = "dyanmic_js_base_url"
    /**
     * Read at each getJobs subscription; initialize stores an empty string here when the info has
     * no key.
     */
    const val AUTH_KEY = "dynamic_js_auth"

    /**
     * The cached service and the URL it was built on change together, inside the synchronized
     * getter.
     */
    private var networkInterface: DynamicJSNetworkInterface? = null
    private var networkInterfaceBaseUrl: String? = null

    /**
     * Built on the stored base URL, and built anew when that URL changes. The URL must end with
     * "/", as Retrofit requires.
     */
    @Synchronized
    fun getDynamicJSNetworkInterface(): DynamicJSNetworkInterface {
        val baseUrl = DataManager.stringValueWithKey(BASE_URL_KEY)
        // A stored URL that differs from the cached one, as after initialize with another
        // partner's info, rebuilds the client and the service.
        if (networkInterface == null || baseUrl != networkInterfaceBaseUrl) {
            // Each rebuild gets a new client with 60 second connect and read limits.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            networkInterface = Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(DynamicJSNetworkInterface::class.java)
            networkInterfaceBaseUrl = baseUrl
        }
        // The branch above sets this whenever it was null, so it is never null here.
        return networkInterface!!
    }

    /**
     * Keeps the base URL, key and filters of a partner's info (its "base_url", "authorization"
     * and "filters"); false, with nothing changed, when the info names no base URL.
     */
    fun initialize(partnerInfo: Map<*, *>?): Boolean {
        // A null map, a missing "base_url" or a value that isn't a String all return false here,
        // before anything is stored.
        val baseUrl = partnerInfo?.get("base_url") as? String ?: return false
        DataManager.putStringValueWithKey(BASE_URL_KEY, baseUrl)
        // A missing or non-string key is stored as empty text, which replaces any key stored
        // before.
        DataManager.putStringValueWithKey(AUTH_KEY, partnerInfo["authorization"] as? String ?: "")
        (partnerInfo["filters"] as? List<*>)?.let { ConfigInfo.dynamicJSFilters = it }
        return true
    }

    /**
     * The search around a point: the jobs within radius miles of it. Without a point the search
     * is by the city's name and region, with no radius. Filters with a null or empty value are
     * left out, so they don't narrow the search.
     */
    fun createGetJobsRequest(location: Location?, radius: Int, city: City?,
                             filters: Map<String, Any?>, candidateId: Int? = null): DynamicJSGetJobsRequestModel {
        // For example {"/Category": "Nurse", "/Shift": "", "/Pay": null} keeps only "/Category"; a
        // value whose toString is empty is dropped as well.
        val extraFilters = HashMap<String, Any>()
        filters.forEach { (key, value) ->
            if (value != null && value.toString().isNotEmpty()) {
                extraFilters[key] = value
            }
        }
        // A location wins over a city: with both, only latitude, longitude and radius are sent.
        // With neither, all five place fields are null.
        return DynamicJSGetJobsRequestModel(
            CandidateId = candidateId,
            Latitude = location?.latitude,
            Longitude = location?.longitude,
            Radius = if (location != null) radius else null,
            ExtraFilters = extraFilters,
            State = if (location == null) city?.region else null,
            City = if (location == null) city?.name else null
        )
    }

    /**
     * Without a stored base URL the search fails through the Observable (Retrofit refuses an
     * empty URL) rather than at the call.
     */
    fun getJobs(request: DynamicJSGetJobsRequestModel): Observable<Response<DynamicJSGetJobsResponseModel>> {
        // defer reads the service and key at subscription, so a later initialize is picked up, and
        // a failure while building the service arrives as onError.
        return Observable.defer { getDynamicJSNetworkInterface().getJobs(DataManager.stringValueWithKey(AUTH_KEY), request) }
    }
}
