/*
 * Both values are fixed at construction and carried over
 * EventBus.putJobOrderCancelledProviderEvent. The list is kept by reference, not copied.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

/**
 * A job order was cancelled: jobInstanceId names it and requests are the provider's sessions in it
 * (possibly none).
 */
public class JobOrderCancelledProviderEvent {
    private final List<Request> requests;
    /**
     * The id is carried even when the list is empty, so receivers can still act on the job order.
     */
    private final int jobInstanceId;

    public JobOrderCancelledProviderEvent(List<Request> requests, int jobInstanceId) {
        this.requests = requests;
        this.jobInstanceId = jobInstanceId;
    }

    public List<Request> getRequests() {
        return requests;
    }

    public int getJobInstanceId() {
        return jobInstanceId;
    }
}
