/*
 * Keeps two lazily built Retrofit interfaces and one lenient Gson in static fields, each getter
 * synchronized so that concurrent first calls build one instance. getInstance compares the current
 * base URL with the one its cached client was built for and rebuilds on a difference.
 * createRetrofit gives every client 60-second timeouts, main-thread callbacks, the RxJava 2 call
 * adapter and the shared Gson.
 */
package com.velvotia.serveturelibrary.server;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvotia.serveturelibrary.util.AppConfigData;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit clients of the app's own server. The base URL is AppConfigData's
 * serverBaseUrl, which follows the selected marketplace, so the client is rebuilt whenever that
 * URL changes. Every request carries the app token and the app id as headers, read when the
 * request is sent; the user's Authorization header is passed by each call itself.
 */
public class Server {

    public static final String APP_TOKEN_HEADER = "App-Token";
    public static final String APP_ID_HEADER = "App-Id";

    private static ServerInterface serverInstance;
    private static String serverInstanceBaseUrl;
    private static EmployeePortalInterface employeePortalInstance;
    private static Gson serverGsonVelvotia;

    public static synchronized ServerInterface getInstance() {
        AppConfigData appConfigData = KoinJavaComponent.get(AppConfigData.class);
        String baseUrl = appConfigData.getServerBaseUrl();
        // Equal URL strings reuse the cached client; after the marketplace changes serverBaseUrl,
        // the next call sees a different string and builds a new one.
        if (serverInstance == null || !baseUrl.equals(serverInstanceBaseUrl)) {
            // header() replaces any App-Token or App-Id header a call sets itself; String.valueOf
            // turns the app id into its text form.
            Interceptor appHeaders = chain -> chain.proceed(chain.request().newBuilder()
                    .header(APP_TOKEN_HEADER, appConfigData.getAppToken())
                    .header(APP_ID_HEADER, String.valueOf(appConfigData.getAppId()))
                    .build());
            serverInstance = createRetrofit(baseUrl, appHeaders).create(ServerInterface.class);
            // Recorded only after the build succeeds, so a build that throws leaves the old URL in
            // place and the next call tries again.
            serverInstanceBaseUrl = baseUrl;
        }
        return serverInstance;
    }

    /**
     * The employee portal is a third-party server: each call names its full URL, and no app
     * header is sent to it.
     */
    public static synchronized EmployeePortalInterface getEmployeePortalInstance() {
        // Built once and not rebuilt when serverBaseUrl changes; the base URL only matters for a
        // relative @Url value.
        if (employeePortalInstance == null) {
            AppConfigData appConfigData = KoinJavaComponent.get(AppConfigData.class);
            employeePortalInstance = createRetrofit(appConfigData.getServerBaseUrl(), null).create(EmployeePortalInterface.class);
        }
        return employeePortalInstance;
    }

    /**
     * The Gson the server's JSON is read with; the server's key names are given on the models.
     */
    public static synchronized Gson getServerGsonVelvotia() {
        if (serverGsonVelvotia == null) {
            // setLenient lets Gson accept malformed JSON, such as unquoted names or single-quoted
            // strings, instead of failing.
            serverGsonVelvotia = new GsonBuilder()
                    .setLenient()
                    .create();
        }
        return serverGsonVelvotia;
    }

    private static Retrofit createRetrofit(String baseUrl, Interceptor interceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // Null means the client gets no interceptor, as for the employee portal.
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }
        // The callback executor only affects enqueued Call callbacks; Rx observables ignore it and
        // run where subscribeOn and observeOn place them.
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getServerGsonVelvotia()))
                .baseUrl(baseUrl)
                .build();
    }
}
