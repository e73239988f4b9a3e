/*
 * Value object whose four fields are fixed at construction. It travels on both the refresh request
 * and the refresh single request streams of EventBus.
 */
package com.velvotia.serveturelibrary.eventBus;

/**
 * A push about one request or job order. action is the push action (e.g. "REMOVE" or
 * "REMOVEJOBORDER"); a jobOrderId of 0 or less means the push names no job order.
 */
public class RefreshRequestEvent {
    private final int requestId;
    private final int jobOrderId;
    private final String action;
    /**
     * Only carries the flag; whether the tab actually changes is up to the receiver.
     */
    private final boolean shouldChangeTab;

    public RefreshRequestEvent(int requestId, int jobOrderId, String action, boolean shouldChangeTab) {
        this.requestId = requestId;
        this.jobOrderId = jobOrderId;
        // action is stored unchecked, so a null action passes through to subscribers.
        this.action = action;
        this.shouldChangeTab = shouldChangeTab;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getJobOrderId() {
        return jobOrderId;
    }

    public String getAction() {
        return action;
    }

    public boolean isShouldChangeTab() {
        return shouldChangeTab;
    }
}
