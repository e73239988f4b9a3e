/*
 * Travels over EventBus.putUpdateRequestEvent, whose stream is named updateRequest. A receiver
 * that modifies the list modifies the service's data.
 */
package com.velvotia.serveturelibrary.eventBus.requester;

import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

/**
 * The requester's whole request list after a change. The list is the service's own, not a copy.
 */
public class AllRequestsUpdatedEvent {
    private final List<Request> requests;

    public AllRequestsUpdatedEvent(List<Request> requests) {
        this.requests = requests;
    }

    public List<Request> getRequests() {
        return requests;
    }
}
