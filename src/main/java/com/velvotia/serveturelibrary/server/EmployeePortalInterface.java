/*
 * Declares the two POST calls as RxJava Observables of a full Retrofit Response, so callers see
 * the status code as well as the body; each takes its URL through @Url and a string map sent as
 * the JSON body.
 */
package com.velvotia.serveturelibrary.server;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The employee portal's two steps: client credentials for an access token, then the access token
 * for the portal's URL. Each URL comes from the menu item's configuration.
 */
public interface EmployeePortalInterface {

    @POST
    Observable<Response<AuthorizeResponse>> authorize(@Url String url, @Body HashMap<String, String> params);

    @POST
    Observable<Response<AccessUrlResponse>> getAccessUrl(@Url String url, @Body HashMap<String, String> params);

    /**
     * Gson fills accessToken from the JSON key named in the annotation; a missing key leaves it
     * null.
     */
    class AuthorizeResponse {
        @SerializedName("accessToken")
        public String accessToken;
    }

    class AccessUrlResponse {
        @SerializedName("accessURL")
        public String accessURL;
    }
}
