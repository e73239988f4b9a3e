/*
 * Wraps the sessions list and travels over EventBus.putSessionUpdatedEvent. Because the list is
 * shared, a receiver that changes it changes the service's data.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

/**
 * The provider's sessions after a change. The list is the service's own, not a copy.
 */
public class SessionsUpdatedEvent {
    private final List<Request> requests;

    public SessionsUpdatedEvent(List<Request> requests) {
        this.requests = requests;
    }

    public List<Request> getRequests() {
        return requests;
    }
}
