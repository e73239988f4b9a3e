/*
 * Holds one Request reference, fixed at construction. It carries that Request from
 * EventBus.putRequestCreatedEvent to the subscribers of getRequestCreatedEvent.
 */
package com.velvotia.serveturelibrary.eventBus;

import com.velvotia.serveturelibrary.model.Request;

/**
 * A request the requester has just created, to be added to the cached list.
 */
public class RequestCreatedEvent {
    private final Request request;

    public RequestCreatedEvent(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
