/*
 * Holds one RequestRefresh, fixed at construction. The event only carries it; copying it onto a
 * Request is left to the receiver.
 */
package com.velvotia.serveturelibrary.eventBus.requester;

import com.velvotia.serveturelibrary.model.RequestRefresh;

/**
 * The server's latest status of a request, which Request.update copies onto the local request.
 */
public class RequestRefreshEvent {
    private final RequestRefresh requestRefresh;

    public RequestRefreshEvent(RequestRefresh requestRefresh) {
        this.requestRefresh = requestRefresh;
    }

    public RequestRefresh getRequestRefresh() {
        return requestRefresh;
    }
}
