/*
 * Keeps a provider's view of jobs in memory and in step with the server, while the job actions
 * themselves (accept, decline, check-in, end) are left to subclasses. onCreate builds the binder,
 * empties the static allSessions list and fetches the first page of the user's sessions.
 * refreshRequest fetches one request, swaps it into availableRequests or allSessions, stores it
 * and updates the device calendar. Changes are published on the shared EventBus. Because
 * allSessions is static, getAllSessions hands every caller the same list across service instances.
 */
package com.velvotia.serveturelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.provider.JobOrderCancelledProviderEvent;
import com.velvotia.serveturelibrary.eventBus.provider.SessionsUpdatedEvent;
import com.velvotia.serveturelibrary.eventBus.requester.RequestUpdateEvent;
import com.velvotia.serveturelibrary.model.AvailableListItem;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.ServerModelRequest;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.server.callback.VelvotiaApiCallback;
import com.velvotia.serveturelibrary.util.RequestListParser;
import com.velvotia.serveturelibrary.util.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ProviderJobsService extends Service {

    protected static final String TAG = "ProviderJobsService";
    /**
     * Status value compared with getStatusType in refreshRequest; a fetched request with this
     * status is taken off the calendar.
     */
    private int mStateCanceled = 7;
    /**
     * Static, so it outlives a single service instance; each onCreate replaces it with a fresh
     * empty list, and refreshMySessions clears and refills it on the main thread.
     */
    protected static List<Request> allSessions;
    protected List<AvailableListItem> availableJobs;
    protected List<Request> availableRequests;
    protected Request activeRequest;
    /**
     * Guards refreshMySessions so only one session fetch is in flight at a time; calls made while
     * it is set are dropped, not queued. It is reset when the response is mapped or when the call
     * errors.
     */
    private boolean isMyRequestCalled = false;

    /**
     * Sent as page_size; refreshMySessions only ever asks for page 1, so sessions beyond the first
     * page are not loaded.
     */
    public static int PAGE_SIZE = 100;

    boolean bound = false;

    protected ProviderJobsBinder providerJobsBinder;


    @Override
    public void onCreate() {
        super.onCreate();
        providerJobsBinder = new ProviderJobsBinder(this);
        allSessions = new ArrayList<>();
        // Only a null list is created here; an existing availableRequests is kept.
        if (availableRequests == null) {
            availableRequests = new ArrayList<>();
        }
        // Starts the first session fetch as soon as the service exists, before any client has
        // bound.
        refreshMySessions();
        bound = true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return providerJobsBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        return super.onUnbind(intent);
    }

    public List<AvailableListItem> getAvailableRequests() {
        return availableJobs;
    }

    public static List<Request> getAllSessions() {
        return allSessions;
    }

    protected void refreshRequest(int requestId) {
        // Stops the service and returns without a call when the user is not the expected type;
        // otherwise the result arrives later through Retrofit's callback.
        if (!checkUserAuth()) {
            return;
        }

        HashMap<String, Integer> postBody = new HashMap<>();
        postBody.put("request_id", requestId);
        Server.getInstance().getRequestDetails(UserAuth.getAuthToken(this), postBody).enqueue(new Callback<ServerModelRequest>() {
            @Override
            public void onResponse(Call<ServerModelRequest> call, Response<ServerModelRequest> response) {
                if (response.isSuccessful()) {
                    ServerModelRequest serverModelRequest = response.body();
                    if (serverModelRequest != null && serverModelRequest.isSuccess()) {
                        Request request = serverModelRequest.createRequest();
                        // The fetched request becomes activeRequest and replaces the cached copy
                        // with the same id before listeners are told.
                        activeRequest = request;
                        replaceRequest(request);
                        broadcastUpdatedRequest(request);

                        request.saveOrUpdate();

                        FirebaseCrashlytics.getInstance().log("E/Exception: request cancel actions: "+request.getCancelActions());
                        // Calendar sync depends on the status: cancelled requests are removed,
                        // committed ones are inserted or updated, and any other status leaves the
                        // calendar as it is.
                        if (request.getStatusType() == mStateCanceled) {
                            request.removeFromCalendar(ProviderJobsService.this);
                        } else if (request.getStatusType() == Request.COMMITTED) {
                            request.insertOrUpdateInCalednar(ProviderJobsService.this);
                        }

                    }
                } else if (response.errorBody() != null) {
                    // Server errors carry a JSON body whose message field is shown as a toast; an
                    // unreadable body or a missing field is only printed.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(ProviderJobsService.this, jObjError.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored, so the cached request stays as it was.
            @Override
            public void onFailure(Call<ServerModelRequest> call, Throwable t) {
            }
        });
    }

    public abstract void endJob(int requestId, List<ResolvedAttribute> completedAttribute, List<JsonObject> fileData,
                                String requesterNote, String signature, LatLng coordinate,
                                List<SubmitBreakRequest> submitBreakRequests, VelvotiaApiCallback callback);

    /**
     * Asks for page 1 of the user's sessions, ordered by field 1 ascending; for users who are not
     * requesters the body also carries a type 3 system filter with options 1 to 5.
     */
    protected void refreshMySessions() {
        HashMap<String, Object> postBody = new HashMap<>();

        postBody.put("page_number", 1);
        postBody.put("page_size", PAGE_SIZE);
        postBody.put("scope_type", 1);

        if (!UserAuth.isRequester(getApplicationContext())) {
            HashMap<String, Object> filter = new HashMap<>();
            filter.put("type", 3);
            filter.put("options", Arrays.asList(1, 2, 3, 4, 5));

            postBody.put("system_filters", Collections.singletonList(filter));
        }


        HashMap<String, Object> orderBy = new HashMap<>();
        orderBy.put("field_id", 1);
        orderBy.put("descending", false);

        postBody.put("order_by", orderBy);


        if (!isMyRequestCalled) {
            isMyRequestCalled = true;
            final List<Request> unchanged = new ArrayList<>();

            Server.getInstance().getMyRequestsPaging(UserAuth.getAuthToken(this), postBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .map(response -> {
                        // The flag is cleared inside map on the worker thread, so a new fetch may
                        // start while this result is still on its way to the main thread.
                        isMyRequestCalled = false;
                        //noinspection ConstantConditions
                        if (response.isSuccessful() && response.body() != null) {
                            // noinspection ConstantConditions
                            List<Request> requestList = new RequestListParser().createRequestList(response.body().getRequestList());
                            // Each parsed request is written to the calendar and the local store
                            // off the main thread, before allSessions changes.
                            for (Request request : requestList) {
                                request.insertOrUpdateInCalednar(getApplicationContext());
                                request.saveOrUpdate();
                            }
                            return requestList;
                        }
                        // The shared unchanged list is a sentinel. subscribe compares it by
                        // reference, so a failed or empty-bodied response keeps allSessions as it
                        // is but still broadcasts it.
                        return unchanged;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requests -> {
                        if (requests != unchanged) {
                            allSessions.clear();
                            allSessions.addAll(requests);
                        }
                        broadcastMySessionsUpdated();
                    }, throwable -> {
                        isMyRequestCalled = false;
                        throwable.printStackTrace();
                    });
        }
    }

    public abstract void checkInInterpreter(int requestId, LatLng coordinate, VelvotiaApiCallback callback);

    public abstract void acceptJob(int jobInstanceId, int action, VelvotiaApiCallback callback);

    public abstract void declineJob(int reason, int jobInstanceId, int jobId, VelvotiaApiCallback serveturService);

    protected boolean checkUserAuth() {
        // Only user type 4 may use this service; any other type stops the service and yields
        // false.
        if (UserAuth.getUserType(this) != 4) {
            stopSelf();
            return false;
        }
        return true;
    }


    /**
     * Searches availableRequests before allSessions and returns the first id match, or null if
     * neither list holds it.
     */
    protected Request findRequest(int jobInstanceId) {
        for (Request request : availableRequests) {
            if (request.getRequestId() == jobInstanceId) {
                return request;
            }
        }

        for (Request request : allSessions) {
            if (request.getRequestId() == jobInstanceId) {
                return request;
            }
        }
        return null;
    }

    /**
     * Scans availableRequests, then allSessions, and stops at the first match, so a request
     * present in both lists is replaced only in availableRequests. index starts at -1 and is
     * incremented before get: for a list of size 2 it visits 0 and 1, then index + 1 < 2 fails.
     */
    private void replaceRequest(Request newRequest) {
        int index = -1;
        boolean found = false;

        while (!found && index + 1 < availableRequests.size()) {
            index++;
            Request request = availableRequests.get(index);
            if (request.getRequestId() == newRequest.getRequestId()) {
                availableRequests.set(index, newRequest);
                found = true;
            }
        }

        index = -1;
        while (!found && index + 1 < allSessions.size()) {
            index++;
            Request request = allSessions.get(index);
            if (request.getRequestId() == newRequest.getRequestId()) {
                allSessions.set(index, newRequest);
                found = true;
            }
        }

        // An unmatched request is only logged and is never added to either list.
        if (found) {
            broadcastUpdatedRequest(newRequest);
        } else {
            Log.e(TAG, "not able to replace request");
        }
    }

    public void cancelRequest(int requestId){
        // The request that findRequest returns is removed from allSessions only; availableRequests
        // is never changed here.
        allSessions.remove(findRequest(requestId));
    }

    public abstract void broadcastRequestAccepted(Request request);

    public abstract void broadcastRequestDenied(Request request);

    protected void broadcastUpdatedRequest(Request request) {
        request.saveOrUpdate();
        EventBus.Companion.getInstance().putRequestUpdateEvent(new RequestUpdateEvent(request));
    }

    protected void broadcastMySessionsUpdated(){
        EventBus.Companion.getInstance().putSessionUpdatedEvent(new SessionsUpdatedEvent(allSessions));
    }

    /**
     * Matches on job instance id rather than request id, so one cancelled order can gather several
     * sessions. The event is posted even when none match, with an empty list.
     */
    public void onJobOrderCancelled(int id) {
        List<Request> requests = new ArrayList<>();
        for (Request request : allSessions) {
            if (request.getJobInstanceId() == id) {
                requests.add(request);
            }
        }

        JobOrderCancelledProviderEvent event = new JobOrderCancelledProviderEvent(requests, id);
        EventBus.Companion.getInstance().putJobOrderCancelledProviderEvent(event);
    }
}
