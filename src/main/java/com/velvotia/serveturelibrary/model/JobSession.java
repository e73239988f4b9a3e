/*
 * Holds one session as ServerModelRequest.createJobSessions builds it from the server's list: the
 * session's own request id, its parsed date (null when the text could not be read) and a Status
 * made from its status number. The constructor sets all three once, and nothing changes them
 * afterwards.
 */
package com.velvotia.serveturelibrary.model;

import java.util.Date;

/**
 * One dated session (shift) of a job with several sessions, with its own request id and status.
 */
public class JobSession {

    private Integer requestId;
    private Date date;
    private Status status;

    public JobSession(Integer requestId, Date date, Status status) {
        this.requestId = requestId;
        this.date = date;
        this.status = status;
    }

    /**
     * Null when the session has no request of its own, which only a job with a single session
     * can have.
     */
    public Integer getRequestId() {
        return requestId;
    }

    public Date getDate() {
        return date;
    }

    public Status getStatus() {
        return status;
    }
}
