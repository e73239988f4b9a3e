/*
 * Checks the worker out automatically after a delay. onStartCommand reads the request, the review
 * answers and the timings from the intent, then posts checkOut on the main thread after the
 * seconds left. checkOut builds the completion, sends it, and notifies the worker of the outcome.
 * It also asks for all sessions to refresh, then stops the service. onDestroy drops a check-out
 * not yet due, disposes a request in flight, and clears the running flag.
 */
package com.velvotia.serveturelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.parcel.JsonParcel;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.LocationUtil;
import com.velvotia.serveturelibrary.util.ReminderHelper;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The automatic check-out that goes on when the worker leaves the review screen before its
 * countdown ends: once the seconds left have passed, the shift is ended with the review's answers
 * and the time worked, and a notification tells the worker so, or that it failed and the shift
 * is still open. One check-out runs at a time.
 */
public class ProviderCheckoutService extends Service {

    /**
     * Set true only when a start carries a request, and set false again in onDestroy.
     */
    public static boolean isCheckOutServiceRunning = false;

    /**
     * The main looper runs checkOut and its result handling on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so onDestroy can dispose a completion request that is still running.
     */
    private Disposable completion;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Request request = intent != null ? intent.getParcelableExtra("request") : null;
        // A restart with a null intent or a start without a request stops at once.
        // START_NOT_STICKY keeps the system from recreating the service.
        if (request == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        isCheckOutServiceRunning = true;
        List<ResolvedAttribute> resolvedAttributes = readList(intent, "resolved_attribs");
        List<JsonObject> resolvedDynamicFields = new ArrayList<>();
        // Each element is cast to JsonParcel; a missing extra yields an empty list.
        for (Object parcel : readList(intent, "resolved_dynamic_fields")) {
            resolvedDynamicFields.add(((JsonParcel) parcel).getObj());
        }
        // A negative countdown is clamped, so -5 gives a delay of 0 and the check-out runs at
        // once.
        int secondsLeft = Math.max(0, intent.getIntExtra("time_left", 0));
        int minutesWorked = intent.getIntExtra("time_worked", 0);
        // Multiplying by 1000L keeps the product a long, so a large second count cannot overflow
        // an int.
        handler.postDelayed(() -> checkOut(request, resolvedAttributes, resolvedDynamicFields, minutesWorked), secondsLeft * 1000L);
        return START_NOT_STICKY;
    }

    private void checkOut(Request request, List<ResolvedAttribute> resolvedAttributes, List<JsonObject> resolvedDynamicFields, int minutesWorked) {
        ServiceRequestCompletion data = new ServiceRequestCompletion();
        data.setRequestId(request.getRequestId());
        data.setComplete();
        data.setResolvedAttributes(resolvedAttributes);
        data.setResolvedDynamicFields(resolvedDynamicFields);
        if (request.isCheckinDateSetManually()) {
            // The check-in is sent only when it was entered by hand.
            data.setCheckinDatetime(toServerTime(request.getLocalCheckInDateTime()));
        }
        data.setCheckoutDatetime(toServerTime(checkoutDateTime(request, minutesWorked)));
        LatLng location = LocationUtil.getUserLocation();
        data.setLatitude(location.latitude);
        data.setLongitude(location.longitude);
        data.setBreaks(request.getBreaks());
        data.setOverrideBreaks(request.isOverrideBreaks());

        completion = Server.getInstance().completeServiceRequest(UserAuth.getAuthToken(this), data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Counts as done only with an HTTP success, a body, and the body's own success
                    // flag; anything else reports failure.
                    if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                        ReminderHelper.putUpNotification(request.getRequestId(), request.getJobPosition(),
                                LanguageManager.getInstance().getString(R.string.notification_auto_checkout_body, ViewUtil.minutesCountToTime(minutesWorked)),
                                this);
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setTypeAllSessions();
                        // Asks the lists that show all sessions to reload, so the shift shows as
                        // ended.
                        EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Collections.singletonList(event)));
                    } else {
                        notifyCheckoutFailed(request);
                    }
                    // Stopping in every outcome runs onDestroy, which resets the running flag.
                    stopSelf();
                }, e -> {
                    e.printStackTrace();
                    notifyCheckoutFailed(request);
                    stopSelf();
                });
    }

    /**
     * The shift is still open: the worker is told so, to check out in the app.
     */
    private void notifyCheckoutFailed(Request request) {
        ReminderHelper.putUpNotification(request.getRequestId(), request.getJobPosition(),
                LanguageManager.getInstance().getString(R.string.notification_auto_checkout_failed), this);
    }

    /**
     * The check-out is the check-in plus the breaks plus the time worked, as the review computes
     * it; a check-out the worker entered by hand is kept as it is.
     */
    static DateTime checkoutDateTime(Request request, int minutesWorked) {
        if (request.isCheckoutDateSetManually()) {
            return request.getLocalCheckoutDateTime();
        }
        long breakMinutes;
        if (request.isMobileBreak()) {
            breakMinutes = request.getBreakTime();
        } else if (request.isPeopleNetCheckIn() && request.getBreak() != null) {
            // The break sum is in milliseconds, so 1,800,000 becomes 30 minutes.
            breakMinutes = request.getBreak().getSumBreakTime() / 60000;
        } else {
            breakMinutes = 0;
        }
        // Check-in 08:00, 30 minutes of break and 240 worked gives 12:30.
        return request.getLocalCheckInDateTime().plusMinutes((int) breakMinutes).plusMinutes(minutesWorked);
    }

    private static String toServerTime(DateTime localDateTime) {
        // Converts to UTC, then formats as month, day, four-digit year, a space, and 24-hour hour
        // and minute, without seconds.
        return localDateTime.toDateTime(DateTimeZone.UTC).toString("MMddyyyy HHmm");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> readList(Intent intent, String key) {
        Object extra = intent.getSerializableExtra(key);
        // A missing extra or one that is not a List gives a new empty list.
        return extra instanceof List ? (List<T>) extra : new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so a check-out that is not yet due never
        // runs.
        handler.removeCallbacksAndMessages(null);
        if (completion != null) {
            completion.dispose();
        }
        isCheckOutServiceRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
