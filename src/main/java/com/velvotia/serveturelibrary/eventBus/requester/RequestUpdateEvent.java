/*
 * Holds one Request, fixed at construction, carried from EventBus.putRequestUpdateEvent to the
 * subscribers of getRequestUpdateEvent.
 */
package com.velvotia.serveturelibrary.eventBus.requester;

import com.velvotia.serveturelibrary.model.Request;

/**
 * One request in its new state.
 */
public class RequestUpdateEvent {
    private final Request request;

    public RequestUpdateEvent(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
