/*
 * Lazily builds one Retrofit client for the integration and keeps it in a static field until
 * clearServerInstance drops it. The base URL is looked up in the selected marketplace's initial
 * data whenever isServiceEnabled or a fresh build needs it, and the stored auth code is captured
 * into the client's interceptor at build time. Callbacks of enqueued calls run on the main thread,
 * and JSON goes through Server's shared Gson.
 */
package com.velvotia.serveturelibrary.server;

import android.os.Handler;
import android.os.Looper;

import com.velvotia.serveturelibrary.model.ApiInfo;
import com.velvotia.serveturelibrary.model.Credential;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the PeopleNet client. PeopleNet is on when the selected marketplace's initial data lists
 * its API with a URL credential. The auth code stored under "authcode" is read when the client is
 * built, so callers clear the instance after storing a new code.
 */
public class PeopleNetServer {

    /**
     * API id of PeopleNet in the initial data's API list (TempWorks is 2, Bullhorn 4, RGS 5).
     */
    private static final int PEOPLENET_API_ID = 3;
    private static final String PEOPLENET_URL_KEY = "URL";
    private static final String AUTH_CODE_HEADER = "AuthCode";

    private static PeopleNetInterface peopleNetInterface;

    /**
     * Reads the initial data on every call and does not look at the cached client.
     */
    public static boolean isServiceEnabled() {
        return getBaseUrl() != null;
    }

    public static void clearServerInstance() {
        // The next getPeopleNetInterface call builds a new client, reading the base URL and the
        // stored auth code afresh.
        peopleNetInterface = null;
    }

    /**
     * Null while PeopleNet is not enabled.
     */
    public static PeopleNetInterface getPeopleNetInterface() {
        if (peopleNetInterface == null) {
            String baseUrl = getBaseUrl();
            if (baseUrl == null) {
                return null;
            }
            String authCode = DataManager.stringValueWithKey("authcode");
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // A null or empty code adds no header, so requests made before a code is
                        // stored go out without it.
                        if (authCode != null && !authCode.isEmpty()) {
                            // header() replaces any AuthCode header the request already has rather
                            // than adding a second one.
                            request.header(AUTH_CODE_HEADER, authCode);
                        }
                        return chain.proceed(request.build());
                    })
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // Unlike Server's clients this one has no RxJava call adapter, so only Call return
            // types work; the callback executor posts enqueue callbacks to the main looper.
            peopleNetInterface = new Retrofit.Builder()
                    .client(okHttpClient)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(Server.getServerGsonVelvotia()))
                    .baseUrl(baseUrl)
                    .build()
                    .create(PeopleNetInterface.class);
        }
        return peopleNetInterface;
    }

    /**
     * The URL credential of the PeopleNet entry, with a trailing slash; null when there is none.
     */
    private static String getBaseUrl() {
        // Retrofit rejects a base URL whose path does not end in a slash, which is why a slash is
        // appended to a value that lacks one.
        InitialDataResponse initialData = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        if (initialData == null || initialData.getApiInfoList() == null) {
            return null;
        }
        for (ApiInfo apiInfo : initialData.getApiInfoList()) {
            // Entries with another API id or no credentials are skipped, and scanning goes on, so
            // a later entry with id 3 can still supply the URL.
            if (apiInfo.getApiId() != PEOPLENET_API_ID || apiInfo.getCredentials() == null) {
                continue;
            }
            for (Credential credential : apiInfo.getCredentials()) {
                String url = credential.getFieldValue();
                // The field name must equal "URL" exactly, case included, and an empty value
                // counts as missing; the first credential that passes wins.
                if (PEOPLENET_URL_KEY.equals(credential.getFieldName()) && url != null && !url.isEmpty()) {
                    return url.endsWith("/") ? url : url + "/";
                }
            }
        }
        return null;
    }
}
