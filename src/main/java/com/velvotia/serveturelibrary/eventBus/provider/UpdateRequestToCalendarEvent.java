/*
 * Two ids, fixed at construction, carried over EventBus.putUpdateRequestToCalendarEvent. The event
 * only names what to refetch; the receiver does the fetch and the calendar writes.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

/**
 * The shifts of this job order and provider are to be fetched again and rewritten in the calendar.
 */
public class UpdateRequestToCalendarEvent {
    private final int jobOrderId;
    private final int providerId;

    public UpdateRequestToCalendarEvent(int jobOrderId, int providerId) {
        this.jobOrderId = jobOrderId;
        this.providerId = providerId;
    }

    public int getJobOrderId() {
        return jobOrderId;
    }

    public int getProviderId() {
        return providerId;
    }
}
