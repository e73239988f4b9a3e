/*
 * Declares the Retrofit calls that PeopleNetServer's client makes; they return plain Call objects,
 * and the relative paths join the base URL that PeopleNetServer ends with a slash.
 */
package com.velvotia.serveturelibrary.server;

import com.velvotia.serveturelibrary.model.peoplenet.AuthcodeOD;
import com.velvotia.serveturelibrary.model.peoplenet.PunchOD;
import com.velvotia.serveturelibrary.model.peoplenet.PunchResponse;
import com.velvotia.serveturelibrary.model.peoplenet.TcView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * PeopleNet's on-demand time keeping: authorize gives the auth code that PeopleNetServer then
 * sends with every call, punch records a punch at a position, timeCard reads a day's time card.
 */
public interface PeopleNetInterface {

    @POST("punch")
    Call<PunchResponse> punch(@Query("latitude") double latitude, @Query("longitude") double longitude, @Body PunchOD punch);

    /**
     * The body is a free-form map that Gson serialises as a JSON object.
     */
    @POST("authorize")
    Call<AuthcodeOD> authorize(@Body Map<String, Object> body);

    /**
     * The date goes as the caller formats it; includeDetail and onDemandID travel as query
     * parameters beside it.
     */
    @GET("timecard")
    Call<TcView> timeCard(@Query("date") String date, @Query("onDemandID") String onDemandId, @Query("includeDetail") boolean includeDetail);
}
