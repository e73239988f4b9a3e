/*
 * Stores the list of boxed ids by reference. Nothing here checks it for null, duplicate or empty
 * entries.
 */
package com.velvotia.serveturelibrary.eventBus.provider;

import java.util.List;

/**
 * Requests whose calendar entries are to be removed, by request id.
 */
public class RemoveRequestToCalendarEvent {
    private final List<Integer> requestIdList;

    public RemoveRequestToCalendarEvent(List<Integer> requestIdList) {
        this.requestIdList = requestIdList;
    }

    public List<Integer> getRequestIdList() {
        return requestIdList;
    }
}
