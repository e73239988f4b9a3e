/*
 * Keeps the requester's list of requests in a static field, loads it from the server on creation
 * and keeps it current from EventBus events: refresh-all, refresh-one, request created, request
 * cancelled and review submitted. Each event stream is observed on the main thread, so changes
 * made to the list by events happen there. The Rx subscriptions all go into one
 * CompositeDisposable that onDestroy clears. Refreshes, creations and cancellations post the whole
 * list again as an AllRequestsUpdatedEvent.
 */
package com.velvotia.serveturelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.RequestCreatedEvent;
import com.velvotia.serveturelibrary.eventBus.SubmitReviewEvent;
import com.velvotia.serveturelibrary.eventBus.requester.AllRequestsUpdatedEvent;
import com.velvotia.serveturelibrary.eventBus.requester.RequestUpdateEvent;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.RequestUpdatePayload;
import com.velvotia.serveturelibrary.model.ServerModelRequest;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.ModelUtil;
import com.velvotia.serveturelibrary.util.RequestListParser;
import com.velvotia.serveturelibrary.util.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequesterJobsService extends Service {

    private final String TAG = "RequesterJobsService";

    /**
     * Static and shared through getRequests. refreshRequests swaps in a new list object rather
     * than filling this one, so a reference taken earlier stops following later loads.
     */
    private static List<Request> requests = new ArrayList<>();

    private RequesterJobsBinder mBinder;

    List<RequestUpdatePayload> recentUpdatePayloads;

    /**
     * Starts as true so the first refreshRequests, run from onCreate before any bind, keeps its
     * result. onUnbind sets it false, and refreshes that then arrive while unbound keep the cached
     * list.
     */
    private boolean bound = true;
    private CompositeDisposable subscriptions = new CompositeDisposable();

    public RequesterJobsService() {
        super();
    }

    /**
     * Each refresh-data event triggers a full reload of the request list.
     */
    private void subscribeRefreshData() {
        Disposable disposable = EventBus.Companion.getInstance().getRefreshDataEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshRequestEvent -> {
                    refreshData();
                }, Throwable::printStackTrace);

        subscriptions.add(disposable);
    }

    private void refreshData(){
        refreshRequests();
    }

    /**
     * Refreshes a single request by id. The result is posted as a RequestUpdateEvent and the
     * cached list is left unchanged.
     */
    private void subscribeRefreshRequestData() {
        Disposable disposable = EventBus.Companion.getInstance().getRefreshRequestEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshRequestEvent -> {
                    refreshRequestStatus(refreshRequestEvent.getRequestId());
                }, Throwable::printStackTrace);

        subscriptions.add(disposable);
    }

    private void subscribeOnRequestCreated() {
        Disposable disposable = EventBus.Companion.getInstance().getRequestCreatedEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestCreated, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    private void onRequestCreated(RequestCreatedEvent requestCreatedEvent) {
        // Appended without checking for an existing entry with the same id, and kept only until
        // the next successful refreshRequests replaces the list.
        requests.add(requestCreatedEvent.getRequest());
        broadcastAllRequests();
    }

    private void onRequestReviewSubmitted(SubmitReviewEvent submitReviewEvent) {
        // Only sends the completion to the server and logs success; the cached list and its
        // statuses are not touched.
        Disposable disposable = Server.getInstance().completeServiceRequest(UserAuth.getAuthToken(this), submitReviewEvent.getServiceRequestCompletion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> Log.d(TAG, "Request Review Submitted"), Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    private void subscribeOnRequestReviewSubmitted() {
        Disposable disposable = EventBus.Companion.getInstance().getSubmitReviewEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestReviewSubmitted, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    private void subscribeCancelJobEvent() {
        Disposable disposable = EventBus.Companion.getInstance().getCancelRequestEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelRequestEvent -> {
                    changeRequestToCancelled(cancelRequestEvent.getRequest().getRequestId());
                }, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recentUpdatePayloads = new ArrayList<>();
        mBinder = new RequesterJobsBinder(this);
        // Subscriptions are set up before the first refreshRequests, so events posted while that
        // load runs already reach their handlers.
        subscribeCancelJobEvent();
        subscribeOnRequestReviewSubmitted();
        subscribeRefreshRequestData();
        subscribeOnRequestCreated();
        subscribeRefreshData();

        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        refreshRequests();
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Disposing every subscription keeps pending refreshes and event handlers from touching
        // the list after the service is gone.
        subscriptions.clear();
        super.onDestroy();
    }


    /**
     * Local change only, with no server call: the first request with the id gets status 7, and the
     * list is broadcast whether or not one matched.
     */
    private void changeRequestToCancelled(int requestId) {
        for (Request request : requests) {
            if (request.getRequestId() == requestId) {
                request.setStatusType(7);
                break;
            }
        }
        broadcastAllRequests();
    }


    private void refreshRequests() {
        HashMap<String, Object> postMap = new HashMap<>();
        // count 0 is always sent; user type 3 also asks for requester_only results.
        postMap.put("count", 0);

        if (UserAuth.getUserType(getApplicationContext()) == 3) {
            postMap.put("requester_only", true);
        }
        Disposable disposable = Server.getInstance().getMyRequestsRx(UserAuth.getAuthToken(this), postMap)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    // When the call fails or the service is unbound, the cached requests stay as
                    // they are and are broadcast again.
                    if (response.isSuccess() && bound) {
                        // This local list shadows the static field, which is why the fallback
                        // below names RequesterJobsService.requests explicitly.
                        List<Request> requests = new RequestListParser().createRequestList(response.getRequestList());
                        // Saved to the local store on the io thread, before the list is swapped in
                        // on the main thread.
                        DataManager.saveOrUpdateAll(requests);
                        return requests;
                    } else {
                        return RequesterJobsService.requests;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(newRequest -> {
                    // Replaces the static reference instead of copying into it; on the fallback
                    // path this assigns the list to itself.
                    requests = newRequest;
                    broadcastAllRequests();
                }, Throwable::printStackTrace);
        subscriptions.add(disposable);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        return super.onUnbind(intent);
    }

    public void addRequest(Request request) {
        // Appends to the current list without broadcasting, so unlike onRequestCreated it does not
        // notify listeners.
        requests.add(request);
    }

    public static List<Request> getRequests() {
        return requests;
    }

    private void broadcastAllRequests() {
        EventBus.Companion.getInstance().putUpdateRequestEvent(new AllRequestsUpdatedEvent(requests));
    }

    private void refreshRequestStatus(int requestId) {
        // The body is built from the id by ModelUtil.getMapBody; network failures are ignored.
        Server.getInstance().getRequestDetails(UserAuth.getAuthToken(this), ModelUtil.getMapBody(requestId)).enqueue(new Callback<ServerModelRequest>() {
            @Override
            public void onResponse(Call<ServerModelRequest> call, Response<ServerModelRequest> response) {
                if (response.isSuccessful()) {
                    ServerModelRequest serverModelRequest = response.body();
                    // A response without an attribute list is not turned into a Request; a toast
                    // is shown instead.
                    if (serverModelRequest.getAttributeList() != null) {
                        EventBus.Companion.getInstance().putRequestUpdateEvent(new RequestUpdateEvent(serverModelRequest.createRequest()));
                    } else {
                        Toast.makeText(RequesterJobsService.this, "fingerprintAuthError : attribute list is null", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerModelRequest> call, Throwable t) {
            }
        });
    }
}
