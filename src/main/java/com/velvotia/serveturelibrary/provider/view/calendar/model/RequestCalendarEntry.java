/*
 * Realm model that stores the Uri as a String, since the field is plain text; the getter and
 * setter convert between the two and pass null through.
 */
package com.velvotia.serveturelibrary.provider.view.calendar.model;

import android.net.Uri;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Links a request (and, for a job, its job order) to the device calendar event made for it, so
 * the event can be updated or removed later. One entry per request; the Uri is stored as text.
 */
public class RequestCalendarEntry extends RealmObject {

    /**
     * Primary key, so at most one stored entry exists per requestId.
     */
    @PrimaryKey
    private int requestId;

    private int jobOrderId;
    private String calendarEntryUri;

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setJobOrderId(int jobOrderId) {
        this.jobOrderId = jobOrderId;
    }

    /**
     * Null when no event Uri was stored.
     */
    public Uri getCalendarEntryUri() {
        return calendarEntryUri != null ? Uri.parse(calendarEntryUri) : null;
    }

    public void setCalendarEntryUri(Uri calendarEntryUri) {
        // Stored as Uri.toString(), so Uri.parse in the getter gives back an equal Uri.
        this.calendarEntryUri = calendarEntryUri != null ? calendarEntryUri.toString() : null;
    }
}
