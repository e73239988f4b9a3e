/*
 * Holds the int array by reference, so later writes to that array are seen by receivers. The job
 * order id is the only field that can change after construction.
 */
package com.velvotia.serveturelibrary.eventBus;

/**
 * Tells the job lists to drop the given requests. The job order id stays 0 unless it is set, and 0
 * means the removal is keyed by request id alone.
 */
public class RemoveJobEvent {
    private final int[] requestIds;
    private int jobOrderId;

    public RemoveJobEvent(int[] requestIds) {
        this.requestIds = requestIds;
    }

    public int[] getRequestIds() {
        return requestIds;
    }

    public int getJobOrderId() {
        return jobOrderId;
    }

    public void setJobOrderId(int jobOrderId) {
        this.jobOrderId = jobOrderId;
    }
}
