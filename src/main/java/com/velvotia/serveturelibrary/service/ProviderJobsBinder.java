/*
 * Forwards screen actions to the ProviderJobsService it wraps. The four job actions first call
 * useRequest, which reads and writes the service's activeRequest field directly, then hand the id
 * to the service. Removal and job-order cancellation skip that step, and getJobRequests filters
 * the service's static session list without touching the service instance.
 */
package com.velvotia.serveturelibrary.service;

import android.os.Binder;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.server.callback.VelvotiaApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * What a screen bound to the provider jobs service may ask of it. The service acts on its active
 * request, so each action first makes the request it names the active one when the service holds
 * a copy of it.
 */
public class ProviderJobsBinder extends Binder {

    private final ProviderJobsService service;

    public ProviderJobsBinder(ProviderJobsService service) {
        this.service = service;
    }

    /**
     * Fetches the request and makes it the service's active one, for the details screen showing
     * it. The answer arrives as a request update event.
     */
    public void setActiveRequest(int requestId) {
        service.refreshRequest(requestId);
    }

    public void checkIn(int requestId, LatLng location, VelvotiaApiCallback callback) {
        useRequest(requestId);
        service.checkInInterpreter(requestId, location, callback);
    }

    /**
     * The two times arrive as already formatted strings; they and the breaks are passed on
     * unchanged.
     */
    public void endJob(int requestId, List<ResolvedAttribute> resolvedAttributes, List<JsonObject> resolvedDynamicFields,
                       String checkinDatetime, String checkoutDatetime, LatLng location,
                       List<SubmitBreakRequest> breaks, VelvotiaApiCallback callback) {
        useRequest(requestId);
        service.endJob(requestId, resolvedAttributes, resolvedDynamicFields, checkinDatetime, checkoutDatetime,
                location, breaks, callback);
    }

    /**
     * etaId is the arrival time chosen for a request for now; other requests ignore it.
     */
    public void acceptJob(int requestId, int etaId, VelvotiaApiCallback callback) {
        useRequest(requestId);
        service.acceptJob(requestId, etaId, callback);
    }

    /**
     * The reason is a choice of the decline reason attribute; a choice id of 0 declines without a
     * reason.
     */
    public void declineJob(int requestId, int reasonChoiceId, int reasonAttributeId, VelvotiaApiCallback callback) {
        useRequest(requestId);
        service.declineJob(requestId, reasonChoiceId, reasonAttributeId, callback);
    }

    public void removeRequest(int requestId) {
        service.cancelRequest(requestId);
    }

    /**
     * Takes a job instance id, not a request id, and does not call useRequest.
     */
    public void onJobOrderCancelled(int jobInstanceId) {
        service.onJobOrderCancelled(jobInstanceId);
    }

    /**
     * The worker's shifts of the request's job: same job id and job instance id.
     */
    public List<Request> getJobRequests(Request request) {
        // Example: with sessions (job 7, instance 2), (7, 3) and (7, 2), a request of job 7,
        // instance 2 gets the first and the third, in list order; the request itself is included
        // when it is in the session list.
        List<Request> requests = new ArrayList<>();
        // getAllSessions is static, so this works even before the service has an active request.
        for (Request session : ProviderJobsService.getAllSessions()) {
            if (session.getJobId() == request.getJobId() && session.getJobInstanceId() == request.getJobInstanceId()) {
                requests.add(session);
            }
        }
        return requests;
    }

    private void useRequest(int requestId) {
        // Matching ids skip the lookup; when findRequest returns null, activeRequest is left as it
        // was.
        if (service.activeRequest == null || service.activeRequest.getRequestId() != requestId) {
            Request request = service.findRequest(requestId);
            if (request != null) {
                service.activeRequest = request;
            }
        }
    }
}
