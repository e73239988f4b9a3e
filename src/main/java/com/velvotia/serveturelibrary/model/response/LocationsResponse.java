/*
 * Wraps the server's location_list in the common envelope; the getter returns the list as Gson
 * built it, or null when the key is absent.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.StratusLocation;

import java.util.List;

/**
 * Answer of get_places: the requester's places.
 */
public class LocationsResponse extends BaseResponse {

    @SerializedName("location_list")
    private List<StratusLocation> locationList;

    public List<StratusLocation> getLocationList() {
        return locationList;
    }
}
