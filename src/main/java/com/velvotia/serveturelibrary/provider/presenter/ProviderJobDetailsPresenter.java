/*
 * Drives a provider's job-details screen. It loads one request from the server, keeps its check-in
 * and break state, and turns each button tap into a server call, a dialog or a screen change. The
 * constructor starts three independent async steps: a location-client connection, a
 * request-details fetch, and a fetch of the decline and cancel reason attributes. The details
 * callback stores the request, updates the break buttons and resolves a contact phone. Check-in
 * and break toggles go either through the PeopleNetServer punch API, which authorizes first when
 * no auth code is held, or through the main server's break endpoint. Rx subscriptions share one
 * CompositeDisposable that is cleared when the screen detaches.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.model.LatLng;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent;
import com.velvotia.serveturelibrary.eventBus.provider.ChangeTabEvent;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.JobRequestRequeueObject;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.RealmAttribute;
import com.velvotia.serveturelibrary.model.RealmAttributeList;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.ServerModelRequest;
import com.velvotia.serveturelibrary.model.peoplenet.AuthcodeOD;
import com.velvotia.serveturelibrary.model.peoplenet.Break;
import com.velvotia.serveturelibrary.model.peoplenet.PunchOD;
import com.velvotia.serveturelibrary.model.peoplenet.PunchResponse;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.CancelRequestAction;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.server.PeopleNetServer;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.AppConfigKt;
import com.velvotia.serveturelibrary.util.AppName;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.DebugHelpersKt;
import com.velvotia.serveturelibrary.util.FirebaseEventLogger;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.LocationUtil;
import com.velvotia.serveturelibrary.util.ModelUtil;
import com.velvotia.serveturelibrary.util.TimeUtil;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogChoiceListener so that worknCheckIn can pass the presenter itself as the
 * listener of its check-in dialogs. When that dialog is confirmed, onOkClicked below logs the
 * press and asks the screen to check in. The presenter is built with a request id and the
 * launching Intent, and it reads the Intent's extras once, in the constructor.
 */
public class ProviderJobDetailsPresenter extends Presenter<IProviderJobDetailsScreen,Void> implements ViewUtil.DialogChoiceListener {

    public static final int REQUEST_CHECK_SETTINGS = 8008;
    /**
     * Filled by fetchAttributes from realm 13 and used as the cancel reason. It stays null until
     * that call succeeds, so each cancel path below checks it for null before reading its choices
     * or name.
     */
    private Attribute cancelReasonAttribute;
    /**
     * Filled by fetchAttributes from realm 5. Here it only decides whether a comment or a list
     * choice is required, together with the cancel attribute.
     */
    private Attribute declineReasonAttribute;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Null until the first details response arrives. It is only ever written through setRequest,
     * so that the PeopleNet break record is captured from it.
     */
    private Request request;
    private int requestId;
    /**
     * Comes from the request itself, from an "admin_phone" realm attribute, or from
     * getProfileDetails. sendSMS and callRequester show a toast while it is null, and
     * getProfileDetails returns early once it is set.
     */
    private String requesterPhone;
    /**
     * Last known position. isProviderInRange overwrites it with the location saved by
     * LocationUtil, and the fused-location callbacks overwrite it whenever they get a non-null
     * fix. The PeopleNet punch-in reuses the previous value when the fused client returns none.
     */
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequestHighAccuracy;
    private LocationRequest mLocationRequestBalancedPowerAccuracy;
    /**
     * Meters from the provider to the request, written by isProviderInRange. It is passed to
     * startRangeAlertActivity in WARNING mode, so it must be computed before that call, as
     * handleCheckInClick does.
     */
    private double distance;

    /**
     * Used by worknCheckIn as the cut-off between the "early check-in" confirmation and the plain
     * confirmation.
     */
    private int mOneHour = 3600 * 1000; //60mins * 60sec * 1000ms
    /**
     * True when the screen was opened from a push or a deep link. navigateBack then posts a tab
     * change before closing.
     */
    private boolean isFromPush;
    /**
     * Keeps the last processed PeopleNet punch-in response. It is stored only after the UI refresh
     * in the success callback.
     */
    private PunchResponse punchResponse = null;
    /**
     * Read from DataManager under "authcode" at construction and replaced after authorization. An
     * empty value makes the PeopleNet check-in and break flows authorize before they punch.
     */
    private String mAuthCode = null;
    /**
     * PeopleNet break record, taken once from the first PeopleNet request passed to setRequest.
     * callPeopleNetBreakApi then changes it locally with goOnBreak and endBreak. It stays null for
     * other requests.
     */
    private Break mBreak = null;
    /**
     * Collects the Rx subscriptions started here. clear() in detachScreen disposes them but keeps
     * the container usable, so later subscriptions can still be added.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public ProviderJobDetailsPresenter(IProviderJobDetailsScreen screen,int requestId, Intent intent) {
        super(screen,null);

        // Shared by the PeopleNet punch-in and break calls. callVelvotiaBreakAPI builds its own
        // client instead.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(screen.getContext());
        mAuthCode = DataManager.stringValueWithKey("authcode");
        initGoogleApiClient();
        // The inner call is the default of the outer one, so "is_from_push" wins when present.
        // "deep_link" is read only when it is absent, and false is used when neither extra is
        // there.
        isFromPush = intent.getBooleanExtra("is_from_push", intent.getBooleanExtra("deep_link", false));
        // Must be assigned before updateRequestDetails below, because that call builds its request
        // body from this field.
        this.requestId = requestId;
        screen.setCurrentRequestIdToApplication(requestId);
        // This fetch and fetchAttributes run concurrently, so the request and the reason
        // attributes can arrive in either order. The cancel flows tolerate null attributes and
        // fall back to cancelling without a reason.
        updateRequestDetails(intent);

        screen.showLoadingBar();
        fetchAttributes();
    }

    /**
     * Only subscriptions added to the shared container are cancelled here. The callbacks of
     * enqueued Retrofit calls, used by several methods below, are not tracked by it.
     */
    @Override
    public void detachScreen() {
        super.detachScreen();
        if (disposable != null) {
            disposable.clear();
        }
    }

    /**
     * Brings the break button, the check-out button and the time-worked display in line with the
     * current break state. Only active requests are affected. For PeopleNet check-in requests
     * nothing changes until mBreak is set. Being on break disables check-out and hides time
     * worked, and not being on break reverses both.
     */
    public void checkIfRequestIsPaused() {
        if (request != null) {

            // A PeopleNet shift's break state is its mBreak; other shifts use the mobile-break flag.
            if (request.isPeopleNetCheckIn() && request.getStatusType() == Request.ACTIVE) {
                if(mBreak != null){
                 screen.setBreakButtonVisibility(View.VISIBLE);
                if(mBreak.isOnBreak()){
                    screen.disableCheckOutButton();
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_return_from_break));
                    screen.hideTimeWorked();
                }else {
                    screen.enableCheckOutButton();
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_go_on_break));
                    screen.showTimeWorked();
                }
             }
            } else if(request.isMobileBreak() && request.getStatusType() == Request.ACTIVE) {
                screen.setBreakButtonVisibility(View.VISIBLE);
                // Any non-null onBreak value counts as being on break. callVelvotiaBreakAPI sets
                // that value when a break starts and clears it when the break ends.
                if(request.getOnBreak() != null) {
                    screen.disableCheckOutButton();
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_return_from_break));
                    screen.hideTimeWorked();
                } else {
                    screen.enableCheckOutButton();
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_go_on_break));
                    screen.showTimeWorked();
                }
            }
        }
    }

    /**
     * Prepares a high-accuracy and a balanced-power location request, then builds and connects a
     * GoogleApiClient. Once connected, it asks the settings API to check both requests.
     * isProviderInRange only tests that this client object exists, not that it has connected.
     */
    private void initGoogleApiClient() {

        mLocationRequestHighAccuracy = new LocationRequest();
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequestBalancedPowerAccuracy = new LocationRequest();
        mLocationRequestBalancedPowerAccuracy.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        mGoogleApiClient = new GoogleApiClient.Builder(screen.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(mLocationRequestHighAccuracy)
                                .addLocationRequest(mLocationRequestBalancedPowerAccuracy);

                        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
                        // the settings check result is not acted on
                        result.setResultCallback(result1 -> {
                        });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(connectionResult -> {
                })
                .build();

        // The connection is asynchronous, so onConnected runs some time after the constructor
        // returns.
        mGoogleApiClient.connect();
    }

    /**
     * Chooses the contact phone. The request's own mobile number is used when present. Otherwise
     * an "admin_phone" attribute is fetched from realm 3 for the current marketplace. The contact
     * button is enabled only when a number is found. Network errors are only printed and leave the
     * button as it was.
     */
    private void checkForRequesterPhone(Request requestData){
        // Check if request json contains requester phone no or not.

        if(requestData.getRequesterMobilePhone() == null) {
        HashMap<String, Object> bodyData = new HashMap<>();
        List<RealmAttribute> list = new ArrayList<>();
        list.add(new RealmAttribute(3));
        bodyData.put("realm_list", list);
          // The selected marketplace wins over the default one. When neither is configured, 0 is
          // sent as marketplace_id.
          int marketplaceId = 0;
          if (Config.getInstance().getSelectedMarketplace() != null) {
            marketplaceId = Config.getInstance().getSelectedMarketplace().market_place_id;
          } else if (Config.getInstance().getDefaultMarketplace() != null) {
            marketplaceId = Config.getInstance().getDefaultMarketplace().market_place_id;
          }
        bodyData.put("marketplace_id", marketplaceId);

        Disposable disposable = Server.getInstance().getRealmAttributes(UserAuth.getAuthToken(screen.getContext()), bodyData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRealmAttributeResponse -> {
                    if (getRealmAttributeResponse.isSuccess()) {
                        // A successful response without an "admin_phone" entry hides the contact
                        // option, just as an unsuccessful response does.
                        if (getRealmAttributeResponse.getByName("admin_phone") != null) {
                            requesterPhone = getRealmAttributeResponse.getByName("admin_phone").getValueText();
                            screen.setContactButton(true);
                        }else{
                            screen.setContactButton(false);
                        }

                    } else {
                        screen.setContactButton(false);
                    }
                }, e -> {
                    e.printStackTrace();
                });
        // Added to the shared container so that detaching the screen cancels the lookup.
        this.disposable.add(disposable);
    } else {
            requesterPhone = requestData.getRequesterMobilePhone();
            screen.setContactButton(true);
        }
    }

    /**
     * Looks up a "mobile_phone" profile entry only while no phone is known. A userId of 0 puts
     * only request_id in the body and makes no call, and a negative id makes no call at all. For a
     * positive id, for example 42, the body is {request_id: 42, user_id: 42}. The scan stops at
     * the first "mobile_phone" entry even when its value is JSON null, and failures are ignored.
     */
    public void getProfileDetails(int userId){
        if(requesterPhone != null ){
            return;
        }
        Map<String,Integer> bodyMap = new HashMap<>();
        if(userId>= 0) {
            bodyMap.put("request_id",userId);
        }
        if(userId>0){
            bodyMap.put("user_id", userId);
            Call<ProfileInfoResponse> call = Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.getContext()), bodyMap);
            call.enqueue(new Callback<ProfileInfoResponse>() {
                @Override
                public void onResponse(Call<ProfileInfoResponse> call, Response<ProfileInfoResponse> response) {
                    if (response.isSuccessful()) {

                        List<ProfileInfo> profileResults = response.body().getProfileInfo();
                        if(profileResults != null){
                            for (ProfileInfo profileInfo: profileResults){
                                Log.d("ProfileInfo",profileInfo.getName());
                                if(profileInfo.getName().equals("mobile_phone")){
                                    if(!profileInfo.getData().isJsonNull()){
                                        requesterPhone = profileInfo.getData().getAsString();
                                    }
                                    break;
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileInfoResponse> call, Throwable t) {

                }
            });

        }
    }

    /**
     * Refetches the request and stores it through setRequest. When the fresh request has an
     * interpreter and is committed or active, it authorizes with PeopleNet using the caller's
     * callback. In every other case, including failures, the callback is never run.
     */
    private void updateRequestData(int requestId, PeopleNetCallback peopleNetCallback){

        Call<ServerModelRequest> servercall = Server.getInstance().getRequestDetails(UserAuth.getAuthToken(screen.getContext()), ModelUtil.getMapBody(requestId));
        servercall.enqueue(new Callback<ServerModelRequest>() {
            @Override
            public void onResponse(Call<ServerModelRequest> call, Response<ServerModelRequest> response) {
                if (response.isSuccessful()) {
                    Request request = response.body().createRequest();
                    setRequest(request);

                    if(request != null && request.getInterpreter() != null && (request.getStatusType()== Request.COMMITTED || request.getStatusType() == Request.ACTIVE)) {
                        authorizePeopleNetApi(request,peopleNetCallback);
                    }

                } else {
                    if (response.errorBody() != null)
                        Log.e("ProviderJobDetails", response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ServerModelRequest> call, Throwable t) {
                Log.e("ProviderJobDetails", t.getMessage());
            }
        });
    }

    /**
     * Fetches the request for requestId. On success it stores the request, starts check-in if
     * asked to, refreshes the break UI and resolves the phone, in that order. The Intent is read
     * only for its "action" extra, so callers that pass a blank Intent get only the refresh.
     * Failures are only logged.
     */
    private void updateRequestDetails(Intent intent) {

        Call<ServerModelRequest> servercall = Server.getInstance().getRequestDetails(UserAuth.getAuthToken(screen.getContext()), ModelUtil.getMapBody(requestId));
        servercall.enqueue(new Callback<ServerModelRequest>() {
            @Override
            public void onResponse(Call<ServerModelRequest> call, Response<ServerModelRequest> response) {
                if (response.isSuccessful()) {
                    Request request = response.body().createRequest();
                    setRequest(request);
                    // hasExtra is checked first because getStringExtra returns null for a missing
                    // key, and equals would then throw.
                    if (intent.hasExtra("action") && intent.getStringExtra("action").equals("checkin_notification")) {
                        handleCheckInClick();
                    }
                    //add visibility of job order break button here
                    //check if the request is for job and if the status is IN PROGRESS add the break button, and if ON BREAK, disable checkout
                    checkIfRequestIsPaused();
                    checkForRequesterPhone(request);

                } else {
                    if (response.errorBody() != null)
                        Log.e("ProviderJobDetails", response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<ServerModelRequest> call, Throwable t) {
                Log.e("ProviderJobDetails", t.getMessage());
            }
        });
    }

    /**
     * Posts a tab change before closing. An interest or waiting-decision request sends
     * ChangeTabEvent(0, 1, 1) when applied and (0, 1, 0) otherwise. Any other request opened from
     * a push or deep link sends (1, 0, 0). Everything else closes without an event.
     */
    public void navigateBack(){

        if(this.request!= null) {
            if (this.request.getStatusType() == Request.INTEREST || this.request.getStatusType() == Request.WAITING_DECISION){
                EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, (this.request.isApplied()) ? 1 : 0));
            }
            else if (isFromPush) {
                EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(1, 0, 0));
            }
        }
        screen.close();
    }

    public int getRequestId() {
        return requestId;
    }

    public Request getRequest() {
        return request;
    }
    /**
     * mBreak is captured only once, from the first PeopleNet request. Later refreshes therefore do
     * not overwrite the break state that callPeopleNetBreakApi changes locally. The request
     * reference is always replaced, even with null.
     */
    public void setRequest(Request request) {
        if (request!= null && mBreak==null && request.isPeopleNetCheckIn()) {
            mBreak = request.getBreak();
        }
        this.request = request;
    }

    /**
     * Stores the newer copy first, so that the redraw and any later action use the same object.
     */
    public void onSingleRequestUpdated(Request updatedRequest) {
        setRequest(updatedRequest);
        screen.updateUI(updatedRequest);

    }

    /**
     * Reacts only when the removed id is the one this screen shows. Removals of other requests are
     * ignored.
     */
    public void onRequestRemoved(int removedRequestId) {
        if (requestId == removedRequestId) {
            screen.showRequestCanceledAlertDialog();
        }
    }

    /**
     * Counts the acceptance first, then either follows the saved calendar choice or asks once with
     * a two-item dialog and saves the answer. Calendar id 1 is both the id written and the default
     * read. The rating prompt follows on either path; in the dialog path it waits until an item is
     * picked.
     */
    public void addRequestToCalendar(Request request){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getContext());
        increaseJobAcceptanceCount();
        // contains, rather than the stored value, decides whether the user has already been asked.
        // A stored false still skips the dialog.
        if(prefs.contains("save_to_calendar")) {
            if (prefs.getBoolean("save_to_calendar", false)) {
                request.addToCalendar(prefs.getInt("save_calendar_id",1),screen.getContext());
            }
            showRatingIfNeeded();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());
            builder.setTitle("Save Jobs To Calendar");

            builder.setItems(new CharSequence[]
                            {"Yes, save jobs to my calendar", "No, don't save jobs to my calendar"},
                    (dialog, which) -> {
                        // which is the index of the tapped item, and 0 is the first, "Yes" entry.
                        if(which ==0){
                            SharedPreferences.Editor sharedPrefs = prefs.edit();
                            sharedPrefs.putBoolean("save_to_calendar", true);
                            sharedPrefs.putInt("save_calendar_id",1);
                            // commit writes synchronously, so the choice is stored before the
                            // calendar entry is added and before showRatingIfNeeded reads the
                            // preferences.
                            sharedPrefs.commit();
                            request.addToCalendar(1,screen.getContext());
                        }else{
                            SharedPreferences.Editor sharedPrefs = prefs.edit();
                            sharedPrefs.putBoolean("save_to_calendar", false);
                            sharedPrefs.commit();
                        }
                        showRatingIfNeeded();
                    });

            AlertDialog ad = builder.create();
            ad.show();
        }
    }

    /**
     * Prompts for a store rating after the first accepted job, whatever the saved status. After
     * that it prompts at every multiple of 7, but only while the status is "rate_later". For
     * example, count 7 prompts after "Ask later" but not after "never_rate" or "already_rated".
     * Count 0 cannot trigger it here, because the count is raised before this runs.
     */
    private void showRatingIfNeeded(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getContext());
        // The key must be spelled exactly as in increaseJobAcceptanceCount, or the count read here
        // stays 0.
        int acceptedJobCount = prefs.getInt("accpeted_job_count",0);
        String rateStatus = prefs.getString("app_rating_status","not_rated");
        if(acceptedJobCount == 1 || (acceptedJobCount %7 == 0 && rateStatus.equals("rate_later"))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.getContext());
            builder.setTitle(LanguageManager.getInstance().getString(R.string.rating_popup_title));
            builder.setMessage(LanguageManager.getInstance().getString(R.string.rating_popup_body));

            builder.setNegativeButton(LanguageManager.getInstance().getString(R.string.rating_popup_never_ask_again), (dialog, which) -> {

                SharedPreferences.Editor sharedPrefs = prefs.edit();
                sharedPrefs.putString("app_rating_status", "never_rate");
                sharedPrefs.apply();

            });
            builder.setPositiveButton(LanguageManager.getInstance().getString(R.string.rating_popup_rate), (dialog, which) -> {

                SharedPreferences.Editor sharedPrefs = prefs.edit();
                sharedPrefs.putString("app_rating_status", "already_rated");
                sharedPrefs.apply();

                // Tries the store app's market URI first. If no activity can handle it,
                // ActivityNotFoundException is caught and the web listing is opened instead.
                final String app_package = ((IProviderJobDetailsScreen)screen).getContext().getPackageName();
                try {
                    ((IProviderJobDetailsScreen)screen).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)));
                } catch (ActivityNotFoundException anfe) {
                    ((IProviderJobDetailsScreen)screen).startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + app_package)));
                }
            });
            builder.setNeutralButton(LanguageManager.getInstance().getString(R.string.rating_popup_ask_later), (dialog, which) -> {
                SharedPreferences.Editor sharedPrefs = prefs.edit();
                sharedPrefs.putString("app_rating_status", "rate_later");
                sharedPrefs.apply();
            });
            AlertDialog ad = builder.create();
            ad.show();

        }
    }

    /**
     * Read, add one, write. commit is synchronous, so showRatingIfNeeded, which
     * addRequestToCalendar calls afterwards, already sees the new count.
     */
    public void increaseJobAcceptanceCount(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getContext());
        int acceptedJobCount = prefs.getInt("accpeted_job_count",0);
        SharedPreferences.Editor sharedPrefs = prefs.edit();
        sharedPrefs.putInt("accpeted_job_count",(acceptedJobCount+1));
        sharedPrefs.commit();
    }

    /**
     * Asks the server to requeue this single request. Only a successful body removes the calendar
     * entry, drops the request from the screen's service list and closes the screen. A failure
     * message or an HTTP error body is shown in a dialog, and transport failures show nothing.
     */
    private void requeueRequest() {
        Map<String, Integer> cancelMap = new HashMap<>();
        cancelMap.put("request_id", requestId);

        Call<BaseResponse> call = Server.getInstance().requeueServiceRequest(UserAuth.getAuthToken(screen.getContext()), cancelMap);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        request.removeFromCalendar(screen.getContext());
                        screen.removeRequestFromService(requestId);
                        screen.close();
                    } else if (response.body().getMessage() != null) {
                        ViewUtil.showTempErrorDialog(screen.getContext(), response.body().getMessage());
                    }
                } else if (response.errorBody() != null) {
                    ViewUtil.showErrorBodyMessage(screen.getContext(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) { }
        });
    }

    /**
     * Builds the completion payload and sends it to one of two endpoints. The reason is attached
     * in this order: a non-empty comment, else the chosen list item, else an empty resolution when
     * the reason is optional. A required reason with neither attaches nothing. For example, a
     * comment plus a choice sends only the comment. Both branches remove the calendar entry and
     * post a session refresh on success.
     */
    private void cancelRequest(Attribute attribute, ListChoice choice, String comment, Boolean isOneShift, Boolean isRequired) {
        ServiceRequestCompletion serviceRequestCompletion = new ServiceRequestCompletion();
        if (attribute != null) {
            if (comment != null && !comment.isEmpty()) {
                serviceRequestCompletion.setCancelComment(comment, attribute.getAttributeId(),attribute.getName());
            } else if (choice != null){
                serviceRequestCompletion.setResolvedAttributes(choice, attribute.getAttributeId(), attribute.getName());
            } else if (!isRequired){
                serviceRequestCompletion.setResolvedAttributes(null, attribute.getAttributeId(), attribute.getName());
            }
        }
        Disposable disposable;
        // All-shift cancels send the provider, job and job-instance ids to the job endpoint and
        // report back by job instance. Single-shift cancels, below, mark the request cancelled by
        // its id and report back with the whole request.
        if(!isOneShift) {
            serviceRequestCompletion.setProviderId(request.getProviderId());
            serviceRequestCompletion.setJobId(request.getJobId());
            serviceRequestCompletion.setJobInstance(request.getJobInstanceId());
            disposable = Server.getInstance().cancelBundledAndUnbundledJobs(UserAuth.getAuthToken(screen.getContext()), serviceRequestCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(completeJobResponse -> {
                        if (completeJobResponse.body()!= null && completeJobResponse.body().isSuccess()) {
                            request.removeFromCalendar(screen.getContext());
                            updateSessionList();
                            screen.onJobOrderCancelled(request.getJobInstanceId());
                        } else {
                            if (completeJobResponse.body() != null && completeJobResponse.body().getMessage() != null) {
                                ViewUtil.showTempErrorDialog(screen.getContext(), completeJobResponse.body().getMessage());
                            }
                        }
                    }, e -> {
                        e.printStackTrace();
                        ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage());
                    });
        } else {
            serviceRequestCompletion.setRequestId(requestId);
            serviceRequestCompletion.setCancelled();
            disposable = Server.getInstance().completeServiceRequest(UserAuth.getAuthToken(screen.getContext()), serviceRequestCompletion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(completeJobResponse -> {
                        if (completeJobResponse.body()!= null && completeJobResponse.body().isSuccess()) {
                            request.removeFromCalendar(screen.getContext());
                            updateSessionList();
                            screen.onRequestCancelled(request);
                        } else {
                            if (completeJobResponse.body() != null && completeJobResponse.body().getMessage() != null) {
                                ViewUtil.showTempErrorDialog(screen.getContext(), completeJobResponse.body().getMessage());
                            }
                        }
                    }, e -> {
                        e.printStackTrace();
                        ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage());
                    });

        }
        // One assignment covers both branches, so the subscription is always tracked for
        // detachScreen.
        this.disposable.add(disposable);
    }

    /**
     * Posts a single all-sessions refresh event, so that other lists reload after a cancel.
     */
    private void updateSessionList(){
        RefreshDataEvent  allSessionEvent = new RefreshDataEvent();
        allSessionEvent.setTypeAllSessions();
        ArrayList<RefreshDataEvent> events = new ArrayList<>(Arrays.asList(allSessionEvent));
        EventBus.Companion.getInstance().putRefreshDataEvent(events);
    }


    /**
     * Opens the default SMS handler for the known phone. Without a phone it shows a toast.
     */
    public void sendSMS(){
        if(requesterPhone != null ){
            Uri smsUri = Uri.parse("sms:" + requesterPhone);
            Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
            screen.getContext().startActivity(intent);
        }else {
            Toast.makeText(screen.getContext(),"No Phone Number for this Requester",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs the CALL_PHONE permission. Without it, this only asks the screen to request the
     * permission and the user must tap again. On a device with no telephony radio it posts an
     * in-app message with the number instead of dialling. Otherwise ACTION_CALL dials directly.
     */
    public void callRequester() {
        {
            if (ActivityCompat.checkSelfPermission(screen.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                if (requesterPhone != null) {

                    TelephonyManager telephonyManager = ((TelephonyManager) screen.getContext().getSystemService(
                            Context.TELEPHONY_SERVICE));
                    // PHONE_TYPE_NONE is reported by devices without voice telephony, where
                    // ACTION_CALL cannot place a call.
                    if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                        if (DataManager.getAppContext()!= null) {
                            DataManager.getAppContext().createInAppPushMessage("", "To call " + request.getRequesterFirstName() + ", dial " + requesterPhone, null);
                        }
                    }else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:"+requesterPhone));
                        screen.getContext().startActivity(intent);
                    }
                }else {
                    Toast.makeText(screen.getContext(),"No Phone Number for this Requester",Toast.LENGTH_LONG).show();
                }
            } else {
                screen.requestCallPermission();
            }
        }
    }

    /**
     * Starts the activity from DataManager's context rather than an activity, and Android requires
     * FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public void showDirectionsWithGoogleMaps() {
        if (request != null) {
            LatLng latLng = request.getLatLng();
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, LocationUtil.googleMapsAddressUrl(latLng));
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DataManager.getContext().startActivity(mapIntent);
        }
    }

    /**
     * The configured GPS-warning mode picks the check-in gate. "OFF" checks in directly. "STOP"
     * needs location permission and services, then requires being within range, and otherwise only
     * offers to call the requester. "WARNING" allows check-in without location, but sends
     * out-of-range providers to the range-alert screen with the measured distance. Any other mode
     * does nothing.
     */
    public void handleCheckInClick() {
        switch (DataManager.configInfo.getCheckinGpsWarning()){
            case "OFF":
                checkIn(false);
                break;
            case "STOP":
                if (!LocationUtil.checkLocationPermission(screen.getContext()) || !LocationUtil.checkLocationServices(screen.getContext())){
                    ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.alert_no_location_service_turn_on),
                            LanguageManager.getInstance().getString(R.string.alert_popup_settings),
                            LanguageManager.getInstance().getString(R.string.cancel),
                            new ViewUtil.DialogChoiceListener() {
                                @Override
                                public void onOkClicked() {
                                    LocationUtil.navigateToAppSettings(screen.getContext());
                                }

                                @Override
                                public void onCancelClicked() {
                                }
                            }, screen.getContext(),false);
                }else {
                    if (isProviderInRange()) {
                        checkIn(false);
                    }else {
                        // OK here calls the requester rather than checking in, so a STOP-mode
                        // provider outside the radius cannot check in from this dialog.
                        ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.alert_location_stop_message, requesterPhone),
                                "OK",
                                LanguageManager.getInstance().getString(R.string.cancel),
                                new ViewUtil.DialogChoiceListener() {
                                    @Override
                                    public void onOkClicked() {
                                        callRequester();
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                }, screen.getContext(),false);
                    }
                }
                break;
            case "WARNING":
                if (!LocationUtil.hasBothLocationServicesAndPermission(screen.getContext())){
                    ViewUtil.showConfirmationMessage(null,
                            LanguageManager.getInstance().getString(R.string.alert_popup_checkin_location_message),
                            LanguageManager.getInstance().getString(R.string.alert_popup_checkin),
                            LanguageManager.getInstance().getString(R.string.alert_popup_settings),
                            new ViewUtil.DialogChoiceListener() {
                                // Here the positive button checks in anyway and the negative one
                                // opens settings. The STOP dialog above uses the positive button
                                // for settings instead.
                                @Override
                                public void onOkClicked() {
                                    checkIn(false);
                                }

                                @Override
                                public void onCancelClicked() {
                                    LocationUtil.navigateToAppSettings(screen.getContext());
                                }
                            }, screen.getContext(),false);
                }else {
                    //check if is in range
                    if (isProviderInRange()){
                        checkIn(false);
                    }else {
                        screen.startRangeAlertActivity(distance);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the location saved by LocationUtil, stores it in mLastLocation and saves it again. It
     * then compares the distance in meters to the configured radius, inclusive. With radius 200,
     * 200 is in range and 200.5 is not. A request without coordinates counts as in range and
     * leaves the distance unchanged. A missing api client counts as out of range.
     */
    private boolean isProviderInRange() {
        if (mGoogleApiClient != null) {
            Location newlocation = new Location("gps");
            newlocation.setLatitude(LocationUtil.getUserLocation().latitude);
            newlocation.setLongitude(LocationUtil.getUserLocation().longitude);
            mLastLocation = newlocation;
            if (request!= null && request.getLatLng()!= null) {
              LocationUtil.saveUserLocation(mLastLocation);

              distance = LocationUtil.distanceBetweenLocationsInMeters(mLastLocation.getLatitude(),mLastLocation.getLongitude(),request.getLatLng().latitude,request.getLatLng().longitude);
              if (distance <= DataManager.configInfo.getGpsWarningRadius()){
                  return true;
              }else {
                  return false;
              }
            }else {
                return true;
            }
        }
        return false;
    }

  /**
   * Authorizes directly when the request already has an interpreter and is committed or active.
   * When the interpreter is missing, it refetches the request and updateRequestData tries again.
   * An interpreter with any other status does nothing, and the callback never runs.
   */
  public void initPeopleNetApi(PeopleNetCallback peopleNetCallback) {
    if(request!=null && request.getInterpreter()!= null && (request.getStatusType() == Request.COMMITTED || request.getStatusType() == Request.ACTIVE)) {
      authorizePeopleNetApi(request, peopleNetCallback);
    } else if (request!= null && request.getInterpreter() == null) {
      updateRequestData(request.getRequestId(),peopleNetCallback);

    }
  }

  /**
   * When no auth code is held, the punch-in is passed as the authorization callback, so it runs
   * only after authorization succeeds.
   */
  private void peopleNetCheckIn(boolean isSecondCallAttempt, boolean isInWorkn) {

    if(mAuthCode.isEmpty()) {
      initPeopleNetApi(() -> callPeopleNetPunchIn(isSecondCallAttempt, isInWorkn));
    } else {
      callPeopleNetPunchIn(isSecondCallAttempt, isInWorkn);
    }

  }

  /**
   * Takes the last fused location and sends an in-punch ("I") with it to the PeopleNet API.
   * isSecondCallAttempt becomes the geo-warning flag, and checkInGEOAlert passes true through
   * checkIn. A processed response runs the in-app check-in flow when isInWorkn is set and
   * refreshes the break UI. Error responses and HTTP error bodies are shown in dialogs.
   */
  private void callPeopleNetPunchIn(boolean isSecondCallAttempt, boolean isInWorkn) {

        screen.showLoadingBarKeepContent();
        // This if has no braces and governs the whole getLastLocation chain. The else at the end
        // of the method belongs to it.
        if (ActivityCompat.checkSelfPermission(screen.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location != null) {
                        mLastLocation = location;
                    }
                    // Falls back to the previously stored location when the fused client returns
                    // null. The method stops with an alert only when no location was ever
                    // obtained.
                    if (mLastLocation == null) {
                        screen.hideLoadingBar();
                        screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
                        return;
                    }
                    LocationUtil.saveUserLocation(mLastLocation);
                    PunchOD outBound = new PunchOD();
                    outBound.setOnDemandID(String.valueOf(request.getRequestId()));
                    outBound.setPunchDatetime(TimeUtil.getGMTDate());
                    outBound.setPunchType("I");
                    outBound.setPunchSrc("O");
                    outBound.setHasGEOWarning(isSecondCallAttempt);
                    outBound.setLeavingForDayAnswer("N");
                    outBound.setMpeRecordID(-1);
                    outBound.setMpeChoice(null);
                    PeopleNetServer.getPeopleNetInterface().punch(mLastLocation.getLatitude(), mLastLocation.getLongitude(),outBound).enqueue(new Callback<PunchResponse>() {
                      @Override
                      public void onResponse(Call<PunchResponse> call, Response<PunchResponse> response) {
                        if (response.isSuccessful()) {
                          PunchResponse punchResponse = response.body();
                          // Only a processed response continues the check-in. A response that is
                          // neither processed nor an error leaves the loading bar visible.
                          if (punchResponse.getIsProcessed()) {

                            if(isInWorkn) {
                              worknCheckIn();
                            }
                            checkIfRequestIsPaused();
                            ProviderJobDetailsPresenter.this.punchResponse = punchResponse;
                          } else if (punchResponse.getIsError()) {
                            screen.hideLoadingBar();
                            ViewUtil.showMessageDialog(screen.getContext(),punchResponse.getMessageTitle(),punchResponse.getMessageContent());
                          }
                        } else {
                          screen.hideLoadingBar();
                            if (response.errorBody() != null) {
                                try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                ViewUtil.showTempErrorDialog(screen.getContext(), jsonObject.getString("MessageDetail"));
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                      }

                      @Override
                      public void onFailure(Call<PunchResponse> call, Throwable t) {
                        screen.hideLoadingBar();
                      }
                    });


                });
        else {
            screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
        }

  }
  /**
   * Requests a PeopleNet auth code using the request id, the interpreter id, and the user's mobile
   * number and email. On success it clears the PeopleNetServer instance, saves the code under
   * "authcode" and keeps it in mAuthCode, and only then runs the callback. When a code is already
   * held, nothing happens and the callback is not run.
   */
  private void authorizePeopleNetApi(Request request, PeopleNetCallback peopleNetCallback) {
        if(mAuthCode.isEmpty()) {
            screen.showLoadingBarKeepContent();
            Map<String,Object> requestBody = new HashMap<>();
            requestBody.put("onDemandID",request.getRequestId());
            requestBody.put("employeeID", request.getInterpreter().getInterpreterId());
            requestBody.put("mobileNumber", UserAuth.getMobileNumber());
            requestBody.put("email", UserAuth.getEmail());
            PeopleNetServer.getPeopleNetInterface().authorize(requestBody).enqueue(new Callback<AuthcodeOD>() {
                @Override
                public void onResponse(Call<AuthcodeOD> call, Response<AuthcodeOD> response) {
                    if(response.isSuccessful()) {
                        AuthcodeOD authcode = response.body();
                        PeopleNetServer.clearServerInstance();
                        DataManager.putStringValueWithKey("authcode",authcode.getAuthCode());
                        mAuthCode = authcode.getAuthCode();
                        if(peopleNetCallback!=null) {
                            peopleNetCallback.onAuthorized();
                        }
                    } else {
                        screen.hideLoadingBar();
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                ViewUtil.showTempErrorDialog(screen.getContext(), jsonObject.getString("MessageDetail"));
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<AuthcodeOD> call, Throwable t) {
                   screen.hideLoadingBar();
                }
            });
        }
  }

  /**
   * Routes the break toggle, where true starts a break. Mobile-break requests use the main server.
   * PeopleNet check-in requests use the punch API and authorize first when no code is held. A
   * request that is neither does nothing.
   */
  private void takeBreak(boolean isBreakOn){

     if(request.isMobileBreak()){
          callVelvotiaBreakAPI(isBreakOn);
      }
     else if(request.isPeopleNetCheckIn() && mAuthCode.isEmpty()) {
          initPeopleNetApi(() -> callPeopleNetBreakApi(isBreakOn));
     } else if (request.isPeopleNetCheckIn() && !mAuthCode.isEmpty()) {
         callPeopleNetBreakApi(isBreakOn);
     }
  }

  /**
   * Sends a break start or end to the main server with the last location and a UTC timestamp
   * formatted as month, day, year, then hours and minutes. On success it flips the UI, updates the
   * request's local break fields and starts a refetch. A refusal shows the server's message.
   * Missing permission, or no location from the fused client, ends with an alert.
   */
  private void callVelvotiaBreakAPI(boolean isBreakOn){
      screen.showLoadingBarKeepContent();
      FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(screen.getContext());

      if (ActivityCompat.checkSelfPermission(screen.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
          fusedLocationClient.getLastLocation()
                  .addOnSuccessListener(location -> {
                      if (location != null) {
                          mLastLocation = location;

                          SubmitBreakRequest submitBreakRequest;

                          // The last argument is 1 when starting a break and 2 when ending one.
                          submitBreakRequest = new SubmitBreakRequest(requestId,
                                  mLastLocation.getLatitude(),
                                  mLastLocation.getLongitude(),
                                  DateTime.now(DateTimeZone.UTC).toString("MMddyyyy HHmm"),
                                  isBreakOn ? 1 : 2
                          );

                          Disposable disposable = Server.getInstance().submitBreak(UserAuth.getAuthToken(screen.getContext()), submitBreakRequest)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(submitBreakResponse -> {
                                      screen.hideLoadingBar();

                                      if (submitBreakResponse.getSuccess()) {
                                          if(isBreakOn) {
                                              screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_return_from_break));
                                              screen.disableCheckOutButton();
                                              screen.hideTimeWorked();
                                              // Set right away, so isOnBreak and
                                              // handleBreakRequest see the new state before the
                                              // refetch returns.
                                              request.setOnBreak((DateTime.now().toString("yyyy-MM-dd HH:mm")));
                                              updateRequestDetails(new Intent());
                                          } else {
                                              screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_go_on_break));
                                              screen.enableCheckOutButton();
                                              screen.showTimeWorked();
                                              // updateRequestDetails is asynchronous, so the two
                                              // local updates below still happen before its
                                              // response replaces the request.
                                              updateRequestDetails(new Intent());
                                              request.setOnBreak(null);
                                              request.setBreakTime(submitBreakResponse.getRequestBreakTime());

                                          }
                                      } else {
                                          ViewUtil.showAlertDialog(screen.getContext(),
                                                  LanguageManager.getInstance().getString(R.string.alert_popup_warning_title),
                                                  submitBreakResponse.getMessage(),
                                                  LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                                                  null,null,null
                                          );
                                      }
                                  }, e -> {
                                      e.printStackTrace();
                                  });
                          // Inside a lambda, this still refers to the presenter. this.disposable
                          // is therefore the shared container, not the local variable of the same
                          // name.
                          this.disposable.add(disposable);

                      } else {
                          screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
                      }
                  });
      else {
          screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
      }
  }

  /**
   * Sends a PeopleNet punch for the break: an out-punch ("O") starts it and an in-punch ("I") ends
   * it. A processed response shows the server's message, flips the buttons and mBreak, and then
   * saves the break on the request. Missing permission or location hides the loading bar and shows
   * an alert.
   */
  private void callPeopleNetBreakApi(boolean isBreakOn) {

        screen.showLoadingBarKeepContent();

      if (ActivityCompat.checkSelfPermission(screen.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
          screen.hideLoadingBar();
          screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
          return;
      }

      fusedLocationClient.getLastLocation()
      .addOnSuccessListener(location -> {
        if (location != null) {
          mLastLocation = location;
          PunchOD outBound = new PunchOD();
          outBound.setOnDemandID(String.valueOf(request.getRequestId()));
          if(isBreakOn) {
            outBound.setPunchType("O");
          } else {
            outBound.setPunchType("I");
          }
          outBound.setPunchDatetime(TimeUtil.getGMTDate());
          outBound.setPunchSrc("O");
          outBound.setHasGEOWarning(false);
          outBound.setMpeChoice(null);

          PeopleNetServer.getPeopleNetInterface().punch(mLastLocation.getLatitude(), mLastLocation.getLongitude(), outBound).enqueue(new Callback<PunchResponse>() {
            @Override
            public void onResponse(Call<PunchResponse> call, Response<PunchResponse> response) {
              if (response.isSuccessful()) {
                PunchResponse punchResponse = response.body();
                screen.hideLoadingBar();
                if (punchResponse.getIsProcessed()) {
                  ViewUtil.showMessageDialog(screen.getContext(), punchResponse.getMessageTitle(), punchResponse.getMessageContent());
                  if(isBreakOn) {
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_return_from_break));
                    screen.disableCheckOutButton();
                    mBreak.goOnBreak();
                    screen.hideTimeWorked();
                  } else {
                    screen.setBreakButtonText(LanguageManager.getInstance().getString(R.string.btn_go_on_break));
                    screen.enableCheckOutButton();
                    mBreak.endBreak();
                    screen.showTimeWorked();
                  }
                  // Runs only after mBreak has been toggled, so the saved break reflects the new
                  // state.
                  saveBreakStatus();
                } else if (punchResponse.getIsError()) {
                  ViewUtil.showMessageDialog(screen.getContext(), punchResponse.getMessageTitle(), punchResponse.getMessageContent());
                }
              } else {
                screen.hideLoadingBar();
                if (response.errorBody() != null) {
                  try {
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    ViewUtil.showTempErrorDialog(screen.getContext(), jsonObject.getString("MessageDetail"));
                  } catch (IOException | JSONException e) {
                    e.printStackTrace();
                  }
                }
              }
            }

            @Override
            public void onFailure(Call<PunchResponse> call, Throwable t) {
              screen.hideLoadingBar();
            }
          });

        } else {
            screen.hideLoadingBar();
            screen.showAlertDialog(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
        }
      });


  }

  /**
   * Compares the time left until the request's local start with two thresholds. Beyond the
   * configured check-in buffer, given in minutes, the user is only told to wait. Beyond one hour,
   * an early check-in needs confirmation. Otherwise a plain confirmation is shown. For example,
   * with a buffer of 120 and a start 90 minutes away, 5,400,000 ms is not above 7,200,000 but is
   * above 3,600,000, so the early dialog appears.
   */
  private void worknCheckIn() {

        long currentTime = DateTime.now().getMillis();
        long reqDateTime = request.getLocalRequestDateTime().getMillis();
        // Negative once the start time has passed, so late check-ins fall through to the plain
        // confirmation.
        long timeInterval = reqDateTime - currentTime;
        long prefTime = DataManager.configInfo.getCheckinBuffer() * 60 * 1000;


        if (timeInterval > prefTime) {

            ViewUtil.showMessageDialog(screen.getContext(), LanguageManager.getInstance().getString(R.string.checkin_time_alert, ViewUtil.createDurationStringFromMillis(timeInterval)));
        } else if (timeInterval > mOneHour) {
            ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.check_in_early_alert_dialog_message, ViewUtil.createDurationStringFromMillis(timeInterval)),
                    LanguageManager.getInstance().getString(R.string.alert_popup_confirm),
                    LanguageManager.getInstance().getString(R.string.alert_popup_no),
                    this, screen.getContext(), false);
        } else {

            ViewUtil.showConfirmationMessage(null,
                    LanguageManager.getInstance().getString(R.string.provider_job_details_checking_confirm_message),
                    LanguageManager.getInstance().getString(R.string.alert_popup_confirm),
                    LanguageManager.getInstance().getString(R.string.alert_popup_no),
                    this, screen.getContext(), false);

        }
    }

    /**
     * PeopleNet requests punch in through PeopleNet and say whether the in-app check-in flow
     * follows. If the PeopleNet service is off, only a toast is shown. Other requests go straight
     * to worknCheckIn only when they are flagged for it. Requests with neither flag do nothing.
     */
    private void checkIn(boolean isSecondCallAttempt) {

        if (request!= null ) {

            if (request.isPeopleNetCheckIn() && request.isWorknCheckIn()) {

                if (PeopleNetServer.isServiceEnabled()) {
                    peopleNetCheckIn(isSecondCallAttempt, true);
                } else {
                    Toast.makeText(screen.getContext(),"Peoplenet is not initialised!",Toast.LENGTH_SHORT).show();
                }

            } else if (request.isPeopleNetCheckIn() && !request.isWorknCheckIn()) {

                if (PeopleNetServer.isServiceEnabled()) {
                    peopleNetCheckIn(isSecondCallAttempt, false);
                } else {
                    Toast.makeText(screen.getContext(),"Peoplenet is not initialised!",Toast.LENGTH_SHORT).show();
                }

            } else if (!request.isPeopleNetCheckIn() && request.isWorknCheckIn()) {
                worknCheckIn();
            }

        }else {
            Toast.makeText(screen.getContext(), "Something happened, missing request data!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirm handler of worknCheckIn's dialogs. It logs the press and leaves the actual check-in
     * to the screen.
     */
    @Override
    public void onOkClicked() {
      FirebaseEventLogger.logEvent(screen.getContext(), "prov_checkin_press", null);
      screen.checkIn(false);
    }

    @Override
    public void onCancelClicked() {

    }
    /**
     * Decides what a change may do from how far away the start time is. Each action gives start
     * and end hours before the start. The request's own actions take precedence, and the config
     * defaults fill in any that are missing. Requeue is tested first, then cancel, then no action.
     * When none of the windows matches, nothing happens.
     */
    public void changeButtonClicked(boolean isAcceptDecline) {

        CancelRequestAction requeueAction = this.request.getCancelAction("REQUEUE");
        CancelRequestAction cancelAction = this.request.getCancelAction("CANCEL");
        CancelRequestAction noAction = this.request.getCancelAction("NONE");

        if (requeueAction == null) {
            requeueAction = DataManager.configInfo.getCancelAction("REQUEUE");
        }
        if (cancelAction == null) {
            cancelAction = DataManager.configInfo.getCancelAction("CANCEL");
        }
        if (noAction == null) {
            noAction = DataManager.configInfo.getCancelAction("NONE");
        }

        DateTime requeue_right_boundary = this.request.getLocalRequestDateTime().minusHours(requeueAction.getTimeEnd());
        DateTime requeue_left_boundary = this.request.getLocalRequestDateTime().minusHours(requeueAction.getTimeStart());

        DateTime cancel_right_boundary = this.request.getLocalRequestDateTime().minusHours(cancelAction.getTimeEnd());
        DateTime cancel_left_boundary = this.request.getLocalRequestDateTime().minusHours(cancelAction.getTimeStart());

        DateTime noaction_right_boundary = this.request.getLocalRequestDateTime().minusHours(noAction.getTimeEnd());
        DateTime noaction_left_boundary = this.request.getLocalRequestDateTime().minusHours(noAction.getTimeStart());

        // The window runs from timeStart hours before the start to timeEnd hours before it, and -1
        // on either side leaves that side open. For example, requeue 48..24 at 30 hours before the
        // start matches. Cancel 24..-1 at 10 hours before matches, because its left edge is 14
        // hours in the past.
        if ((requeueAction.getTimeStart() == -1 && requeue_right_boundary.isAfterNow()) ||
                (requeueAction.getTimeEnd() == -1 && requeue_left_boundary.isBeforeNow()) ||
                (requeue_left_boundary.isBeforeNow() && requeue_right_boundary.isAfterNow())){
            // requeue window: offer to replace the provider

            ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.cancel_confirm_message),
                    LanguageManager.getInstance().getString(R.string.replace_me_button),
                    LanguageManager.getInstance().getString(R.string.alert_popup_no), new ViewUtil.DialogChoiceListener() {
                        @Override
                        public void onOkClicked() {
                            if (request.isJob()) {
                                if (request.isBundled()) {
                                    requeueBundledJob();
                                } else {
                                    requeueUnbundledJob();
                                }
                            } else {
                                requeueRequest();
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    }, screen.getContext(),false);


        } else if ((cancelAction.getTimeStart() == -1 && cancel_right_boundary.isAfterNow()) ||
                (cancelAction.getTimeEnd() == -1 && cancel_left_boundary.isBeforeNow()) ||
                (cancel_left_boundary.isBeforeNow() && cancel_right_boundary.isAfterNow())) {
            // cancel window
            checkCancelOptions(isAcceptDecline);
        } else if ((noAction.getTimeStart() == -1 && noaction_right_boundary.isAfterNow()) ||
                (noAction.getTimeEnd() == -1 && noaction_left_boundary.isBeforeNow()) ||
                (noaction_left_boundary.isBeforeNow() && noaction_right_boundary.isAfterNow())) {
            // no change allowed
            ViewUtil.showMessageDialog(screen.getContext(), LanguageManager.getInstance().getString(R.string.change_none_message));

        }
    }

    /**
     * Jobs get the shift-choice dialog. Other requests get a single-request confirmation.
     */
    private void checkCancelOptions(boolean isAcceptDecline) {
        if (request.isJob()) {
            showJobCancelDialog(isAcceptDecline);
        }else {
            showDefaultCancelDialog();
        }
    }

    /**
     * From the accept/decline path, the whole job goes straight to the reason flow, and the
     * request leaves the service list immediately without waiting for that flow to finish.
     * Otherwise the user chooses between one shift and all shifts, and "No" does nothing.
     */
    private void showJobCancelDialog(boolean isAcceptDecline) {
        // check if job is multi shift or only one shift and proceed accordingly
        if (isAcceptDecline){
            checkCancelReasonAndShowDialog(false, isAcceptDecline);
            screen.removeRequestFromService(requestId);
        }else {
            ViewUtil.showCancelJobOrderDialog(null, LanguageManager.getInstance().getString(R.string.alert_popup_cancel_confirm),
                    LanguageManager.getInstance().getString(R.string.cancel_only_one_button),
                    LanguageManager.getInstance().getString(R.string.cancel_all_button),
                    LanguageManager.getInstance().getString(R.string.alert_popup_no),
                    new ViewUtil.DialogCancelJobOrderListener() {

                        @Override
                        public void onCancelShiftClicked() {
                            checkCancelReasonAndShowDialog(true, isAcceptDecline);
                        }

                        @Override
                        public void onCancelAllShiftClicked() {
                            checkCancelReasonAndShowDialog(false, isAcceptDecline);
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    }, screen.getContext(), false);
        }
    }

    /**
     * Loads the realm 5 and realm 13 attributes used as the decline and cancel reasons. On a
     * failure or an unsuccessful response both stay null. The cancel path then cancels without a
     * reason.
     */
    private void fetchAttributes() {
        RealmAttributeList realmAttributeList = new RealmAttributeList(Arrays.asList(
                new RealmAttribute(5),
                new RealmAttribute(13)));
        DebugHelpersKt.debugPrint("::fetchAttributes, get_realm_attribs(" + realmAttributeList.getRealmIdsAsString() + ")", "ProviderJobDetailsPresenter", 7777);
        Disposable disposable = Server.getInstance().getRealmAttributes(UserAuth.getAuthToken(screen.getContext()), realmAttributeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRealmAttributeListResponse -> {
                    if (getRealmAttributeListResponse.isSuccess()) {
                        declineReasonAttribute = getRealmAttributeListResponse.getByRealm(5);
                        cancelReasonAttribute = getRealmAttributeListResponse.getByRealm(13);
                        DebugHelpersKt.debugPrint("declineReasonAttribute: "+ declineReasonAttribute, "ProviderJobDetailsPresenter", 7777);
                        DebugHelpersKt.debugPrint("cancelReasonAttribute: "+ cancelReasonAttribute, "ProviderJobDetailsPresenter", 7777);
                    }
                }, e -> {
                    e.printStackTrace();
                });
        this.disposable.add(disposable);
    }

    /**
     * Picks how the cancel reason is collected. A drop-down is used when accept/decline is enabled
     * and the cancel attribute has choices. Otherwise a comment box is used when the cancel
     * attribute is the displayed comment field. Otherwise the request is cancelled at once with an
     * empty comment, treated as not required.
     */
    private void checkCancelReasonAndShowDialog(Boolean isOneShift, boolean isAcceptDecline) {
        if (Config.isAcceptDeclineEnabled() && cancelReasonAttribute != null && cancelReasonAttribute.getChoiceList() != null && !cancelReasonAttribute.getChoiceList().isEmpty()){
            showDropDownCancelDialog(cancelReasonAttribute, isOneShift, isWorkerCancelRequired(), isAcceptDecline);
        } else {
            if (checkCancelReasonAttribute()) {
                showCommentCancelDialog(cancelReasonAttribute, isOneShift, isCancelCommentRequired(), true);
            } else {
                cancelRequest(cancelReasonAttribute, null, "", isOneShift, false);
                screen.removeRequestFromService(requestId);
            }
        }
    }

    /**
     * True when either the decline or the cancel attribute is the "provider_cancel_comments" field
     * and is marked required.
     */
    private Boolean isCancelCommentRequired() {
        for (Attribute attribute : Arrays.asList(declineReasonAttribute, cancelReasonAttribute)) {
            if (attribute != null && attribute.getName().equals("provider_cancel_comments") && attribute.isRequired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the cancel attribute itself is the comment field and is marked for display.
     * The decline attribute is not considered here.
     */
    private Boolean checkCancelReasonAttribute() {
        return cancelReasonAttribute != null && cancelReasonAttribute.getName().equals("provider_cancel_comments") && cancelReasonAttribute.isDisplay();
    }

    /**
     * A required "single_list" attribute in either realm makes the drop-down choice mandatory.
     */
    private Boolean isWorkerCancelRequired() {
        for (Attribute attribute : Arrays.asList(declineReasonAttribute, cancelReasonAttribute)) {
            if (attribute != null && attribute.getType().equals("single_list") && attribute.isRequired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * For non-job requests, the confirm button sends this single request into the cancel-reason
     * flow.
     */
    private void showDefaultCancelDialog() {
        ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.cancel_confirm_message),
                LanguageManager.getInstance().getString(R.string.replace_me_button),
                LanguageManager.getInstance().getString(R.string.alert_popup_no), new ViewUtil.DialogChoiceListener() {
                    @Override
                    public void onOkClicked() {
                        checkCancelReasonAndShowDialog(true, false);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                }, screen.getContext(), false);
    }

    /**
     * Shows the location, date and time, and position, and takes a free-text reason. OK cancels
     * with that comment and removes the request from the list. isRequired tells the dialog that
     * input is mandatory. When isCancelAvailable is false, the cancel text stays null.
     */
    private void showCommentCancelDialog(final Attribute attribute, final boolean isOneShift, final boolean isRequired, boolean isCancelAvailable) {
        // show comment
        String location = getSelectedLocation();
        String jobDate = request.getRequestDateString() + ", " + request.getRequestTime();
        String jobType = request.getJobPosition();
        String cancelText = null;
        if (isCancelAvailable) {
            cancelText = LanguageManager.getInstance().getString(R.string.alert_popup_cancel);
        }
        ViewUtil.showAlertDialogWithInputField(LanguageManager.getInstance().getString(R.string.alert_popup_warning_title),
                LanguageManager.getInstance().getString(R.string.provider_job_details_cancelling_message, location, jobDate, jobType),
                LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                cancelText,
                new ViewUtil.DialogCommentListener() {
                    @Override
                    public void onOkClickedWithComment(String comment) {
                        cancelRequest(attribute, null, comment, isOneShift, isRequired);
                        screen.removeRequestFromService(requestId);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                }, screen.getContext(), false, InputType.TYPE_CLASS_TEXT, LanguageManager.getInstance().getString(R.string.cancel_reason_button), isRequired);
    }

    private void showDropDownCancelDialog(final Attribute attribute, final Boolean isOneShift, final Boolean isRequired, final boolean isAcceptDecline){
        ViewUtil.showAlertDialogWithDropDown(new ViewUtil.DialogSpinnerListener() {
                                                 @Override
                                                 public void onOkClickedSpinnerListenerItem(ListChoice item, Boolean isRequired) {
                                                     cancelRequest(attribute, item, null, isOneShift, isRequired);
                                                     screen.removeRequestFromService(requestId);
                                                 }

                                                 @Override
                                                 public void onCancelClicked() {

                                                 }
                                             }, screen.getContext(),
                false,
                isRequired,
                attribute.getChoiceList());
    }

    /**
     * Returns the name of the location value held by action attribute 5 of the request.
     */
    private String getSelectedLocation() {
        Attribute locationAttribute = this.request.getActionAttributes().getAttributeById(5);
        return locationAttribute.getValueLocation().getName();
    }

    /**
     * The positive button requeues every shift the screen holds for this service, and the count is
     * shown on the button. The negative button requeues only this shift. If the shift has already
     * started, showExplanation offers a cancel instead.
     */
    private void requeueUnbundledJob() {
        ViewUtil.showConfirmationMessage(null,
                LanguageManager.getInstance().getString(R.string.job_requeue_message),
                LanguageManager.getInstance().getString(R.string.all_shifts, String.valueOf(screen.getAllRequestFromService().size())),
                LanguageManager.getInstance().getString(R.string.this_shift),
                new ViewUtil.DialogChoiceListener() {
                    @Override
                    public void onOkClicked() {
                        List<Request> allRequestsFromSameServiceId = screen.getAllRequestFromService();
                        requeueJob(allRequestsFromSameServiceId);
                    }

                    @Override
                    public void onCancelClicked() {
                        if (isRequestExpired(request)) {
                            showExplanation();
                        } else {
                            requeueRequest();
                        }
                    }
                }, screen.getContext(), true);
    }

    /**
     * The positive button requeues the whole job order by its id and interpreter. On success it
     * removes the job from the calendar and closes once the message is dismissed. The negative
     * button works as in requeueUnbundledJob.
     */
    private void requeueBundledJob() {
        ViewUtil.showConfirmationMessage(null,
                screen.getContext().getString(R.string.alert_pop_up_bundled_requeue),
                LanguageManager.getInstance().getString(R.string.all_shifts, String.valueOf(screen.getAllRequestFromService().size())),
                LanguageManager.getInstance().getString(R.string.this_shift),
                new ViewUtil.DialogChoiceListener() {
                    @Override
                    public void onOkClicked() {
                        JobRequestRequeueObject requeueObject = new JobRequestRequeueObject();
                        requeueObject.setJobOrderId(request.getJobOrderId());
                        requeueObject.setUserId(request.getInterpreter().getInterpreterId());
                        Disposable disposable = Server.getInstance().requeueJobOrder(UserAuth.getAuthToken(screen.getContext()), requeueObject).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(baseResponse -> {
                                    if (baseResponse.isSuccess()) {
                                        request.removeJobFromCalendar(screen.getContext());
                                        ViewUtil.showMessageDialog(screen.getContext(), baseResponse.getMessage(), (dialog, which) -> {
                                            screen.close();
                                        });
                                    } else {
                                        ViewUtil.showMessageDialog(screen.getContext(), baseResponse.getMessage());
                                    }
                                }, e -> {
                                    ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage());
                                });
                        // Qualified because the local Disposable above shadows the field. The
                        // plain name would refer to the local variable.
                        ProviderJobDetailsPresenter.this.disposable.add(disposable);
                    }

                    @Override
                    public void onCancelClicked() {
                        if (isRequestExpired(request)) {
                            showExplanation();
                        } else {
                            requeueRequest();
                        }
                    }
                }, screen.getContext(), true);

    }

    /**
     * For a shift whose start time has passed, offers a single-shift cancel with no reason instead
     * of a requeue.
     */
    private void showExplanation() {

        ViewUtil.showConfirmationMessage(null,
                LanguageManager.getInstance().getString(R.string.alert_popup_replace_past_message),
                LanguageManager.getInstance().getString(R.string.alert_popup_cancel),
                LanguageManager.getInstance().getString(R.string.alert_popup_no),
                new ViewUtil.DialogChoiceListener() {
                    @Override
                    public void onOkClicked() {
                        cancelRequest(cancelReasonAttribute, null, "", true, false);
                        screen.removeRequestFromService(requestId);
                    }

                    @Override
                    public void onCancelClicked() {
                    }
                }, screen.getContext(),false);
    }

    /**
     * True once the local start time is strictly in the past. A start equal to now still counts as
     * not expired.
     */
    private boolean isRequestExpired(Request request){
        long now = DateTime.now().getMillis();
        long requestTime = request.getLocalRequestDateTime().getMillis();
        return (requestTime - now) < 0;
    }

    /**
     * Sends one server call using the first request's job and instance ids, then removes every
     * listed request from the screen. The list must not be empty. doOnComplete closes the screen
     * even when the body reports failure, because the stream still completes. Errors show a dialog
     * through doOnError and are printed by the subscriber. Non-job requests do nothing.
     */
    private void requeueJob(List<Request> requests) {
        final Request request = requests.get(0);
        if (request.isJob()) {
            Map<String, Integer> body = new HashMap<>();
            body.put("job_id", request.getJobId());
            body.put("job_instance", request.getJobInstanceId());

            Disposable disposable = Server.getInstance().requeueUnbundledJobOrder(UserAuth.getAuthToken(screen.getContext()), body)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage()))
                    .doOnComplete(() -> screen.close())
                    .subscribe(baseResponse -> {
                        if (baseResponse.isSuccess()) {
                            request.removeJobFromCalendar(screen.getContext());
                            for (int i = 0; i < requests.size(); i++) {
                                Request inter = requests.get(i);
                                screen.removeRequestFromService(inter.getRequestId());

                            }
                        } else {
                            if (baseResponse.getMessage() != null) {
                                ViewUtil.showTempErrorDialog(screen.getContext(), baseResponse.getMessage());
                            }
                        }
                    }, e -> e.printStackTrace());
            this.disposable.add(disposable);
        }

    }

    /**
     * Checks in again with the second-attempt flag, which PeopleNet punch-ins send as the
     * geo-warning flag.
     */
    public void checkInGEOAlert() {
        checkIn(true);
    }

  /**
   * Ends the break when on one and starts one otherwise. PeopleNet requests read the state from
   * mBreak, and mobile-break requests read the onBreak timestamp. Anything else is ignored.
   */
  public void handleBreakRequest() {
       if(request!= null) {
          if(mBreak!=null && request.isPeopleNetCheckIn()) {
            if(mBreak.isOnBreak()) {
              takeBreak(false);
            } else {
              takeBreak(true);
            }
          } else if (request.isMobileBreak()){
              if(request.getOnBreak() != null) {
                 takeBreak(false);
              } else {
                 takeBreak(true);
              }
          }
       }
  }
  /**
   * PeopleNet requests use mBreak's flag, and mobile-break requests use a set onBreak timestamp. A
   * PeopleNet request whose mBreak is not on break falls through to the final false.
   */
  public boolean isOnBreak() {
    if(request!= null) {
      if(mBreak!=null && request.isPeopleNetCheckIn()) {
        if(mBreak.isOnBreak()) {
          return true;
        }
      } else if(request.isMobileBreak() && request.getOnBreak()!= null) {
            return true;
      } else {
        return false;
      }
    }
    return false;
  }

  private void saveBreakStatus() {
    request.saveBreak(mBreak);
  }

  /**
   * PeopleNet breaks return mBreak's summed break time. Mobile breaks convert the stored break
   * minutes to milliseconds, for example 15 becomes 900,000. All other requests return 0.
   */
  public long getSumBreakInMillis() {
      if(request!= null) {
         if(mBreak!=null && request.isPeopleNetCheckIn()) {
           if(mBreak != null) {
               return mBreak.getSumBreakTime();
           }else {
            return 0L;
            }
         } else if(request.isMobileBreak()){
            int minutes = (int) request.getBreakTime();
            return ((long)minutes * 60 * 1000);
        }
    }
    return 0;
  }

  /**
   * Reads only mBreak, which setRequest fills only from PeopleNet requests. isOnBreak also covers
   * the mobile-break timestamp.
   */
  public boolean isRequestIsOnBreak() {
    if(mBreak == null) {
        return false;
    }
    return mBreak.isOnBreak();
  }

  /**
   * Opens the review screen directly once at least five minutes have passed since the local
   * check-in time. Earlier than that, it asks for confirmation first. For example, 4 minutes asks,
   * and exactly 300,000 ms goes straight through. AppConfigKt picks an alternate message for one
   * app name.
   */
  public void handleEndJobClick() {
    DateTime checkInDatetime = request.getLocalCheckInDateTime();


    if((DateTime.now().getMillis() - checkInDatetime.getMillis()) >= (5 * 60 * 1000)) {
      screen.startReviewActivity();
    } else {
      ViewUtil.showConfirmationMessage(null,
              AppConfigKt.appIsOneOf(AppName.laborFinders) ? LanguageManager.getInstance().getString(R.string.lf_alert_popup_confirm_checkout)
                      : LanguageManager.getInstance().getString(R.string.alert_popup_confirm_checkout),
              LanguageManager.getInstance().getString(R.string.alert_popup_confirm),
              LanguageManager.getInstance().getString(R.string.alert_popup_cancel),
              new ViewUtil.DialogChoiceListener() {
                @Override
                public void onOkClicked() {
                  screen.startReviewActivity();
                }

                @Override
                public void onCancelClicked() {

                }
              },
              screen.getContext(),
              false);
    }
  }

    /*Handles calls when apply button is clicked by user for AppliedRequest*/
    public void handleApplyClick() {
        // On success it marks the request applied and redraws it, then shows a message with the
        // position and the selected marketplace name. Dismissing that message switches to tab (0,
        // 1, 1) and closes. A failure body shows its message, and stream errors show a dialog
        // through doOnError.
        HashMap<String,Integer> showInterestMap = new HashMap<>();
        showInterestMap.put("request_id",requestId);
        Disposable disposable = Server.getInstance().showInterestForRequest(UserAuth.getAuthToken(screen.getContext()), showInterestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage()))
                .subscribe(interestResponse -> {
                    if (interestResponse.isSuccess()){
                        request.setApplied(true);
                        screen.updateUI(request);
                        ViewUtil.showMessageDialog(screen.getContext(), null, LanguageManager.getInstance().getString(R.string.apply_interest_shift_success_message,request.getJobPosition(), Config.getInstance().getSelectedMarketplace().name), dialog -> {
                            EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, 1));
                            screen.close();

                        });
                    } else if (interestResponse.getMessage()!= null) {
                        ViewUtil.showTempErrorDialog(screen.getContext(),interestResponse.getMessage());
                    }
                }, e -> e.printStackTrace());
        this.disposable.add(disposable);

    }

    /**
     * Declines interest in this request. On success it switches to tab (0, 1, 0) and closes, and
     * failures are reported as in handleApplyClick.
     */
    public void handleInterestDeclineClick(){
        HashMap<String,Integer> declineInterestMap = new HashMap<>();
        declineInterestMap.put("request_id",requestId);
        Disposable disposable = Server.getInstance().declineInterestForRequest(UserAuth.getAuthToken(screen.getContext()), declineInterestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage()))
                .subscribe(interestResponse -> {
                    if (interestResponse.isSuccess()){
                        EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, 0));
                        screen.close();
                    } else if (interestResponse.getMessage()!= null) {
                        ViewUtil.showTempErrorDialog(screen.getContext(),interestResponse.getMessage());
                    }
                }, e -> e.printStackTrace());
        this.disposable.add(disposable);
    }


    /**
     * Asks for confirmation, naming the position and date, before removeInterestApiCall runs.
     */
    public void handleInterestRemoveClick(){
        ViewUtil.showConfirmationMessage(null,
                LanguageManager.getInstance().getString(R.string.remove_interest_alert_message,request.getJobPosition(),request.getRequestDateString()),
                LanguageManager.getInstance().getString(R.string.alert_popup_confirm),
                LanguageManager.getInstance().getString(R.string.alert_popup_no),
                new ViewUtil.DialogChoiceListener() {
                    @Override
                    public void onOkClicked() {
                        removeInterestApiCall();
                    }
                    @Override
                    public void onCancelClicked() {
                    }
                }, screen.getContext(),true);

    }

    /**
     * On success it closes without a tab change. Other outcomes are reported as in
     * handleApplyClick.
     */
    private void removeInterestApiCall(){
        HashMap<String,Integer> removeInterestMap = new HashMap<>();
        removeInterestMap.put("request_id",requestId);
        Disposable disposable = Server.getInstance().removeInterestForRequest(UserAuth.getAuthToken(screen.getContext()), removeInterestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> ViewUtil.showTempErrorDialog(screen.getContext(), e.getMessage()))
                .subscribe(interestResponse -> {
                    if (interestResponse.isSuccess()){
                        screen.close();
                    } else if (interestResponse.getMessage()!= null) {
                        ViewUtil.showTempErrorDialog(screen.getContext(),interestResponse.getMessage());
                    }
                }, e -> e.printStackTrace());
        this.disposable.add(disposable);
    }

    // Drops hidden fields, and request-detail fields unless the request is completed
    public List<DynamicField> removeAttributes() {
      List<Attribute> serviceRequestAttributes = request.getActionAttributes().getServiceRequestAttributes();
      // Appended before the fields are built, so the time-worked attribute passes through the same
      // display filter.
      serviceRequestAttributes.add(request.getActionAttributes().getTimeWorkedAttribute());
      List<DynamicField> serviceRequestAttributesList = DynamicFieldsFactory.createFromActionAttributesForServiceRequest(serviceRequestAttributes);
      // Iterator.remove drops entries while scanning without a ConcurrentModificationException.
      // continue skips the name check for entries already removed.
      Iterator<DynamicField> iterator = serviceRequestAttributesList.iterator();

      while (iterator.hasNext()) {
          DynamicField dynamicField = iterator.next();
          if (!dynamicField.isDisplay()) {
            iterator.remove();
            continue;
          }
          if(request.getStatusType() != Request.COMPLETED) {
              // Names are compared case-insensitively. On a completed request every displayed
              // field is kept.
              if (dynamicField.getName().equalsIgnoreCase("service_total_time") || dynamicField.getName().equalsIgnoreCase("date_time") || dynamicField.getName().equalsIgnoreCase("proserv_list") || dynamicField.getName().equalsIgnoreCase("duration") || dynamicField.getName().equalsIgnoreCase("location") || dynamicField.getName().equalsIgnoreCase("max_eta") || dynamicField.getName().equalsIgnoreCase("repeat_session") || dynamicField.getName().equalsIgnoreCase("call_off") || dynamicField.getName().equalsIgnoreCase("call_off_worker")) {
                  iterator.remove();
              }
          }
      }
      return serviceRequestAttributesList;
    }

  /**
   * Run after PeopleNet authorization succeeds. The check-in and break flows pass their API call
   * as this callback, so the call waits until an auth code exists.
   */
  public interface PeopleNetCallback {
        void onAuthorized();
    }

}
