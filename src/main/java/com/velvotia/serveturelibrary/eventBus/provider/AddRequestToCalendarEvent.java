/*
 * Holds the accepted Request by reference, fixed at construction. It travels from
 * EventBus.putAddRequestToCalendarEvent to the subscribers of getAddRequestToCalendarEvent.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

import com.velvotia.serveturelibrary.model.Request;

/**
 * A request the provider has just accepted, to be written into the device calendar.
 */
public class AddRequestToCalendarEvent {
    private final Request request;

    public AddRequestToCalendarEvent(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
