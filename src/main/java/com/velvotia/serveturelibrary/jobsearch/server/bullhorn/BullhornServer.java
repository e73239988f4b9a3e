/*
 * Builds and caches three Retrofit clients for Bullhorn: an auth client on BHAuthURL, a login
 * client on BHRestURL, and a REST client on the resource base URL from the Koin-provided
 * AppConfigData. initializeBullhornService fills the static credential and URL fields from the
 * ApiInfo entry with id 4. It must run before the auth or login getter first builds its client,
 * because the base URL is read only at that moment. Each getter builds its client once and then
 * returns the cached instance, so later changes to the URL fields never reach an interface that
 * already exists. All three clients share the same Gson settings, timeouts, redirect policy and
 * pass-through interceptor.
 */
package com.velvotia.serveturelibrary.jobsearch.server.bullhorn;


import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velvotia.serveturelibrary.model.ApiInfo;
import com.velvotia.serveturelibrary.model.Credential;
import com.velvotia.serveturelibrary.util.AppConfigData;
import com.velvotia.serveturelibrary.util.DataManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BullhornServer {

    /**
     * These lazily built singletons stay null until the matching getter first runs; the REST one
     * also waits for a non-empty base URL.
     */
    private static BullHornLoginNetworkInterface bullHornLoginNetworkInterface;
    private static BullHornRestNetworkInterface bullHornRestNetworkInterface;
    private static BullHornAuthNetworkInterface bullHornAuthNetworkInterface;

    /**
     * initializeBullhornService writes the credential fields below, and the public ones can also
     * be read and overwritten from outside the class.
     */
    public static String APIPassword;

    /**
     * Each *Key constant is a credential field name matched exactly in the switch of
     * initializeBullhornService.
     */
    private static final String EntitySubscriptionIdKey = "EntitySubscriptionId";
    private static String EntitySubscriptionId;

    private static final String ClientIDKey = "ClientID";
    public static String ClientID;

    private static final String ClientSecretKey = "ClientSecret";
    public static String ClientSecret;

    private static final String APIUsernameKey = "APIUsername";
    public static String APIUsername;

    private static final String APIPasswordKey = "APIPassword";

    private static final String BHAuthURLKey = "BHAuthURL";
    public static String BHAuthURL;

    private static final String BHRestURLKey = "BHRestURL";
    private static String BHRestURL;

    private static final String BHAPIUserExternalIDKey = "BHAPIUserExternalID";
    private static String BHAPIUserExternalID;

    /**
     * Seeded from the DataManager key BHRestUrl when the class loads, then replaced by
     * AppConfigData's resource base URL on every getBullHornRestNetworkInterface call.
     */
    public static String BHSearchRestURL = DataManager.stringValueWithKey("BHRestUrl");

    /**
     * Mirrors isJobOrderNote of the id-4 ApiInfo and stays false if no such entry is seen.
     */
    public static boolean isNoteEnabled = false;

    public static BullHornAuthNetworkInterface getBullHornAuthNetworkInterface(){


        // The client is built only on the first call. Its Gson maps a field such as accessToken to
        // the key access_token unless @SerializedName overrides it, and setLenient lets it accept
        // slightly malformed JSON.
        if (bullHornAuthNetworkInterface == null) {

            // ***************************************************************************************************************
            // LOW LEVEL CONFIG OF NETWORK CALLS**
            // ***************************************************************************************************************

            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setLenient()
                    .create();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At level NONE the logging interceptor records nothing, neither headers nor bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            // followRedirects(false) hands 3xx responses back to the caller, so a Location header
            // can be read instead of followed; connect, read and write each time out after 60
            // seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .followRedirects(false)
                    .addInterceptor(interceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // BHAuthURL already ends in /oauth/, which satisfies Retrofit's rule that a base URL
            // end with a slash; if initialization has not set it yet, baseUrl throws on null.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(BHAuthURL)
                    .build();

            bullHornAuthNetworkInterface = retrofit.create(BullHornAuthNetworkInterface.class);
        }

        return bullHornAuthNetworkInterface;
    }

    public static BullHornLoginNetworkInterface getBullHornLoginNetworkInterface(){


        // Built the same way as the auth client; only the base URL and the interface type differ.
        if (bullHornLoginNetworkInterface == null) {

            // ***************************************************************************************************************
            // LOW LEVEL CONFIG OF NETWORK CALLS**
            // ***************************************************************************************************************

            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setLenient()
                    .create();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .followRedirects(false)
                    .addInterceptor(interceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // BHRestURL is read only here, on the first build, so a later
            // initializeBullhornService call does not move this client to a new host.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(BHRestURL)
                    .build();

            bullHornLoginNetworkInterface = retrofit.create(BullHornLoginNetworkInterface.class);
        }

        return bullHornLoginNetworkInterface;
    }

    public static BullHornRestNetworkInterface getBullHornRestNetworkInterface() {

        // Koin supplies the config on every call, and BHSearchRestURL is overwritten each time,
        // even when a client already exists.
        AppConfigData appConfigData = KoinJavaComponent.get(AppConfigData.class);
        BHSearchRestURL = appConfigData.getResourceBaseUrl();

        // With an empty resource base URL nothing is built and the cached client is returned,
        // which is null on a first call, so callers must handle null.
        if (bullHornRestNetworkInterface == null && !BHSearchRestURL.isEmpty()) {

            // ***************************************************************************************************************
            // LOW LEVEL CONFIG OF NETWORK CALLS**
            // ***************************************************************************************************************

            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setLenient()
                    .create();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .followRedirects(false)
                    .addInterceptor(interceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(BHSearchRestURL)
                    .build();

            bullHornRestNetworkInterface = retrofit.create(BullHornRestNetworkInterface.class);

        }

        return bullHornRestNetworkInterface;
    }

    /**
     * Registered after the body-logging interceptor in each client; it passes each response on
     * as it is, so a redirect's Location header, which can carry the OAuth code, is not logged.
     */
    private static Interceptor interceptor = chain -> {

        Request request = chain.request();

        Response response = chain.proceed(request);

        return response;
    };

    public static void initializeBullhornService(List<ApiInfo> apiInfoList) {
        // A null list leaves every field unchanged, including the BHSubmit and BHDecline values in
        // DataManager.
        if(apiInfoList != null) {
            for(ApiInfo apiInfo : apiInfoList) {
                // Only entries with API id 4 are applied; a later matching entry overwrites
                // whatever fields an earlier one set.
                if(apiInfo.getApiId() == 4) {
                    isNoteEnabled = apiInfo.isJobOrderNote();
                    for(Credential credential : apiInfo.getCredentials()) {
                        // Field names match exactly and case-sensitively; unknown names fall to
                        // default and are ignored, and a repeated name keeps its last value.
                        switch (credential.getFieldName()) {
                            case EntitySubscriptionIdKey:
                                EntitySubscriptionId =  credential.getFieldValue();
                                break;
                            case ClientIDKey:
                                ClientID = credential.getFieldValue();
                                break;
                            case ClientSecretKey:
                                ClientSecret = credential.getFieldValue();
                                break;
                            case APIUsernameKey:
                                APIUsername = credential.getFieldValue();
                                break;
                            case APIPasswordKey:
                                APIPassword = credential.getFieldValue();
                                break;
                            case BHAuthURLKey:
                                BHAuthURL = "https://"+credential.getFieldValue()+"/oauth/";
                                break;
                            case BHRestURLKey:
                                BHRestURL = "https://"+credential.getFieldValue()+"/rest-services/";
                                break;
                            case BHAPIUserExternalIDKey:
                                BHAPIUserExternalID = credential.getFieldValue();
                                break;
                            default:
                                break;
                        }
                    }
                    // The submitted and declined labels go into DataManager under BHSubmit and
                    // BHDecline. Each falls back to its own default on its own, so a mapping with
                    // only a declined label stores "Submitted" plus that label.
                    if(apiInfo.getJobSubmissionMapping() != null) {
                        final String submitValue;
                        if(apiInfo.getJobSubmissionMapping().getSubmitted() != null)
                            submitValue =  apiInfo.getJobSubmissionMapping().getSubmitted();
                        else
                            submitValue = "Submitted";

                        DataManager.putStringValueWithKey("BHSubmit", submitValue);

                        final String rejectedValue;
                        if(apiInfo.getJobSubmissionMapping().getDeclined() != null)
                            rejectedValue =  apiInfo.getJobSubmissionMapping().getDeclined();
                        else
                            rejectedValue = "Rejected";

                        DataManager.putStringValueWithKey("BHDecline", rejectedValue);
                    }
                    else{
                        DataManager.putStringValueWithKey("BHSubmit", "Submitted");

                        DataManager.putStringValueWithKey("BHDecline", "Rejected");
                    }
                }
            }
        }
    }
}
