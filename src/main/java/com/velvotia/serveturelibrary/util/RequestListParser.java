/*
 * Maps each ServerModelRequest through its own createRequest and collects the non-null results.
 * The input is only read; the result is always a new list and never null.
 */
package com.velvotia.serveturelibrary.util;

import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.ServerModelRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's request list into app requests, in the server's order.
 */
public class RequestListParser {

    /**
     * A null list gives an empty one; null entries, and entries that make no request, are
     * skipped.
     */
    public List<Request> createRequestList(List<ServerModelRequest> serverRequests) {
        List<Request> requests = new ArrayList<>();
        if (serverRequests == null) {
            return requests;
        }
        for (ServerModelRequest serverRequest : serverRequests) {
            if (serverRequest == null) {
                continue;
            }
            // Example: entries [a, null, b], where b makes no request, give a list holding only
            // a's request.
            Request request = serverRequest.createRequest();
            if (request != null) {
                requests.add(request);
            }
        }
        return requests;
    }
}
