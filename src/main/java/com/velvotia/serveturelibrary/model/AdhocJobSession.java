/*
 * Carries an ad hoc session's own start, end, key attribute and location, while the request id,
 * date and status go to JobSession. Start and end are Joda DateTime values, whereas the date is a
 * java.util.Date. All fields are set once in the constructor and only read afterwards.
 */
package com.velvotia.serveturelibrary.model;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * A session of an ad hoc job, which has its own start and end, key attribute and location instead
 * of the job's.
 */
public class AdhocJobSession extends JobSession {

    private DateTime startDate;
    private DateTime endDate;
    private String keyAttribute;
    private String location;

    public AdhocJobSession(Integer requestId, Date date, Status status, DateTime startDate, DateTime endDate,
                           String keyAttribute, String location) {
        super(requestId, date, status);
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyAttribute = keyAttribute;
        this.location = location;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getKeyAttribute() {
        return keyAttribute;
    }

    public String getLocation() {
        return location;
    }
}
