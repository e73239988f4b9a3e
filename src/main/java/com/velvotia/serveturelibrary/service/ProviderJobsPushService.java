package com.velvotia.serveturelibrary.service;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent;
import com.velvotia.serveturelibrary.eventBus.RefreshRequestEvent;
import com.velvotia.serveturelibrary.eventBus.RemoveJobEvent;
import com.velvotia.serveturelibrary.eventBus.provider.AddReminderEvent;
import com.velvotia.serveturelibrary.eventBus.provider.AddRequestToCalendarEvent;
import com.velvotia.serveturelibrary.eventBus.provider.ChangeTabEvent;
import com.velvotia.serveturelibrary.eventBus.provider.DeletePreShiftRemindersEvent;
import com.velvotia.serveturelibrary.eventBus.provider.RemoveRequestToCalendarEvent;
import com.velvotia.serveturelibrary.eventBus.provider.RequestUnavailableEvent;
import com.velvotia.serveturelibrary.eventBus.provider.UpdateRequestToCalendarEvent;
import com.velvotia.serveturelibrary.model.Job;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.OrderShiftRequest;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestAnswer;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.provider.view.calendar.RequestCalendarController;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.server.callback.VelvotiaApiCallback;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.ReminderHelper;
import com.velvotia.serveturelibrary.util.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push-driven jobs service that reacts to event bus events and sends provider answers, check-ins
 * and completions to the server.
 */
public class ProviderJobsPushService extends ProviderJobsService{
    Looper mServiceLooper;
    /**
     * Holds every event bus subscription so onDestroy can drop them together.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    private void subscribeForRefreshDataEvent() {
        Disposable disposable = EventBus.Companion.getInstance().getRefreshDataEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshDataEvents -> {
                    // Only the first event of each emitted batch is acted on, and an empty batch
                    // is ignored.
                    if (!refreshDataEvents.isEmpty()){
                        refreshData(refreshDataEvents.get(0));
                    }
                }, Throwable::printStackTrace);

        subscriptions.add(disposable);
    }

    /**
     * Any refresh type other than 2 is ignored here.
     */
    private void refreshData(RefreshDataEvent event){
        int refreshType = event.getDataToRefresh();

        // 2: the provider's sessions
        if (refreshType == 2){
            refreshMySessions();
        }
    }


    private void subscribeForRefreshSingleRequestEvent() {
        Disposable disposable = EventBus.Companion.getInstance().getRefreshSingleRequestEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshRequestEvent ->
                                refreshRequest(refreshRequestEvent.getRequestId()),
                        Throwable::printStackTrace);

        subscriptions.add(disposable);
    }

    /**
     * A remove action posts a RemoveJobEvent instead of refetching. Otherwise a job order or
     * tab-change flag switches to the available tab, and only a plain notification refetches the
     * single request.
     */
    private void refreshSingleRequestNotification(RefreshRequestEvent event) {
        String refreshType = event.getAction();
        if ("REMOVE".equalsIgnoreCase(refreshType) || "REMOVEJOBORDER".equalsIgnoreCase(refreshType)) {
            RemoveJobEvent removeJobEvent = new RemoveJobEvent(new int[]{event.getRequestId()});
            // The job order id is attached only when it is positive, so a zero or negative id
            // leaves the event keyed by request id alone.
            if(event.getJobOrderId() > 0) {
                removeJobEvent.setJobOrderId(event.getJobOrderId());
            }
            EventBus.Companion.getInstance().putRemoveJobEvent(removeJobEvent);
        } else if(event.getJobOrderId() > 0 || event.isShouldChangeTab()) {
            // 1: the available jobs tab
            EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(1));
        } else {
			refreshRequest(event.getRequestId());
		}
    }
    public void subscribeRefreshRequestData() {
        Disposable disposable = EventBus.Companion.getInstance().getRefreshRequestEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshSingleRequestNotification, Throwable::printStackTrace);

        subscriptions.add(disposable);
    }

    public void subscribeUpdateCalendarJobs(){
        Disposable disposable = EventBus.Companion.getInstance().getUpdateRequestToCalendarEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCalenderEvents, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    /**
     * When reminders are enabled, rebroadcasting the sessions lets listeners schedule them. When
     * disabled, every session is passed on so its pre-shift reminders can be deleted.
     */
    private void onAddReminderEvent(AddReminderEvent event) {
        if (event.enabled){
            broadcastMySessionsUpdated();
        }else{
            EventBus.Companion.getInstance().putDeletePreShiftReminderEvent(new DeletePreShiftRemindersEvent(allSessions));
        }
    }

    public void subscribeOnAddReminderEvent(){
        Disposable disposable = EventBus.Companion.getInstance()
                .getAddReminderEvent()
                . subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddReminderEvent, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    /**
     * The worker's shifts as fetched (or rebroadcast when reminders were switched on), and the
     * shifts whose pre-shift reminders go when they were switched off: their reminders are
     * scheduled again as the settings now say.
     */
    public void subscribeOnRemindersEvents(){
        subscriptions.add(EventBus.Companion.getInstance().getSessionUpdatedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> ReminderHelper.scheduleReminders(new ArrayList<>(event.getRequests()), getApplicationContext()), Throwable::printStackTrace));
        subscriptions.add(EventBus.Companion.getInstance().getDeletePreShiftReminderEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> ReminderHelper.scheduleReminders(new ArrayList<>(event.getRequests()), getApplicationContext()), Throwable::printStackTrace));
    }

    public void subscribeRemoveCalendarJobs(){
        Disposable disposable = EventBus.Companion.getInstance().getRemoveRequestToCalendarEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::removeCalenderEvents, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    /**
     * Each request id in the event is removed from the device calendar one by one.
     */
    private void removeCalenderEvents(RemoveRequestToCalendarEvent event) {
        for (int requestId : event.getRequestIdList()){
            RequestCalendarController.getInstance().removeRequestFromCalendar(requestId, getApplicationContext());
        }

    }

    /**
     * Fetches the worker's shifts for the job order and provider, then writes each one into the
     * calendar.
     */
    private void updateCalenderEvents(UpdateRequestToCalendarEvent event) {
        HashMap<String, Number> data = new HashMap<>();
        data.put("job_order_id", event.getJobOrderId());
        data.put("provider_id", event.getProviderId());
        Server.getInstance().getWorkerOrderShifts(UserAuth.getAuthToken(this),data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Unsuccessful responses leave the calendar untouched, with no error reported.
                    if (response.isSuccessful()){
                        List<Request> requests = OrderShiftRequest.Companion.orderShiftRequestToRequest(response.body().getRequestList());
                        for (Request request: requests){
                            request.insertOrUpdateInCalednar(getApplicationContext());
                        }
                    }
                },Throwable::printStackTrace);

    }

    /**
     * Subscriptions are made before the HandlerThread starts, so events that arrive during
     * creation are already observed.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        subscribeRefreshRequestData();
        subscribeUpdateCalendarJobs();
        subscribeRemoveCalendarJobs();
        subscribeOnAddReminderEvent();
        subscribeOnRemindersEvents();
        subscribeForRefreshDataEvent();
        subscribeForRefreshSingleRequestEvent();

        // The background-priority HandlerThread keeps work that uses its Looper off the main
        // thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Keep the HandlerThread's Looper
        mServiceLooper = thread.getLooper();
    }

    @Override
    public void onDestroy() {
        // clear() disposes the current subscriptions but leaves the container reusable.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void checkInInterpreter(int requestId, LatLng lastKnownLocation, VelvotiaApiCallback callback) {
        // Latitude and longitude are sent only when a location is known. Otherwise only the
        // request id goes to the server.
        Map<String, Number> data = new HashMap<String, Number>();
        data.put("request_id", requestId);
        if (lastKnownLocation != null){
            data.put("latitude", lastKnownLocation.latitude);
            data.put("longitude", lastKnownLocation.longitude);
        }

        Server.getInstance().providerCheckIn(UserAuth.getAuthToken(ProviderJobsPushService.this), data).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()){
                    if(response.body() != null && response.body().isSuccess()) {
                        // A successful check-in with no active request is still reported to the
                        // caller as a network error.
                        if (activeRequest != null) {
                            // The check-in time is built from the current time moved to UTC, minus
                            // the device's current zone offset. With an offset of +2h, the stored
                            // value lands two hours earlier than the UTC wall-clock time.
                            DateTime localDateTime = new DateTime();
                            DateTime utcDatetime = localDateTime.withZone(DateTimeZone.UTC);
                            long timezoneOffset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
                            utcDatetime = utcDatetime.minus(timezoneOffset);
                            activeRequest.setStatusType(1);
                            // A check-in date the user set by hand is kept, and only the status
                            // changes.
                            if(!activeRequest.isCheckinDateSetManually()) {
                                activeRequest.setCheckinDate(utcDatetime.toLocalDateTime().toDate());
                            }
                            broadcastUpdatedRequest(activeRequest);
                            callback.onSuccess();
                        } else {
                            callback.onError(LanguageManager.getInstance().getString(R.string.general_network_error_message));
                        }
                    } else if(response.body() != null){
                        callback.onError(response.body().getMessage());
                    } else {
                        callback.onError(LanguageManager.getInstance().getString(R.string.general_network_error_message));
                    }
                }else{
                    // With no error body, the caller gets no callback at all for a failed HTTP
                    // response.
                    if(response.errorBody() != null)
                        callback.onError(response.errorBody().toString());
                }
            }

            // A transport failure is not passed to the callback.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reads activeRequest when the call is made, so the request updated after the response is the
     * one active at that moment.
     */
    @Override
    public void acceptJob(int requestId, int selectedEtaId, final VelvotiaApiCallback callback) {
        final Request request = activeRequest;
        ServiceRequestAnswer answer = new ServiceRequestAnswer();
        answer.setRequestId(requestId);
        answer.setAnswer(true);
        // For when-type 2, the chosen ETA is sent against the first accept-job attribute, so that
        // list must have at least one entry.
        if (request.getWhenType() == 2) {
            answer.setEta(selectedEtaId, request.getActionAttributes().getAcceptJobAttributes().get(0).getAttributeId());
        }
        Server.getInstance().answerServiceRequest(UserAuth.getAuthToken(ProviderJobsPushService.this),answer).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()){
                    BaseResponse baseResponse = response.body();
                    // On success the request moves from the available lists into allSessions and
                    // is then broadcast. If the server refuses, a RequestUnavailableEvent carries
                    // the server message instead.
                    if (baseResponse.isSuccess()){
                        request.setStatusType(2);
                        removeRequestAndJobFromAvailable(requestId);
                        allSessions.add(request);
                        broadcastUpdatedRequest(request);
                        ReminderHelper.scheduleReminders(Collections.singletonList(request), getApplicationContext());

                        //Add In-App-Push-Message
                        String title = "";
                        // The job position is concatenated directly, so a null position shows as
                        // "null" in the message.
                        String body = "Congratulations, You are on the " + request.getJobPosition() + " job.";
                        DataManager.getAppContext().createInAppPushMessage(title, body, null);

                        //ADD TO CALENDAR
                        EventBus.Companion.getInstance().putAddRequestToCalendarEvent(new AddRequestToCalendarEvent(request));
                    }else{
                        EventBus.Companion.getInstance().putRequestUnavailableEvent(new RequestUnavailableEvent(requestId, baseResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void declineJob(int requestId, int declineReasonTypeId, int declineReasonValueId, final VelvotiaApiCallback callback) {
        ServiceRequestAnswer answer = new ServiceRequestAnswer();
        answer.setRequestId(requestId);
        answer.setAnswer(false);
        List<ListChoice> declineReason = new ArrayList<>();
        // A decline reason is attached only when the type id is non-zero. The value id is ignored
        // without a type.
        if (declineReasonTypeId != 0)
            declineReason.add(new ListChoice(declineReasonTypeId));
        if(!declineReason.isEmpty()) {
            answer.setDeclineReason(declineReason.get(0), declineReasonValueId);
        }

        Server.getInstance().answerServiceRequest(UserAuth.getAuthToken(this), answer).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        // The request marked as declined is whatever is active when the response
                        // arrives, not necessarily the one with requestId.
                        Request request = activeRequest;
                        request.setStatusType(6);
                        removeRequestAndJobFromAvailable(requestId);
                        broadcastUpdatedRequest(request);
                        callback.onSuccess();
                    }else{
                        // A refusal with no message gives the caller no callback.
                        if (response.body().getMessage() != null)
                            callback.onError(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * A server-side denial is handled like a local decline: it gets the same status 6 and the same
     * removal from the available lists.
     */
    @Override
    public void broadcastRequestDenied(Request request) {
        request.setStatusType(6);
        removeRequestAndJobFromAvailable(request.getRequestId());
        broadcastUpdatedRequest(request);
    }

    /**
     * Accepted requests are only taken out of the available lists here. Their status is not
     * changed.
     */
    @Override
    public void broadcastRequestAccepted(Request request) {
        removeRequestFromAvailable(request);
    }

    /**
     * Sends the completion with times, location, breaks and resolved fields. latLng and
     * activeRequest must be non-null when this is called.
     */
    @Override
    public void endJob(int requestId,
                       List<ResolvedAttribute> resolvedAttributes,
                       List<JsonObject> resolvedDynamicFields,
                       String checkinDateTime,
                       String checkOutDatetime,
                       LatLng latLng,
                       List<SubmitBreakRequest> breaks,
                       VelvotiaApiCallback callback) {
        final ServiceRequestCompletion data = new ServiceRequestCompletion();
        data.setRequestId(requestId);
        data.setComplete();
        data.setResolvedAttributes(resolvedAttributes);
        data.setResolvedDynamicFields(resolvedDynamicFields);

        data.setCheckinDatetime(checkinDateTime);
        data.setCheckoutDatetime(checkOutDatetime);

        data.setLatitude(latLng.latitude);
        data.setLongitude(latLng.longitude);
        data.setBreaks(breaks);
        // The break override flag comes from the active request, not from the parameters.
        data.setOverrideBreaks(activeRequest.isOverrideBreaks());

        Disposable disposable = Server.getInstance()
                .completeServiceRequest(UserAuth.getAuthToken(getApplicationContext()), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if (response.isSuccessful()){
                        if (response.body().isSuccess()){
                            // The caller is notified before the local request state is updated and
                            // broadcast.
                            callback.onSuccess();
                            Request request = activeRequest;
                            request.setStatusType(5);
                            request.setServiceComplete(true);
                            // Removal from availableRequests relies on Request equality.
                            availableRequests.remove(request);
                            broadcastUpdatedRequest(request);
                        }else{
                            callback.onError(response.body().getMessage());
                        }
                    }
                }, Throwable::printStackTrace);
        // Kept so onDestroy disposes a completion that is still pending.
        subscriptions.add(disposable);
    }




    /**
     * Matches by request id. For a job-type request, it also drops the available job with the same
     * job id and job instance id.
     */
    private void removeRequestAndJobFromAvailable(int requestId){
        for(int i = 0;i<availableRequests.size();i++){
            Request oldRequest = availableRequests.get(i);
            if (oldRequest.getRequestId() == requestId){
                availableRequests.remove(i);
                if (oldRequest.isJob()){
                    for (int k=0;k<availableJobs.size();k++){
                        if (availableJobs.get(k).getJobId() == oldRequest.getJobId() && availableJobs.get(k).getJobInstanceId() == oldRequest.getJobInstanceId()){
                            availableJobs.remove(k);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike removeRequestAndJobFromAvailable, this drops a matching request from its job first
     * and removes the job only once it has no requests left.
     */
    private void removeRequestFromAvailable(Request updatedRequest){
        for(int i = 0;i<availableRequests.size();i++){
            Request oldRequest = availableRequests.get(i);
            if (oldRequest.getRequestId() == updatedRequest.getRequestId()){
                availableRequests.remove(i);
                if (oldRequest.isJob()){
                    for (int k=0;k<availableJobs.size();k++){
                        if (availableJobs.get(k).getJobId() == oldRequest.getJobId() && availableJobs.get(k).getJobInstanceId() == oldRequest.getJobInstanceId()){
                            ((Job) availableJobs.get(k)).removeItem(updatedRequest);
                        }
                        // This emptiness check runs on every job-type entry, not just the matching
                        // one, so any job with no requests is removed as well.
                        if (availableJobs.get(k).isJob()) {
                            Job job = (Job) availableJobs.get(k);
                            if (job.getAllRequest() == null || job.getAllRequest().size() == 0) {
                                availableJobs.remove(k);
                            }
                        }
                    }
                }
            }
        }
    }
}
