/*
 * Gson fills a Status object and three flags from the status check, and the class only reads them
 * out. A flag missing from the JSON reads as false, while a missing status is null.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;

/**
 * The current state of a request from check_request_status: its status and the completion and
 * check-in flags, which Request.update copies over.
 */
public class RequestRefresh {

    @SerializedName("status")
    private Status status;

    @SerializedName("requester_complete")
    private boolean requesterComplete;

    @SerializedName("service_checkin")
    private boolean serviceCheckin;

    @SerializedName("service_complete")
    private boolean serviceComplete;

    public Status getStatus() {
        return status;
    }

    public boolean isRequesterComplete() {
        return requesterComplete;
    }

    public boolean isServiceCheckin() {
        return serviceCheckin;
    }

    public boolean isServiceComplete() {
        return serviceComplete;
    }
}
