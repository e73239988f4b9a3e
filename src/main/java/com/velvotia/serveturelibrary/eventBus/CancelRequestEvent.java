/*
 * Holds one Request reference, fixed at construction. It carries that Request from
 * EventBus.putCancelRequestEvent to the subscribers of getCancelRequestEvent, shared rather than
 * copied.
 */
package com.velvotia.serveturelibrary.eventBus;

import com.velvotia.serveturelibrary.model.Request;

/**
 * A request the requester cancelled; RequesterJobsService marks its local copy as cancelled.
 */
public class CancelRequestEvent {
    private final Request request;

    public CancelRequestEvent(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
