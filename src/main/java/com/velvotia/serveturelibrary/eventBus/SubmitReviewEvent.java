/*
 * Wraps one ServiceRequestCompletion, fixed at construction. It carries it from
 * EventBus.putSubmitReviewEvent to the subscribers of getSubmitReviewEvent, shared rather than
 * copied.
 */
package com.velvotia.serveturelibrary.eventBus;

import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion;

/**
 * A requester's review, sent to the server by RequesterJobsService as it is.
 */
public class SubmitReviewEvent {
    private final ServiceRequestCompletion serviceRequestCompletion;

    public SubmitReviewEvent(ServiceRequestCompletion serviceRequestCompletion) {
        this.serviceRequestCompletion = serviceRequestCompletion;
    }

    public ServiceRequestCompletion getServiceRequestCompletion() {
        return serviceRequestCompletion;
    }
}
