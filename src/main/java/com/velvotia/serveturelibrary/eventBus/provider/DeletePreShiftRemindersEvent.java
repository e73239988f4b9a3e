/*
 * Holds the list reference given at construction. Receivers get that same list, so changes the
 * poster makes to it afterwards are visible to them.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

/**
 * Reminders were switched off: the pre-shift reminders of these sessions are to be deleted.
 */
public class DeletePreShiftRemindersEvent {
    private final List<Request> requests;

    public DeletePreShiftRemindersEvent(List<Request> requests) {
        this.requests = requests;
    }

    public List<Request> getRequests() {
        return requests;
    }
}
