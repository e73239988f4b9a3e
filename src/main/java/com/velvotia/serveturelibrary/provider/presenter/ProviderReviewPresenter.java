/*
 * Runs the provider's end-of-job review. It builds editable fields from the request's provider
 * review attributes, and for mobile-break requests it first adds total-time and total-break
 * entries. It turns what the user entered into resolved attributes, JSON values and
 * check-in/checkout timestamps. Checkout either closes through the screen or goes through a
 * PeopleNet punch-out and then a time card. A 1-second Timer can run an automatic checkout, and it
 * shares the checkoutCanceled flag with the manual path so that whichever finishes first stops the
 * countdown.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory;
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.TypeFlags;
import com.velvotia.serveturelibrary.model.peoplenet.AuthcodeOD;
import com.velvotia.serveturelibrary.model.peoplenet.InlineResponse2003Summary;
import com.velvotia.serveturelibrary.model.peoplenet.PunchOD;
import com.velvotia.serveturelibrary.model.peoplenet.PunchResponse;
import com.velvotia.serveturelibrary.model.peoplenet.TcView;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.CountResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ImageResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MultiListResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.TextResolvedAttribute;
import com.velvotia.serveturelibrary.server.PeopleNetServer;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.FirebaseEventLogger;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.LocationUtil;
import com.velvotia.serveturelibrary.util.TimeUtil;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Being the DialogChoiceListener means the supervisor-sign-off and end-job confirmations both come
 * back to onOkClicked and onCancelClicked here.
 */
public class ProviderReviewPresenter extends Presenter<IProviderReviewScreen, Void> implements ViewUtil.DialogChoiceListener {

    private Request request;
    /**
     * Set when checkout has run or auto-checkout is cancelled. The countdown task reads it on the
     * Timer thread at every tick and cancels itself once it is true.
     */
    private boolean checkoutCanceled = false;
    /**
     * Minutes worked as computed when the fields were built. The auto-checkout message shows this
     * value, not the value the user may have edited.
     */
    private int defaultTimeWorked = 0;
    /**
     * Loaded once from DataManager. An empty value makes PeopleNet checkout request a new code
     * first, and a successful authorization replaces it here and in storage.
     */
    private String mAuthCode = null;
    private DynamicFieldManager dynamicFieldManager;
    /**
     * Each startCheckoutTimer call replaces this reference, so stopTimer only reaches the most
     * recently started Timer.
     */
    private Timer timer;
    /**
     * Written on every tick from the wall clock. It reads 0 until the first tick runs.
     */
    private int timeLeft = 0;

    /**
     * Supervisor signature values. While it is empty and sign-off is enabled, OK opens the
     * sign-off screen instead of finishing. Its contents are appended to the resolved dynamic
     * fields.
     */
    private List<JsonObject> resolvedSignatureDynamicFields = new ArrayList<>();

    public ProviderReviewPresenter(IProviderReviewScreen screen, Request request) {
        super(screen, null);
        this.request = request;
        mAuthCode = DataManager.stringValueWithKey("authcode");
        // Runs last so that request and the auth code are already set, because field setup reads
        // request and needs screen.getContext().
        initDynamicFields();
    }

    /**
     * Order matters. The mobile-break attributes are added to the request, then the fields are
     * built from the provider review attributes, then default times are written into those fields,
     * and only then is the manager created over them.
     */
    private void initDynamicFields() {
        checkForMobileBreak();
        List<DynamicField> fields = DynamicFieldsFactory.createFromActionAttributesForRequesterReview(request.getActionAttributes().getProviderReviewAttributes());
        addDefaultTimesToDynamicFields(fields);
        dynamicFieldManager = new DynamicFieldManager(screen.getContext(), fields, true);
    }

    private void checkForMobileBreak() {
        // For a mobile-break request, existing orders are shifted by 2 before the two new
        // attributes are inserted at order 1.
        if (request.isMobileBreak()) {
            increaseOrderOfExistingAttributes();
            addTotalTimeToRequestActionAttributes();
            addTotalBreakTimeToRequestActionAttributes();
        }
    }

    public void sendReview() {
        // Invalid data only scrolls to the top, and no dialog appears. For valid data the same
        // sign-off condition is checked again in onOkClicked to pick the action.
        if (screen.validReviewData()) {
            if (request != null && request.getSupervisorSignOffEnabled() && resolvedSignatureDynamicFields.isEmpty()) {
                showSupervisorSignOffMessage();
            } else {
                showEndAlertMessage();
            }

        } else {
            screen.scrollToTop();
        }
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Walks the provider review attributes and matches each one by name, ignoring case. For most
     * kinds it then finds the dynamic field with the same attribute id. The casts assume
     * requester_review fields are CountDynamicField and service_comments fields are
     * TextDynamicField. Any other field type there throws ClassCastException.
     */
    public List<ResolvedAttribute> createResolvedAttributes() {
        List<ResolvedAttribute> resolvedAttributes = new ArrayList<>();
        for (Attribute attribute : request.getActionAttributes().getProviderReviewAttributes()) {
            if (attribute.getName().equalsIgnoreCase("requester_review")) {
                for (DynamicField dynamicField : dynamicFieldManager.getDynamicFields()) {
                    if (dynamicField.getAttributeId() == attribute.getAttributeId()) {
                        int rating = ((CountDynamicField) dynamicField).getCount();
                        // A rating of 0 means nothing was chosen, so no attribute is added.
                        if (rating > 0) {
                            CountResolvedAttribute resolvedAttribute = new CountResolvedAttribute(attribute, rating);
                            resolvedAttributes.add(resolvedAttribute);
                        }
                    }
                }
            } else if (attribute.getName().equalsIgnoreCase("service_comments")) {
                for (DynamicField dynamicField : dynamicFieldManager.getDynamicFields()) {
                    if (dynamicField.getAttributeId() == attribute.getAttributeId()) {
                        String text = ((TextDynamicField) dynamicField).getText();
                        // The length is checked before trimming, so text made only of spaces
                        // passes and is sent as an empty string.
                        if (text != null && text.length() > 0) {
                            TextResolvedAttribute resolvedAttribute = new TextResolvedAttribute(attribute, text.trim());
                            resolvedAttributes.add(resolvedAttribute);
                        }
                    }
                }

            } else if (attribute.getName().equalsIgnoreCase("service_issues")) {
                // Service issues are built from the screen's checkboxes, not from a dynamic field.
                // The multi-list attribute is added even when neither box is checked, with an
                // empty selection.
                ArrayList<ListChoice> selectedChoices = new ArrayList<>();

                if (screen.openIssueNoShowChecked()) {
                    // If the choice list has no "No Show" entry, the helper returns null and that
                    // null is what goes into the list. The same holds for "Late" below.
                    ListChoice noShowChoice = getNoShowListChoice(attribute.getChoiceList());
                    selectedChoices.add(noShowChoice);
                }

                if (screen.openIssueLateChecked()) {
                    ListChoice lateChoice = getLateListChoice(attribute.getChoiceList());
                    selectedChoices.add(lateChoice);
                }

                MultiListResolvedAttribute listResolvedAttribute = new MultiListResolvedAttribute(attribute, selectedChoices);
                resolvedAttributes.add(listResolvedAttribute);

            } else if (attribute.getName().equalsIgnoreCase("service_issue_late_arrival")) {
                // The late-arrival minutes are only sent when Late is checked and the count is
                // positive. For example, Late checked with 0 minutes adds nothing.
                if (screen.openIssueLateChecked() && screen.openIssueCount() > 0) {
                    CountResolvedAttribute resolvedAttribute = new CountResolvedAttribute(attribute, screen.openIssueCount());
                    resolvedAttributes.add(resolvedAttribute);
                }
            } else if (attribute.getType().equalsIgnoreCase("image")) {
                // Each image field that has a URI is added under the image-type attribute with its id.
                for (DynamicField field : dynamicFieldManager.getDynamicFields()) {
                    // The exact class is compared, so a subclass of ImageDynamicField would not
                    // match. A field without a URI means no image was taken.
                    if (field.getClass() == ImageDynamicField.class && field.getAttributeId() == attribute.getAttributeId()) {
                        ImageDynamicField imageField = (ImageDynamicField) field;
                        if (imageField.getUri() != null) {
                            resolvedAttributes.add(new ImageResolvedAttribute(attribute, imageField));
                        }
                    }
                }
            }
        }

        return resolvedAttributes;
    }

    /**
     * Returns minutes from the field named service_total_time. If several fields carry that name,
     * the last one wins, and 0 is returned when there is none.
     */
    public int getTimeWorked() {
        int timeWorked = 0;
        for (DynamicField dynamicField : dynamicFieldManager.getDynamicFields()) {
            if (dynamicField.getName().equalsIgnoreCase("service_total_time")) {
                timeWorked = ((CountDynamicField) dynamicField).getCount();
            }
        }
        return timeWorked;
    }

    public String createCheckoutDatetime() {
        DateTime checkinDateTime = request.getLocalCheckInDateTime();
        int timeWorked = getTimeWorked();
        // The break is in minutes. A mobile break takes getBreakTime as is, while a PeopleNet
        // check-in converts the summed break from milliseconds. Mobile break is tested first, so
        // it wins when both flags are set.
        int breakTime;

        if (request.isMobileBreak()) {
            breakTime = (int) request.getBreakTime();
        } else if (request.isPeopleNetCheckIn()) {
            breakTime = (int) (request.getBreak().getSumBreakTime() / 60000);
        } else {
            breakTime = 0;
        }

        // For example, a check-in at 09:00 with 30 break minutes and 240 minutes worked gives
        // 13:30 local. That instant is then re-expressed in UTC and formatted as month, day,
        // four-digit year, a space, then 24-hour hour and minutes.
        DateTime checkoutDateTime = checkinDateTime.plusMinutes(breakTime).plusMinutes(timeWorked);
        // A checkout set by hand overrides the computed one, and the sum above is then unused.
        if (request.isCheckoutDateSetManually()) {
            return request.getLocalCheckoutDateTime().toDateTime(DateTimeZone.UTC).toString("MMddyyyy HHmm");
        } else {
            return checkoutDateTime.toDateTime(DateTimeZone.UTC).toString("MMddyyyy HHmm");
        }

    }

    public String createCheckinDatetime() {
        // Returns null unless check-in was set by hand. It uses the same UTC format as the
        // checkout timestamp.
        if (request.isCheckinDateSetManually()) {
            return request.getLocalCheckInDateTime().toDateTime(DateTimeZone.UTC).toString("MMddyyyy HHmm");
        } else {
            return null;
        }
    }

    /**
     * Linear search ignoring case that returns the first match, or null when there is no match or
     * the list is empty.
     */
    private static ListChoice getNoShowListChoice(List<ListChoice> choiceList) {
        for (ListChoice choice : choiceList) {
            if (choice.getName().equalsIgnoreCase("No Show")) {
                return choice;
            }
        }

        return null;
    }

    private static ListChoice getLateListChoice(List<ListChoice> choiceList) {
        for (ListChoice choice : choiceList) {
            if (choice.getName().equalsIgnoreCase("Late")) {
                return choice;
            }
        }

        return null;
    }

    /**
     * Copies into the presenter's own list, so later changes to the caller's list have no effect.
     * Passing null throws from addAll after the old signatures are already cleared.
     */
    public void setResolvedSignatureDynamicFields(List<JsonObject> resolvedSignatureDynamicFields) {
        this.resolvedSignatureDynamicFields.clear();
        this.resolvedSignatureDynamicFields.addAll(resolvedSignatureDynamicFields);

    }

    public List<JsonObject> createResolvedDynamicFields() {
        List<JsonObject> resolvedDynamicFields = new ArrayList<>();

        for (DynamicField dynamicField : dynamicFieldManager.getDynamicFields()) {
            // total_break and total_time are the display-only fields added here for mobile breaks,
            // with ids -9 and -8, so they are left out of what is sent.
            if (!dynamicField.getName().equalsIgnoreCase("total_break") &&
                    !dynamicField.getName().equalsIgnoreCase("total_time")) {
                if (dynamicField.isFilled()) {
                    resolvedDynamicFields.add(dynamicField.getResolvedValue());
                }
            }
        }

        // Signatures go last, after the filled fields, in the order they were set.
        resolvedDynamicFields.addAll(resolvedSignatureDynamicFields);
        return resolvedDynamicFields;
    }

    private void showSupervisorSignOffMessage() {
        // OK on this dialog goes to onOkClicked, where the still-empty signature list leads to
        // startSuperVisorSignOffActivity.
        ViewUtil.showConfirmationMessage(LanguageManager.getInstance().getString(R.string.alert_popup_warning_title),
                LanguageManager.getInstance().getString(R.string.supervisor_signature_alert_message),
                LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                LanguageManager.getInstance().getString(R.string.alert_popup_cancel),
                this, screen.getContext(), false);
    }

    private void showEndAlertMessage() {
        ViewUtil.showConfirmationMessage(null,
                "Are you sure you want to end this job?",
                LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                LanguageManager.getInstance().getString(R.string.alert_popup_cancel),
                this, screen.getContext(), false);
    }

    @Override
    public void onOkClicked() {
        if (request != null && request.getSupervisorSignOffEnabled() && resolvedSignatureDynamicFields.isEmpty()) {
            screen.startSuperVisorSignOffActivity();
        } else {
            finishCheckout();
        }
    }

    @Override
    public void onCancelClicked() {

    }

    /**
     * Sending the review only happens in the non-PeopleNet branch. On the PeopleNet branch,
     * reviewAndClose runs later from the time-card callback.
     */
    public void finishCheckout() {
        if (request.isPeopleNetCheckIn() && PeopleNetServer.isServiceEnabled()) {
            peopleNetCheckOut();
        } else {
            screen.reviewAndClose(request);
        }

        FirebaseEventLogger.logEvent(screen.getContext(), "prov_end_review_press", null);
        // Set after either branch so a running auto-checkout countdown stops at its next tick
        // instead of checking out a second time.
        checkoutCanceled = true;
    }

    private void peopleNetCheckOut() {
        // With no stored code, the punch-out is deferred into the authorization callback. If
        // authorization fails, the punch-out never runs.
        if (mAuthCode.isEmpty()) {
            authorizePeopleNetApi(() -> callPeopleNetPunchOut());
        } else {
            callPeopleNetPunchOut();
        }
    }

    /**
     * The punch is an out punch ("O") marked as leaving for the day. Its time is the current GMT
     * time, not the checkout timestamp built by createCheckoutDatetime. The user's current
     * location goes with it.
     */
    private void callPeopleNetPunchOut() {
        PunchOD punchOD = new PunchOD();
        punchOD.setOnDemandID(String.valueOf(request.getRequestId()));
        punchOD.setPunchDatetime(TimeUtil.getGMTDate());
        punchOD.setPunchType("O");
        punchOD.setPunchSrc(null);
        punchOD.setLeavingForDayAnswer("Y");

        LatLng location = LocationUtil.getUserLocation();
        PeopleNetServer.getPeopleNetInterface().punch(location.latitude, location.longitude, punchOD).enqueue(new Callback<PunchResponse>() {
            @Override
            public void onResponse(Call<PunchResponse> call, Response<PunchResponse> response) {
                if (response.isSuccessful()) {
                    PunchResponse punchResponse = response.body();
                    // Only a processed punch moves on to the time card. An error flag shows the
                    // server's title and text. If neither flag is set, nothing happens and the
                    // screen stays as it is.
                    if (punchResponse.getIsProcessed()) {
                        callPeopleNetTimeCardApi();
                    } else if (punchResponse.getIsError()) {
                        ViewUtil.showMessageDialog(screen.getContext(), punchResponse.getMessageTitle(), punchResponse.getMessageContent());
                    }
                } else if (response.errorBody() != null) {
                    // The error body is read as JSON and its MessageDetail is shown. Read or parse
                    // failures are only printed, with no dialog.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        ViewUtil.showTempErrorDialog(screen.getContext(), jObjError.getString("MessageDetail"));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure shows an error and leaves the screen open.
            @Override
            public void onFailure(Call<PunchResponse> call, Throwable t) {
                ViewUtil.showTempErrorDialog(screen.getContext(), t.getMessage());
            }
        });
    }

    /**
     * The task sees the flag at its next tick, up to a second later, and cancels the Timer then.
     */
    public void cancelAutoCheckout() {
        checkoutCanceled = true;
        screen.hideTimeLeftTextAndButton();
    }

    public void startCheckoutTimer() {
        // Starts a fresh countdown of 300 seconds.
        startCheckoutTimer(300);
    }

    /**
     * The countdown runs the given seconds (300, 5 minutes, from the start; the seconds it had
     * left when it goes on after a pause) and ticks every 1000 ms on the Timer thread. The time
     * left is worked out from the wall clock since start, not from a count of ticks. For example,
     * 125 s after a start of 300 it shows 175.
     */
    public void startCheckoutTimer(int seconds) {
        // Each call builds a new Timer, and startTime is captured once so every tick measures from
        // the same start.
        timer = new Timer();
        final long startTime = new Date().getTime();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task cancels its own Timer from the Timer thread once checkout is done or
                // cancelled.
                if (checkoutCanceled) {
                    timer.cancel();
                } else {
                    // The cast assumes the screen's context is an Activity. The null checks below
                    // skip UI updates when it is null.
                    Activity activity = (Activity) screen.getContext();
                    long timeElapsedSinceStart = new Date().getTime() - startTime;
                    long secondsElapsedSinceStart = timeElapsedSinceStart / 1000;
                    long secondsLeft = seconds - secondsElapsedSinceStart;
                    timeLeft = (int) secondsLeft;

                    if (activity != null) {
                        // TimerTask runs off the main thread, so screen updates are posted to the
                        // UI thread.
                        activity.runOnUiThread(() -> {
                            screen.displayTimeLeft(secondsLeft);
                        });
                    }

                    // The check uses <= 0 rather than == 0 because a late tick can jump past zero,
                    // for example from 1 straight to -1.
                    if (secondsLeft <= 0) {
                        // Cancelling first means the checkout below is posted only once.
                        timer.cancel();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                // This path checks that the request is a PeopleNet check-in and
                                // that the PeopleNet service is enabled.
                                if (request.isPeopleNetCheckIn() && PeopleNetServer.isServiceEnabled()) {
                                    peopleNetCheckOut();
                                } else {
                                    // The non-PeopleNet auto path calls reviewRequest, while a
                                    // manual finish calls reviewAndClose. It sets the flag so
                                    // nothing else treats checkout as pending.
                                    screen.reviewRequest(request);
                                    checkoutCanceled = true;
                                }
                                // Tapping OK on this message closes the screen with an OK result,
                                // whichever checkout path ran.
                                String timeWorkedString = ViewUtil.minutesCountToTime(defaultTimeWorked);
                                ViewUtil.showMessageDialog(screen.getContext(), LanguageManager.getInstance().getString(R.string.notification_auto_checkout_body,
                                        timeWorkedString), (dialogInterface, i) -> {
                                    screen.setOkResultAndClose();
                                });
                            });
                        }


                    }

                }

            }
        };
        // A delay of 0 makes the first tick run at once and show the full seconds. Fixed rate
        // keeps ticks aligned to one-second steps from that start.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    public void stopTimer() {
        // Requires a prior startCheckoutTimer, because timer is null until then.
        timer.cancel();
    }

    public void setDefaultTimeWorked(int defaultTimeWorked) {
        this.defaultTimeWorked = defaultTimeWorked;
    }

    /**
     * This is the value from the last tick, so it can lag the real time by up to a second.
     */
    public int getSecondsLeft() {
        return timeLeft;
    }

    public boolean checkoutCanceled() {
        return checkoutCanceled;
    }

    public void setCheckoutCanceled(boolean checkoutCanceled) {
        this.checkoutCanceled = checkoutCanceled;
    }

    public int getDefaultTimeWorked() {
        return defaultTimeWorked;
    }

    /**
     * Does nothing when a code is already held. On success, the cached PeopleNet server instance
     * is cleared and the new code is saved to DataManager and mAuthCode before the callback runs.
     * On any failure, the callback is never called.
     */
    private void authorizePeopleNetApi(ProviderJobDetailsPresenter.PeopleNetCallback callback) {
        if (mAuthCode.isEmpty()) {
            // Request body with the request id, interpreter id, and the user's mobile number and
            // email.
            HashMap map = new HashMap();
            map.put("onDemandID", request.getRequestId());
            map.put("employeeID", request.getInterpreter().getInterpreterId());
            map.put("mobileNumber", UserAuth.getMobileNumber());
            map.put("email", UserAuth.getEmail());

            PeopleNetServer.getPeopleNetInterface().authorize(map).enqueue(new Callback<AuthcodeOD>() {
                @Override
                public void onResponse(Call<AuthcodeOD> call, Response<AuthcodeOD> response) {
                    if (response.isSuccessful()) {
                        AuthcodeOD authorization = response.body();
                        PeopleNetServer.clearServerInstance();
                        DataManager.putStringValueWithKey("authcode", authorization.getAuthCode());
                        mAuthCode = authorization.getAuthCode();
                        callback.onAuthorized();
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ViewUtil.showTempErrorDialog(screen.getContext(), jObjError.getString("MessageDetail"));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AuthcodeOD> call, Throwable t) {
                    ViewUtil.showTempErrorDialog(screen.getContext(), t.getMessage());
                }
            });
        }
    }


    private void callPeopleNetTimeCardApi() {
        // Asks for the time card of this request's date and id after a processed punch-out.
        PeopleNetServer.getPeopleNetInterface().timeCard(request.getRequestDateString(), String.valueOf(request.getRequestId()),
                false).enqueue(new Callback<TcView>() {
            @Override
            public void onResponse(Call<TcView> call, Response<TcView> response) {
                if (response.isSuccessful()) {
                    TcView tcView = response.body();
                    String newline = System.getProperty("line.separator");

                    // Only the first summary entry is used.
                    InlineResponse2003Summary summary = (InlineResponse2003Summary) tcView.getSummary()
                            .get(0);
                    // Built as HTML with line breaks and a bold total. Base time comes from the
                    // request, while overtime, double time and total are taken from the summary as
                    // milliseconds.
                    String totalTime = "Shift ID " + request.getRequestId() + "<br>" +
                            "Base Time " + request.getDurationString() + "<br>" +
                            "Over Time " + ViewUtil.createDurationStringFromMillis((long) summary.getOT()) + "<br>" +
                            "Double Time " + ViewUtil.createDurationStringFromMillis((long) summary.getDT()) +
                            "<br><b>Total Time " + ViewUtil.createDurationStringFromMillis((long) summary.getTotal()) + "</b>";

                    ViewUtil.showConfirmationMessage(LanguageManager.getInstance().getString(R.string.alert_popup_success), totalTime,
                            LanguageManager.getInstance().getString(R.string.alert_popup_OK), null, new ViewUtil.DialogChoiceListener() {
                                @Override
                                public void onOkClicked() {
                                    screen.reviewAndClose(request);
                                }

                                @Override
                                public void onCancelClicked() {
                                    screen.reviewAndClose(request);
                                }
                            }, screen.getContext(), false);
                } else if (response.errorBody() != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        ViewUtil.showTempErrorDialog(screen.getContext(), jObjError.getString("MessageDetail"));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<TcView> call, Throwable t) {
                // A network failure here still closes the review, because the punch-out already
                // succeeded. A non-success response only shows the error and leaves the screen
                // open.
                screen.reviewAndClose(request);
            }
        });
    }

    /**
     * Makes room at the front. For example, an attribute with order 2 becomes 4 so that the two
     * new entries can sit at order 1. service_total_time keeps its order.
     */
    private void increaseOrderOfExistingAttributes() {
        for (Attribute attribute : request.getActionAttributes().getAllAttributes()) {
            if (!attribute.getName().equals("service_total_time")) {
                attribute.setOrder(attribute.getOrder() + 2);
            }
        }
    }

    private void addTotalBreakTimeToRequestActionAttributes() {
        List<Attribute> requestAttributes = request.getActionAttributes().getAllAttributes();
        // The presence check stops a second copy when the same request is reviewed again. If there
        // is no service_total_time attribute, nothing is added.
        if (containsAttribute(requestAttributes, "total_break")) {
            return;
        }

        for (Attribute attribute : requestAttributes) {
            if (attribute.getName().equals("service_total_time")) {
                // Cloned from the total-time attribute with a negative id, so it matches no server
                // attribute. The name, label, flags and order are then overwritten.
                Attribute totalBreakAttribute = attribute.copy();
                totalBreakAttribute.setName("total_break");
                totalBreakAttribute.setAttributeId(-9);
                String displayName = LanguageManager.getInstance().getString("total_break_label");
                totalBreakAttribute.setDisplayName(displayName);
                TypeFlags typeFlags = new TypeFlags(0, true, true, true);
                totalBreakAttribute.setTypeFlags(typeFlags);
                totalBreakAttribute.setOrder(1);
                requestAttributes.add(totalBreakAttribute);
                request.setActionAttributeList(requestAttributes);
                // Leaving the loop right after the add also stops iterating over the list that was
                // just changed.
                break;
            }
        }
    }

    private void addTotalTimeToRequestActionAttributes() {
        List<Attribute> requestAttributes = request.getActionAttributes().getAllAttributes();
        // Same steps as the total-break attribute, but with the name total_time and id -8.
        if (containsAttribute(requestAttributes, "total_time")) {
            return;
        }

        for (Attribute attribute : requestAttributes) {
            if (attribute.getName().equals("service_total_time")) {
                Attribute totalBreakAttribute = attribute.copy();
                totalBreakAttribute.setName("total_time");
                totalBreakAttribute.setAttributeId(-8);
                String displayName = LanguageManager.getInstance().getString("total_time_label");
                totalBreakAttribute.setDisplayName(displayName);
                TypeFlags typeFlags = new TypeFlags(0, true, true, true);
                totalBreakAttribute.setTypeFlags(typeFlags);
                totalBreakAttribute.setOrder(1);
                requestAttributes.add(totalBreakAttribute);
                request.setActionAttributeList(requestAttributes);
                break;
            }
        }
    }

    /**
     * The name check ignores case, while the other lookups on these attribute names use exact
     * equals.
     */
    private boolean containsAttribute(List<Attribute> attributeList, String attributeName) {
        for (Attribute attribute : attributeList) {
            if (attribute.getName().equalsIgnoreCase(attributeName)) {
                return true;
            }
        }

        return false;
    }

    public DynamicFieldManager getDynamicFieldManager() {
        return dynamicFieldManager;
    }

    /**
     * Default values are in minutes. Each count is also written as the field's max.
     */
    private void addDefaultTimesToDynamicFields(List<DynamicField> dynamicFields) {
        for (DynamicField dynamicField : dynamicFields) {
            if (dynamicField.getName().equals("service_total_time")) {
                CountDynamicField countDynamicField = ((CountDynamicField) dynamicField);
                LocalDateTime checkinDatetime = request.getCheckInDateTime();
                Date endDate = new Date();
                endDate.setTime(System.currentTimeMillis());

                if (request.isCheckinDateSetManually()) {
                    checkinDatetime = request.getLocalCheckInDateTime().toLocalDateTime();
                }
                if (request.isCheckoutDateSetManually()) {
                    endDate.setTime(request.getLocalCheckoutDateTime().getMillis());
                }

                // Minutes from check-in, or from the hand-set local check-in, up to now, or up to
                // the hand-set checkout, minus the break, with partial minutes truncated. For
                // example, 08:00 to 12:45 with a 30-minute break gives 285 - 30 = 255.
                int timeWorked = (int) ((endDate.getTime() - checkinDatetime.toDate().getTime()) / (60 * 1000))
                        - (int) request.getBreakTime();
                countDynamicField.setCount(timeWorked);
                countDynamicField.setMax(timeWorked);
                // The auto-checkout message uses this number.
                setDefaultTimeWorked(timeWorked);
            }
            if (dynamicField.getName().equals("total_break")) {
                CountDynamicField countDynamicField = ((CountDynamicField) dynamicField);
                // The break minutes as stored on the request.
                int timeBreak = (int) request.getBreakTime();
                countDynamicField.setCount(timeBreak);
                countDynamicField.setMax(timeBreak);
            }

            if (dynamicField.getName().equals("total_time")) {
                CountDynamicField countDynamicField = ((CountDynamicField) dynamicField);
                LocalDateTime checkinDatetime = request.getCheckInDateTime();
                Date endDate = new Date();
                endDate.setTime(System.currentTimeMillis());
                // Elapsed minutes from the stored check-in to now, with no break deducted and no
                // hand-set dates applied. For example, 08:00 to 12:45 gives 285.
                int totalTime = (int) ((endDate.getTime() - checkinDatetime.toDate().getTime()) / (60 * 1000));
                countDynamicField.setCount(totalTime);
                countDynamicField.setMax(totalTime);
            }
        }
    }

}
