/*
 * Callback interface for receiving lists of available items, lists of session requests, or a
 * single request, and for reporting one request id.
 */
package com.velvotia.serveturelibrary.service;

import com.velvotia.serveturelibrary.model.AvailableListItem;
import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

public interface ProviderJobsListener {
    void onAvailableRequestsUpdated(List<AvailableListItem> jobs, boolean isPullFromServer);
    void onSessionsRequestsUpdated(List<Request> requests);
    void onSingleRequestUpdated(Request request);
    int getConcerningRequestId();
}
