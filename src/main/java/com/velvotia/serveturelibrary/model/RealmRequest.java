/*
 * Realm maps each field to a column, and the getters and setters are the only way to reach them.
 * Only the id, job position, date and status can be read back. The provider and requester ids have
 * setters only.
 */
package com.velvotia.serveturelibrary.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The part of a request kept on the device between launches: its id, the requester and provider,
 * the position, the date and the status type. Storing a request again with the same id replaces
 * it. Queries name the fields "id", "status" and "requestDate".
 */
public class RealmRequest extends RealmObject {

    /**
     * Left at its int default, every unset request shares key 0, so setId must be called before
     * the object is stored.
     */
    @PrimaryKey
    private int id;

    private int providerId;

    private int requesterId;

    private String jobPosition;

    /**
     * A java.util.Date, so queries on requestDate compare full timestamps, not calendar days.
     */
    private Date requestDate;

    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setRequesterId(int requesterId) {
        this.requesterId = requesterId;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
