/*
 * Builds its own Retrofit client, apart from Server, for a single call. reverseGeocode sends a
 * lat,lng pair together with the key from resources and emits Gson-parsed responses as an RxJava
 * Observable. Subscribing starts the request, and nothing here picks a scheduler.
 */
package com.velvotia.serveturelibrary.repository

import android.content.Context
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.server.GoogleGeocode
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reverse geocoding through Google's geocoding API, with the app's Maps key.
 */
class GeocodeRepository(private val context: Context) {

    private interface GeocodeApi {
        @GET("geocode/json")
        fun reverseGeocode(@Query("latlng") latlng: String, @Query("key") key: String): Observable<Response<GoogleGeocode>>
    }

    /**
     * Built on first use and then reused by every call on this repository instance.
     */
    private val api: GeocodeApi by lazy {
        Retrofit.Builder()
            .client(OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(GEOCODE_BASE_URL)
            .build()
            .create(GeocodeApi::class.java)
    }

    /**
     * latlng is "latitude,longitude", for example "40.7,-74.0". The raw response is emitted, so
     * an HTTP error arrives as a response without a body.
     */
    fun reverseGeocode(latlng: String): Observable<Response<GoogleGeocode>> {
        // The key is read from resources at each call through the context passed in.
        return api.reverseGeocode(latlng, context.getString(R.string.google_maps_api_key))
    }

    companion object {
        /**
         * Ends with a slash, as Retrofit requires of a base URL, so the relative path geocode/json
         * is appended to it.
         */
        private const val GEOCODE_BASE_URL = "https://maps.googleapis.com/maps/api/"
    }
}
