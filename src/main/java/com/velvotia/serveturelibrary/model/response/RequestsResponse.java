/*
 * Adds the raw request_list to the common envelope; each item keeps the server's shape, and the
 * getter returns null when the key is absent.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.ServerModelRequest;

import java.util.List;

/**
 * A list of requests in the server's form, turned into app requests by RequestListParser.
 */
public class RequestsResponse extends BaseResponse {

    @SerializedName("request_list")
    private List<ServerModelRequest> requestList;

    public List<ServerModelRequest> getRequestList() {
        return requestList;
    }
}
