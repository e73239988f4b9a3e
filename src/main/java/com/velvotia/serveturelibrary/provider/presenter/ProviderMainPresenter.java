/*
 * Drives the provider's main screen. It handles menu and button actions and fetches the worker
 * profile, passing it to the screen, to analytics user properties and to session state. It also
 * sends job applications, onboarding steps and workflow forms to whichever backend the app and
 * marketplace configuration select. Most work is an asynchronous Retrofit call or RxJava chain
 * whose result is handled on the main thread and passed to screen or externalScreen, and many of
 * the Rx disposables go into one CompositeDisposable that detachScreen clears. Shared state lives
 * in a few fields (the cached userProfile, the forms web view URL and the committed-request flag),
 * in DataManager keys and in the Config singleton's marketplace data, which some methods read
 * after others have written them. sendProfileInfoToFirebase is the main refresh after sign-in: it
 * caches the profile, starts the session, initializes partner services and Intercom, and asks the
 * app's job list to reload.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.common.KidConfigException;
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.employstream.EmployStreamServer;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent;
import com.velvotia.serveturelibrary.eventBus.provider.ChangeTabEvent;
import com.velvotia.serveturelibrary.eventBus.provider.SessionsUpdatedEvent;
import com.velvotia.serveturelibrary.jobsearch.model.Workflow;
import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHBody;
import com.velvotia.serveturelibrary.jobsearch.server.ServerInitializer;
import com.velvotia.serveturelibrary.jobsearch.server.bullhorn.BullhornServer;
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSApplyForJobRequest;
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSServer;
import com.velvotia.serveturelibrary.jobsearch.server.tempworks.TempWorksServer;
import com.velvotia.serveturelibrary.model.AppInfoParam;
import com.velvotia.serveturelibrary.model.LinkedUsersInfoData;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.prism.PrismParams;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.ConfigInfo;
import com.velvotia.serveturelibrary.model.response.GeneralData;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.model.response.MobilePartner;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.model.response.SAMLResponse;
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff;
import com.velvotia.serveturelibrary.onboarding.model.Step;
import com.velvotia.serveturelibrary.provider.SessionManager;
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem;
import com.velvotia.serveturelibrary.provider.model.MoreMenuItem;
import com.velvotia.serveturelibrary.provider.model.ProviderStatus;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.AppConfig;
import com.velvotia.serveturelibrary.util.AppConfigData;
import com.velvotia.serveturelibrary.util.AppConfigKt;
import com.velvotia.serveturelibrary.util.AppName;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.ConfigWrapper;
import com.velvotia.serveturelibrary.util.Constants;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.DebugHelpersKt;
import com.velvotia.serveturelibrary.util.ExtensionsKt;
import com.velvotia.serveturelibrary.util.FirebaseEventLogger;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.ModelUtil;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nullable;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProviderMainPresenter extends Presenter<IProviderMainScreen, IProviderMainExternalScreen>
        implements ViewUtil.DialogChoiceListener {

    private final String TAG = "ProviderMainPresenter";

    public static final int REQUEST_INVITE = 9919; // request code used when sending invites

    /**
     * Starts in calendar mode; toggleCalendarMode flips it and reports the new value to the icon
     * and the event bus, so the first toggle leaves calendar mode.
     */
    private boolean isCalendarMode = true;

    /**
     * Holds the disposables of the apply, session, portal, availability and pay requests, so
     * detachScreen can drop their pending results in one call. The EmployStreamServer and
     * TempWorksServer workflow chains, applyForTWHJob and the HTML fetch are subscribed without
     * being added here.
     */
    private CompositeDisposable subscriptions;

    /**
     * Created by setUpdateNotificationTimer and null until then, which is why detachScreen checks
     * it before cancelling.
     */
    private Timer timer;

    /**
     * Built in the same call as timer, so it is non-null whenever timer is; detachScreen relies on
     * that when it removes callbacks.
     */
    private Handler handler;

    /**
     * Last profile parsed by sendProfileInfoToFirebase or getUserProfile, null until one of them
     * gets a successful answer. The workflow, availability, referral and dynamic job apply paths
     * read the external employee id from it.
     */
    private UserProfile userProfile = null;

    /**
     * Written by checkCommittedRequests from the latest session update and read through
     * getHasCommittedFutureRequest.
     */
    private boolean hasCommittedFutureRequest = false;

    /**
     * Forms page address filled by getLoginUrl or getEmployStreamUrl and opened with a fresh
     * access token through showESWorkFlows. getCorrectWorkFlows reuses it instead of fetching a
     * new one when the landing page is profile and it is non-empty.
     */
    private String employStreamWebViewUrl = "";

    /**
     * Read once from the Config singleton when the presenter is built; later configuration changes
     * do not update it.
     */
    public final boolean isBoldBrandedApp = new ConfigWrapper(Config.getInstance()).isBoldBrandedApp();

    /**
     * Links availability to the numeric codes that the availability request sends and UserAuth
     * stores: NOT_AVAILABLE is 1 and AVAILABLE is 4.
     */
    public enum USER_AVAILABILITY_STATUS {
        NOT_AVAILABLE(1), AVAILABLE(4);

        private final int numericValue;

        USER_AVAILABILITY_STATUS(int numericValue) {
            this.numericValue = numericValue;
        }

        public int getNumericValue() {
            return numericValue;
        }

        /**
         * True for AVAILABLE only; this is the form setAvailabilityResult receives.
         */
        public boolean getBooleanValue() {
            return this == AVAILABLE;
        }

        @Nullable
        public static USER_AVAILABILITY_STATUS instanceFromValue(int value) {
            // Reverse of getNumericValue: 4 gives AVAILABLE, 1 gives NOT_AVAILABLE, and any other
            // code, such as 2, gives null, which sendProfileInfoToFirebase logs as a warning
            // instead of sending.
            switch (value) {
                case 1:
                    return NOT_AVAILABLE;
                case 4:
                    return AVAILABLE;
                default:
                    return null;
            }
        }
    }

    /**
     * checkForLandingPage and checkForJSALandingPage match marketplace strings to these names
     * after upper-casing them, so "offers" selects OFFERS.
     */
    public enum LANDING_PAGE {
        OFFERS,
        AVAILABLE,
        HOME,
        SUBMITTED,
        WORK,
        JSA
    }

    /**
     * Result of getJobSearchVisibility; show_job_search_screen strings are upper-cased and matched
     * to these names, and NONE is returned when app_settings does not turn job search on.
     */
    public enum JS_VISBILITY_SCREEN {
        OPPORTUNITIES,
        HOME,
        BOTH,
        NONE
    }

    /**
     * Result of getHiringTracker, parsed from the show_hiring_tracker_screen setting in the same
     * upper-cased way.
     */
    public enum HIRING_TRACKER_SCREEN {
        OPPORTUNITIES,
        WORK,
        HOME,
        ALL
    }

    /**
     * Partner id whose partner info builds the referral URL in onReferColleagueClicked;
     * onOnBoardingAction routes step partner id 3 to that same method.
     */
    private static final int STAFFING_REFERRALS_PARTNER_ID = 3;

    private boolean isMapOpened = true;
    /**
     * Supplies the server base URL that startSAMLWorkflow puts in front of the partner's SAML
     * path.
     */
    private AppConfigData appConfigData;

    public ProviderMainPresenter(IProviderMainScreen screen,
                                 IProviderMainExternalScreen externalScreen,
                                 AppConfigData appConfigData) {
        super(screen, externalScreen);

        // The approval UserAuth already holds decides IS_VETTED, so the property shows the state
        // from before any profile refresh in this session.
        if (UserAuth.isApproved(screen.getContext())) {
            FirebaseEventLogger.logUserProperty(screen.getContext(), "IS_VETTED", "TRUE");
        } else {
            FirebaseEventLogger.logUserProperty(screen.getContext(), "IS_VETTED", "FALSE");
        }
        this.appConfigData = appConfigData;
        // The container is created once here; detachScreen only clears it, so the same instance
        // serves later subscriptions.
        subscriptions = new CompositeDisposable();
    }

    /**
     * Counts calls in the permission_count preference and returns true on the tenth call after
     * each reset, putting the counter back to 0. Example: stored 9 becomes 10, is reset to 0 and
     * true is returned; stored 3 becomes 4 and false is returned. On empty preferences the default
     * 0 is read and 1 is stored.
     */
    public boolean checkPermissionAvailability(SharedPreferences sharedPreferences) {
        boolean isAvailable = false;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int count = sharedPreferences.getInt("permission_count", 0) + 1;
        editor.putInt("permission_count", count);
        if (count >= 10) {
            editor.putInt("permission_count", 0);
            isAvailable = true;
        }
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the next call already reads the new count.
        editor.apply();
        return isAvailable;

    }

    /**
     * Clears the tracked subscriptions so their results do not reach a detached screen, and stops
     * the notification timer. The CompositeDisposable stays usable afterwards, because clear() is
     * used instead of dispose().
     */
    @Override
    public void detachScreen() {
        super.detachScreen();
        subscriptions.clear();
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why setUpdateNotificationTimer
            // creates a new Timer on each call.
            timer.cancel();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Adds the fingerprint entry to the menu when the device can use fingerprint login and has a
     * fingerprint enrolled; otherwise the menu is left as it is.
     */
    public void initFingerPrintSwitch() {
        if (isFingerScannerAvailableAndSet() && screen != null) {
            screen.showFingerprintAuthInMenu();
        }
    }

    /**
     * Returns false below Android M, where FingerprintManager is not available, when no screen is
     * attached, and when the service is missing, has no hardware or has no enrolled fingerprints.
     * True needs every check to pass.
     */
    private boolean isFingerScannerAvailableAndSet() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && screen != null) {
            FingerprintManager fingerprintManager = (FingerprintManager) screen.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                return false;
            }

            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }
            return true;

        } else {
            return false;
        }
    }

    public void toggleCalendarMode() {
        FirebaseEventLogger.logEvent(screen.getContext(), "prov_cal_switch_press", null);
        isCalendarMode = !isCalendarMode;
        screen.changeCalendarIcon(isCalendarMode);
        // The same flipped value goes to the icon and onto the bus, so listeners that switch views
        // stay in step with the icon.
        screen.postToggleEventOnBus(isCalendarMode);
    }

    public void toggleFilterSortMenuItem(){
            screen.showSortFilterScreen();
    }

    /**
     * Re-checks the notification silence status every 10 seconds, starting immediately. The Timer
     * thread only posts to a Handler built on the calling thread, so the check runs on that
     * thread's looper; call this from the main thread. detachScreen cancels the Timer and drops
     * the checks it has posted.
     */
    public void setUpdateNotificationTimer(){
        handler = new Handler();

        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    updateNotificationSilenceStatus();
                });
            }
        };
        // Delay 0 runs the first check at once, then every 10000 ms. schedule uses fixed delay, so
        // a late run pushes the following runs back rather than bunching them.
        timer.schedule(doAsynchronousTask, 0, 10000);
    }

    /**
     * Users that UserAuth does not report as approved are skipped, so their banner keeps its
     * current state. Approved users see the banner while DataManager reports notifications as
     * disabled.
     */
    public void updateNotificationSilenceStatus() {
        if (UserAuth.isApproved(screen.getContext())) {
            if (DataManager.isNotificationsAreDisabled()) {
                screen.showNotificationDisabledStatus();
            } else {
                screen.hideNotificationDisabledStatus();
            }
        }
    }

    /**
     * Fetches profile info while the provider_approved flag is false; once approval is stored, a
     * call only runs the silence check at the end. The status code drives both the banner and the
     * flag. Statuses 100 and 101, which logUserVettingStatus logs as WAITING and DENIED, show the
     * banner and store false. Any other code, such as 2, hides it and stores true.
     */
    public void loadProviderProfileInfoStatus(ProviderStatus providerStatus) {
        if (!DataManager.boolValueWithKey("provider_approved")) {
            HashMap<String, Integer> params = new HashMap<>();
            Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.getContext()), params).enqueue(new Callback<ProfileInfoResponse>() {
                @Override
                public void onResponse(Call<ProfileInfoResponse> call, Response<ProfileInfoResponse> response) {
                    // A non-2xx answer is ignored, leaving provider_approved false so a later call
                    // asks again.
                    if (response.isSuccessful()) {
                        ProfileInfoResponse profileInfoResponse = response.body();
                        UserProfile userProfile = UserProfile.createFromProfileInfoResponse(profileInfoResponse);
                        int status = userProfile.getStatus();
                        if (status == 100 || status == 101) {
                            screen.setNotificationDisabledStatusVisible();
                        } else {
                            screen.hideNotificationDisabledStatus();
                        }
                        // The raw status code reaches the screen in either branch, after the
                        // banner has been set.
                        screen.setNotificationStatus(status);
                        boolean isApproved;
                        if((status != 101) && (status != 100)) {
                            isApproved = true;
                        } else {
                            isApproved = false;
                        }
                        DataManager.putBoolValueWithKey("provider_approved", isApproved);
                        // providerStatus is read only here, once the response shows approval; its
                        // accepting-jobs flag sets the switch.
                        if (isApproved) {
                            screen.changeAcceptingSwitch(providerStatus.isAcceptingJobs());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileInfoResponse> call, Throwable t) {
                    // A network failure only prints the stack trace; the stored flag stays false.
                    t.printStackTrace();
                }
            });
        }
        // Runs right after the request is queued, not after its answer, so it uses the approval
        // UserAuth held before this call.
        updateNotificationSilenceStatus();
    }

    public void onSortFilterCriteriaChanged(){
        screen.updateSortAndFilterOptions();
    }

    /**
     * Closes the more menu and asks for confirmation. This presenter is the dialog listener, so
     * the answer arrives in onOkClicked or onCancelClicked.
     */
    public void signOutClicked() {
        screen.moreMenuDismiss();
        ViewUtil.showConfirmationMessage(null, LanguageManager.getInstance().getString(R.string.logout_warning_message), LanguageManager.getInstance().getString(R.string.logout_warning_positive_button), LanguageManager.getInstance().getString(R.string.logout_warning_negative_button), this, screen.getContext(), false);
    }

    /**
     * Main refresh after login, driven by one profile request. Its success handler caches the
     * profile in userProfile and UserAuth, shows it with try count 0, syncs availability and asks
     * for the app's job list refresh. It then updates the approval flag, starts the session,
     * initializes partner services and Intercom, and sets analytics user properties. The context
     * argument is used only to store the external employee id; all other calls go through screen.
     */
    public void sendProfileInfoToFirebase(Context context, ProviderStatus providerStatus) {
        HashMap<String, Integer> params = new HashMap<>();

        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.getContext()), params).enqueue(new Callback<ProfileInfoResponse>() {
            @Override
            public void onResponse(Call<ProfileInfoResponse> call, Response<ProfileInfoResponse> response) {
                if (response.isSuccessful()) {
                    ProfileInfoResponse profileInfoResponse = response.body();
                    userProfile = UserProfile.createFromProfileInfoResponse(profileInfoResponse);
                    UserAuth.saveUser(userProfile);
                    screen.setUserProfile(userProfile, 0);

                    // The server's availability code is sent back through setAvailabilityStatus,
                    // which posts it again and updates the screen switch when that post succeeds.
                    USER_AVAILABILITY_STATUS availabilityStatus = USER_AVAILABILITY_STATUS.instanceFromValue(userProfile.getAvailableStatus());
                    if (availabilityStatus != null) {
                        setAvailabilityStatus(availabilityStatus);
                    } else {
                        Log.w("", "Invalid availability status in get_profile_info response: " + userProfile.getAvailableStatus());
                    }
                    // Posts this app's refresh event, or asks the screen to restart the app when
                    // default initial data is missing.
                    getJobSearchApplications();
                    boolean isApproved;
                    // Same rule as loadProviderProfileInfoStatus: statuses 100 and 101 are not
                    // approved, and every other code is.
                    if((userProfile.getStatus() != 101) && (userProfile.getStatus() != 100)) {
                        isApproved = true;
                    } else {
                        isApproved = false;
                    }

                    // The verified message is considered only while UserAuth still reports the
                    // user as unapproved. It appears when the new status counts as approved and
                    // the marketplace defines verified_message.
                    if (!UserAuth.isApproved(screen.getContext())) {
                        if(isApproved) {
                            InitialDataResponse initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
                            if (initialDataResponse != null && initialDataResponse.getGeneralName("verified_message") != null) {
                                screen.showAlertDialog(Config.getInstance().getSelectedMarketplaceInitialDataResponse().getGeneralName("verified_message").data_content);
                            }
                            DataManager.putBoolValueWithKey("provider_approved", true);
                        } else {
                            DataManager.putBoolValueWithKey("provider_approved", false);
                        }

                    }

                        // The fresh profile is merged into the stored user response before
                        // loadProviderProfileInfoStatus runs; that method requests profile info
                        // again while provider_approved is still false.
                        UserAuth.saveUserResponse(screen.getContext(), UserProfile.updateUserResponse(profileInfoResponse, UserAuth.getUserResponse(screen.getContext())));
                        loadProviderProfileInfoStatus(providerStatus);

                    // setCurrentUserResponse must run before checkIntercomIntegration, which reads
                    // the current user response from SessionManager to fill the Intercom user.
                    SessionManager.getInstance().onLoggedIn(userProfile);
                    SessionManager.getInstance().setCurrentUserResponse(response.body());

                    // Initialize EmployStream server
                    InitialDataResponse marketplaceDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
                    // Uses the default marketplace's data when no marketplace is selected; the
                    // EmployStream service is set up from that data's mobile partners.
                    InitialDataResponse initialDataResponse = (marketplaceDataResponse != null) ? marketplaceDataResponse : Config.getInstance().getDefaultInitialDataResponse();
                    EmployStreamServer.Companion.initializeESService(initialDataResponse.mobilePartners);
                    // A null external id skips the UserAuth update, so whatever id was stored
                    // earlier is left as it was.
                    if (userProfile.getExtEmployeeId() != null) {
                        UserAuth.setUserEmployeeId(context, userProfile.getExtEmployeeId());
                    }
                    checkIntercomIntegration();

                    // The profile's coordinates become the session location.
                    // onSortFilterCriteriaChanged then lets the screen refresh its sort and filter
                    // options.
                    SessionManager.getInstance().setUserLatLng(new LatLng(userProfile.getLatitude(), userProfile.getLongitude()));
                    onSortFilterCriteriaChanged();
                    // Builds the SKILLS property from the selected choices of the field named
                    // skill, each followed by a comma and a space. Example: choices A, B and C
                    // with A and C selected give "A, C, "; no selected choice gives an empty
                    // string. The cast expects the skill field to be a MultiListDynamicField.
                    String skills = "";
                    List<DynamicField> list = userProfile.getProfessionalDynamicFields();
                    for (DynamicField dynamicField: list) {
                        if (dynamicField.getName().equals("skill")) {
                            MultiListDynamicField multiListDynamicField = (MultiListDynamicField) dynamicField;
                            for (int i = 0 ; i < multiListDynamicField.getChoiceList().size() ; i++){
                                ListChoice listChoice = multiListDynamicField.getChoiceList().get(i);
                                if (listChoice.isSelected()){
                                    skills = skills + listChoice.getName() + ", ";
                                }
                            }
                            FirebaseEventLogger.logUserProperty(screen.getContext(),"SKILLS",skills);
                        }
                    }
                    // These properties are resent on each successful refresh; IS_WORKER is set to
                    // TRUE on this path whatever the profile says.
                    FirebaseEventLogger.logUserProperty(screen.getContext(),"CITY",userProfile.getCity());
                    FirebaseEventLogger.logUserProperty(screen.getContext(),"ZIP",userProfile.getZipCode());
                    FirebaseEventLogger.logUserProperty(screen.getContext(),"STATE",userProfile.getState());
                    FirebaseEventLogger.logUserProperty(screen.getContext(),"IS_WORKER", "TRUE");
                    if(UserAuth.isStaff(screen.getContext())){
                        FirebaseEventLogger.logUserProperty(screen.getContext(), "IS_STAFF", "TRUE");
                    }else {
                        FirebaseEventLogger.logUserProperty(screen.getContext(), "IS_STAFF", "FALSE");
                    }
                    logUserVettingStatus(userProfile.getStatus());
                }
            }

            @Override
            public void onFailure(Call<ProfileInfoResponse> call, Throwable t) {
                // A failed request is only logged; userProfile and the screen keep their earlier
                // state.
                Log.e("", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks EmployStreamServer for the workflows of the stored ApplicantId when its interface has
     * been initialized. Without the interface nothing happens and no loading bar is shown.
     */
    public void getWorkflowsForApplicant() {
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            screen.showLoadingBar();
            EmployStreamServer.Companion.getEmployStreamRestInterface().getWorkflowsForApplicant(DataManager.stringValueWithKey("ApplicantId"), UserAuth.getAuthToken(screen.getContext()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(it-> {
                if (it.isSuccessful()) {
                    if (it.body() != null) {
                        screen.showMessage("we have response");
                    }else {
                        screen.hideLoadingBar();
                    }
                } else {
                    screen.hideLoadingBar();
                    Log.e(TAG, "Workflows receive failed");
                }
                })
            .doOnError(it -> {
                screen.hideLoadingBar();
            })
            .subscribe();
        }
    }

    /**
     * Looks up the applicant for employeeId with the stored ESApiTokenKey, saves its ApplicantId
     * and picks the next step. For the two apps named in the appIsOneOf check it calls
     * getCorrectWorkFlows. For other apps landing_page decides: "profile" in any case fetches the
     * login URL, an empty or missing value fetches workflows, and any other value ends here. A
     * failed response, or a body without an applicant id, goes to handleApplicantIdReceiveFail.
     */
    public void getApplicantId(String employeeId){
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            screen.showLoadingBar();
            EmployStreamServer.Companion.getEmployStreamRestInterface().getApplicant(DataManager.stringValueWithKey(
                    "ESApiTokenKey"),employeeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it-> {
                        if(it.isSuccessful()) {
                            if(it.body() != null && it.body().getApplicantId() != null){
                                // ApplicantId is stored before any follow-up call because the
                                // later EmployStreamServer requests read it from DataManager, not
                                // from this response.
                                DataManager.putStringValueWithKey("ApplicantId", it.body().getApplicantId());
                                if(AppConfigKt.appIsOneOf(AppName.shcweconnect, AppName.atlas)){
                                    getCorrectWorkFlows();
                                } else {
                                    String landingPage = DataManager.stringValueWithKey("landing_page");
                                    // Only a non-empty value is compared, and the comparison
                                    // ignores case.
                                    if(landingPage != null && !landingPage.isEmpty()){
                                        if(landingPage.equalsIgnoreCase("profile")){
                                            getLoginUrl();
                                        }
                                    } else {
                                        getEmployStreamWorkflows();
                                    }
                                }

                            }else {
                                handleApplicantIdReceiveFail();
                            }
                        } else {
                            handleApplicantIdReceiveFail();
                        }
                    })
                    .doOnError(it -> {
                        screen.hideLoadingBar();
                    })
                    .subscribe();
        }
    }

    /**
     * Chooses the fallback when no applicant id arrives, using partner 1 from the default initial
     * data. With show_wait_alert_enabled true, the forms button stays visible and a message is
     * shown. That message is looked up under the key in show_wait_alert_message, or under
     * able_wait_alert_message when that entry is absent. Without the flag the button is hidden.
     */
    private void handleApplicantIdReceiveFail(){
        MobilePartner mobilePartner = getAbleOnboardingMobilePartner();
        // The cast expects a Boolean in partner info; a missing partner, missing info or missing
        // key yields false through the null and containsKey checks.
        boolean shouldShowViaWait = mobilePartner != null && mobilePartner.getPartnerInfo() != null && getAbleOnboardingMobilePartner().getPartnerInfo().containsKey("show_wait_alert_enabled")
                ? (boolean) getAbleOnboardingMobilePartner().getPartnerInfo().get("show_wait_alert_enabled")
                : false;
        if(shouldShowViaWait) {

            // The value is a LanguageManager key, translated just before it is shown.
            String showWaitAlertMessageKey = getAbleOnboardingMobilePartner().getPartnerInfo().containsKey("show_wait_alert_message")
                    ? (String) getAbleOnboardingMobilePartner().getPartnerInfo().get("show_wait_alert_message")
                    : "able_wait_alert_message";
            screen.hideLoadingBar();
            screen.setESWorkflowButtonVisibility(true, screen.getContext().getString(R.string.employ_your_form));
            screen.showMessage(LanguageManager.getInstance().getString(showWaitAlertMessageKey));
        } else {
            screen.hideLoadingBar();
            screen.setESWorkflowButtonVisibility(false, screen.getContext().getString(R.string.employ_your_form));
        }
    }

    /**
     * Chooses how the forms open. With landing_page "profile" and a URL already stored, only a new
     * access token is fetched for that URL. Otherwise, when EmployStreamServer reports tokens and
     * its interface exists, a signing URL is fetched and then a token. Failing both, the
     * TempWorksServer workflow list for the cached userProfile is used.
     */
    public void getCorrectWorkFlows(){
        String landingPage = DataManager.stringValueWithKey("landing_page");
        if(landingPage != null && landingPage.equalsIgnoreCase("profile")){
            if(employStreamWebViewUrl != null && !employStreamWebViewUrl.isEmpty()){
                getESWorkFlowToken();
                return;
            }
        }
        if(EmployStreamServer.Companion.isEmployStreamServerHasTokens() &&
                (EmployStreamServer.Companion.getEmployStreamRestInterface() != null)){
            getEmployStreamUrl();
        } else {
            getWorkflows();
        }

    }

    /**
     * Gets an access token for the stored ApplicantId and opens employStreamWebViewUrl with it. A
     * successful answer without a token does nothing, and a network error is only logged.
     */
    private void getESWorkFlowToken(){
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            EmployStreamServer.Companion.getEmployStreamRestInterface().getWorkflowToken(DataManager.stringValueWithKey(
                    "ESApiTokenKey"),DataManager.stringValueWithKey("ApplicantId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it-> {
                        if(it.isSuccessful()) {
                            if (it.body() != null && it.body().getAccessToken() != null){
                                screen.showESWorkFlows(it.body().getAccessToken(),employStreamWebViewUrl, true);
                            }
                        } else {
                            screen.showMessage("Workflow token receive failed");
                        }
                    }).doOnError(it->{
                Log.d(TAG,it.getLocalizedMessage());
            }).subscribe();
        }
    }

    /**
     * Stores the login URL as employStreamWebViewUrl, shows the forms button and chains to
     * getWorkerAuthToken, which opens the page once the token arrives. An HTTP or network failure
     * hides the button and the loading bar.
     */
    private void getLoginUrl()	{
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            EmployStreamServer.Companion.getEmployStreamRestInterface().getLoginUrl(DataManager.stringValueWithKey(
                    "ESApiTokenKey"),DataManager.stringValueWithKey("ApplicantId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it -> {
                        if (it.isSuccessful()) {
                            employStreamWebViewUrl = it.body().getLoginUrl();
                            screen.setESWorkflowButtonVisibility(true, screen.getContext().getString(R.string.employ_your_form));
                            getWorkerAuthToken();
                        } else {
                            screen.hideLoadingBar();
                            screen.showMessage("Workflow receive failed");
                            screen.setESWorkflowButtonVisibility(false, screen.getContext().getString(R.string.employ_your_form));
                        }
                    }).doOnError(err -> {
                        screen.hideLoadingBar();
                        screen.setESWorkflowButtonVisibility(false, screen.getContext().getString(R.string.employ_your_form));
                    }).subscribe();
        }

    }

    /**
     * Used when no landing page is configured. A successful answer shows the forms button and
     * hides the loading bar; the workflow body is not read here.
     */
    private void getEmployStreamWorkflows() {
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            EmployStreamServer.Companion.getEmployStreamRestInterface().getWorkflows(DataManager.stringValueWithKey(
                    "ESApiTokenKey"),DataManager.stringValueWithKey("ApplicantId"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(it-> {
                if (it.isSuccessful()) {
                    screen.setESWorkflowButtonVisibility(true, screen.getContext().getString(R.string.employ_your_form));
                    screen.hideLoadingBar();
                }else {
                    screen.hideLoadingBar();
                    screen.showMessage("Workflow receive failed");
                }
            })
            .doOnError(it -> {
                screen.hideLoadingBar();
            })
            .subscribe();
        }
    }

    /**
     * Fetches a signing URL with the stored API token, keeps it in employStreamWebViewUrl and then
     * asks for a worker token to open it. This method neither shows nor hides the loading bar.
     */
    private void getEmployStreamUrl() {
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            EmployStreamServer.Companion.getEmployStreamRestInterface().getWorkflowUrl(DataManager.stringValueWithKey("ESApiTokenKey"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(it-> {
                if(it.isSuccessful()){
                    if(it.body() != null && it.body().getSigningUrl() != null){
                        // A null body or signing URL ends the chain without a message, and the
                        // stored URL keeps its old value.
                        employStreamWebViewUrl = it.body().getSigningUrl();
                        getWorkerAuthToken();
                    }
                } else {
                    screen.showMessage("Workflow url receive failed");
                }
            })
            .doOnError(it->{
                Log.d(TAG,it.getLocalizedMessage());
            }).subscribe();
        }
    }

    /**
     * Sends the same request as getESWorkFlowToken with the same stored keys. It ends the
     * getLoginUrl and getEmployStreamUrl chains by opening employStreamWebViewUrl with the new
     * access token.
     */
    private void getWorkerAuthToken() {
        if(EmployStreamServer.Companion.getEmployStreamRestInterface() != null){
            EmployStreamServer.Companion.getEmployStreamRestInterface().getWorkflowToken(DataManager.stringValueWithKey(
                    "ESApiTokenKey"),DataManager.stringValueWithKey("ApplicantId"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it-> {
                        if(it.isSuccessful()) {
                            if(it.body() != null && it.body().getAccessToken() != null){
                                screen.showESWorkFlows(it.body().getAccessToken(),employStreamWebViewUrl, true);
                            }
                        } else {
                            screen.showMessage("Workflow token receive failed");
                        }
                    }).doOnError(it->{
                Log.d(TAG,it.getLocalizedMessage());
            }).subscribe();
        }
    }

    /**
     * Turns the profile status into the VETTED_STATUS property: 0, 1 and 2 are approval levels,
     * 100 is WAITING and 101 is DENIED. Any other code leaves the property as it was.
     */
    private void logUserVettingStatus(int status) {
        switch (status){
            case 0:
                FirebaseEventLogger.logUserProperty(screen.getContext(), "VETTED_STATUS", "APPROVED FOR ALL TYPES");
                break;
            case 1:
                FirebaseEventLogger.logUserProperty(screen.getContext(), "VETTED_STATUS", "APPROVED FOR SCHEDULED ONLY");
                break;
            case 2:
                FirebaseEventLogger.logUserProperty(screen.getContext(), "VETTED_STATUS", "APPROVED FOR NOW ONLY");
                break;
            case 100:
                FirebaseEventLogger.logUserProperty(screen.getContext(), "VETTED_STATUS", "WAITING");
                break;
            case 101:
                FirebaseEventLogger.logUserProperty(screen.getContext(), "VETTED_STATUS", "DENIED");
                break;
        }
    }

    /**
     * Sends the numeric code, e.g. AVAILABLE as {"status": 4}. Only after a successful answer does
     * it store the code with UserAuth and pass the boolean form, true for AVAILABLE, to the
     * screen. A network failure shows a temporary error dialog, and a non-2xx answer is ignored.
     */
    public void setAvailabilityStatus(final USER_AVAILABILITY_STATUS status) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("status", status.getNumericValue());
        Server.getInstance().setAvailabilityStatus(UserAuth.getAuthToken(screen.getContext()), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // UserAuth is updated before the screen check, so the stored value changes
                    // even when the screen has detached meanwhile.
                    UserAuth.setUserAvailable(screen.getContext(), status.getNumericValue());
                    if (screen != null) {
                        screen.setAvailabilityResult(status.getBooleanValue());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (screen != null) {
                    ViewUtil.showTempErrorDialog(screen.getContext(), t.getMessage());
                }
            }
        });
    }

    public void onCancelClicked() {
    }

    /**
     * Positive answer of the sign-out confirmation. Local session, marketplace selection and
     * location service are reset after the server confirms logout, or answers 401 for a session it
     * no longer holds. A network failure leaves the user signed in without any message.
     */
    public void onOkClicked() {
        final Context context = screen.getContext();
        String authToken = UserAuth.getAuthToken(context);
        Server.getInstance().logout(authToken, "").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A 401 short-circuits the inner check, so its body is never read; a 2xx answer
                // still needs isSuccess in the body to sign out.
                if (response.isSuccessful() || response.code() == 401) {
                    if (response.code() == 401 || response.body().isSuccess()) {
                        SessionManager.getInstance().onLoggedOut();
                        UserAuth.signOut(context);
                        // The default marketplace becomes selected again, and the cached initial
                        // data and attribute responses of the selected marketplace are cleared.
                        Config.getInstance().setSelectedMarketplace(Config.getInstance().getDefaultMarketplace());
                        Config.getInstance().setSelectedMarketplaceInitialDataResponse(null);
                        Config.getInstance().setSelectedMarketplaceInitialAttributesResponse(null);
                        // The location service is stopped before the landing screen opens and this
                        // screen closes.
                        stopLocationService(screen.getContext());
                        screen.startLandingActivity();
                        screen.close();
                    } else if (response.body().getMessage() != null) {
                        ViewUtil.showTempErrorDialog(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Refreshes userProfile and the stored employee id, then checks for pending TempWorksServer
     * workflows. numberOfTry reaches the screen only while it is below 11: tries 0 to 10 update
     * the screen, and 11 or more refresh the data without touching it.
     */
    public void getUserProfile(final int numberOfTry) {
        HashMap<String, Integer> params = new HashMap<>();

        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.getContext()), params).enqueue(new Callback<ProfileInfoResponse>() {
            @Override
            public void onResponse(Call<ProfileInfoResponse> call, Response<ProfileInfoResponse> response) {
                if (response.isSuccessful()) {
                    ProfileInfoResponse profileInfoResponse = response.body();
                    userProfile = UserProfile.createFromProfileInfoResponse(profileInfoResponse);
                    if (userProfile.getExtEmployeeId() != null) {
                        UserAuth.setUserEmployeeId(screen.getContext(), userProfile.getExtEmployeeId());
                    }
                    // Runs after userProfile is replaced, because getWorkflowStatus reads the
                    // external employee id from that field.
                    getWorkflowStatus();
                    if (numberOfTry < 11) {
                        screen.setUserProfile(userProfile, numberOfTry);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileInfoResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the complete-forms button when at least one workflow is younger than six months, and
     * hides it otherwise. It returns early without a cached profile with an external employee id,
     * without the external screen, or before the TempWorksServer interface exists.
     */
    public void getWorkflowStatus() {
        if (userProfile != null && userProfile.getExtEmployeeId() != null) {
            if (externalScreen == null) {
                return;
            }
            if (TempWorksServer.Companion.getInterface() == null) {
                return;
            }
            String employeeId = userProfile.getExtEmployeeId();
            TempWorksServer.Companion.getInterface().getWorkflows(employeeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it -> {
                        if (filterOldWorkflows(it.getData()).size() == 0) {
                            externalScreen.setWorkflowButtonVisibility(false, screen.getContext().getString(R.string.main_complete_forms));
                        } else {
                            externalScreen.setWorkflowButtonVisibility(true, screen.getContext().getString(R.string.main_complete_forms));
                        }
                    })
                    .doOnError(it -> Log.d(TAG, it.getLocalizedMessage()))
                    .subscribe();
        }
    }

    /**
     * Like getWorkflowStatus, but opens the list: recent workflows go to showWorkflowList, and an
     * empty result hides the button. The loading bar shown before the call is hidden when data
     * arrives.
     */
    public void getWorkflows() {
        if (userProfile != null && userProfile.getExtEmployeeId() != null) {
            if (externalScreen == null) {
                return;
            }
            screen.showLoadingBar();
            String employeeId = userProfile.getExtEmployeeId();
            TempWorksServer.Companion.getInterface().getWorkflows(employeeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it -> {
                        screen.hideLoadingBar();
                        List<Workflow> list = filterOldWorkflows(it.getData());
                        if (list.size() == 0) {
                            externalScreen.setWorkflowButtonVisibility(false, screen.getContext().getString(R.string.main_complete_forms));
                        } else {
                            externalScreen.showWorkflowList(list);
                        }
                    })
                    .doOnError(it -> Log.d(TAG, it.getLocalizedMessage()))
                    .subscribe();
        }
    }

    /**
     * Keeps the input order; a null list gives an empty list, so callers can test the size
     * directly.
     */
    private List<Workflow> filterOldWorkflows(List<Workflow> workflowList) {
        List<Workflow> returnList = new ArrayList<>();
        if (workflowList != null) {
            for (Workflow workflow : workflowList) {
                if (inLastSixMonthis(workflow)) {
                    returnList.add(workflow);
                }
            }
        }
        return returnList;
    }

    /**
     * Parses getDateCreated with Joda's ISO parser and keeps dates strictly after now minus six
     * months. A workflow created five months ago passes and one created seven months ago does not.
     * A date that does not parse makes DateTime.parse throw.
     */
    private boolean inLastSixMonthis(Workflow workflow) {
        DateTime parsedDate = DateTime.parse(workflow.getDateCreated());
        DateTime monthsAgo = DateTime.now().minusMonths(6);
        return parsedDate.isAfter(monthsAgo);
    }


    /**
     * Authenticates one workflow instance for the cached employee id and opens the returned URL in
     * a flyover web view titled with the workflow string. Errors are only logged.
     */
    public void getWorkflowAuthenticationUrl(Workflow workflow) {
        if (userProfile != null && userProfile.getExtEmployeeId() != null) {
            if (externalScreen == null) {
                return;
            }
            externalScreen.showLoadingBar();
            String employeeId = userProfile.getExtEmployeeId();
            TempWorksServer.Companion.getInterface().authenticateWorkflow(employeeId, workflow.getWorkflowInstanceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it -> {
                        externalScreen.hideLoadingBar();
                        externalScreen.showFlyoverWebView(it.getUrl(), LanguageManager.getInstance().getString(R.string.workflow), false, false, null);
                    })
                    .doOnError(it -> Log.d(TAG, it.getLocalizedMessage()))
                    .subscribe();
        }
    }

    /**
     * Dispatches on the app name derived from the Config app id. The backends use different
     * arguments: the TempWorksServer path takes jobId and employeeId, and the BullhornServer path
     * adds title and the auth token. The proxy path needs baseUrl, and the default path uses only
     * jobId with the cached profile. Apps outside the listed cases apply only when dynamic job
     * search is enabled; otherwise the call does nothing.
     */
    public void applyForJob(Long jobId, String title, String employeeId, String baseUrl) {
        switch (AppConfig.Companion.getAppName(Config.getInstance().getAppId())){
            case hiredynamics:
                applyForTWHJob(jobId, employeeId);
                break;
            case coregroup:
            case gigworkx:
            case pridestaffEdge:
            case archworks:
            case insuranceReliefEdge:
            case pridestaffFinancialEdge:
            case rxReliefEdge:
            case jobPro:
            case gospindle:
            case rphOnTheGo:
            case kellynow:
            case kimco:
            case gqr:
                applyForBHJob(jobId, title, employeeId, UserAuth.getAuthToken(screen.getApplication()));
                break;
            case staffmark:
                applyForRGSJob(jobId, employeeId, baseUrl);
                break;
            case avionte:
                applyForBoldJob(jobId, employeeId);
                break;
            case thejobcenter:
                applyForBoldJob(jobId, employeeId);
                break;
            case worktron:
                applyForBoldJob(jobId, employeeId);
                break;
            default:
                if(ConfigInfo.isDynamicJSEnabled()){
                    applyForDynamicJSJob(jobId);
                }
        }

    }

    /**
     * Posts {"app_info": {CandidateID, PositionID, ApplicationSourceID, ApplicationNote}} with the
     * user's auth token. employeeId must be a decimal number, e.g. "1234" becomes 1234L; anything
     * else makes Long.parseLong throw NumberFormatException before a request is sent.
     */
    public void applyForERJob(Long jobId, String employeeId, long applicationSourceId, String applicationSource) {
        screen.showLoadingBar();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> appInfoBody = new HashMap<>();
        appInfoBody.put("CandidateID", Long.parseLong(employeeId));
        appInfoBody.put("PositionID", jobId);
        appInfoBody.put("ApplicationSourceID", applicationSourceId);
        appInfoBody.put("ApplicationNote", applicationSource);
        params.put("app_info", appInfoBody);
        Disposable disposable = Server.getInstance().applyForERJob(UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    screen.hideLoadingBar();
                    if (response.isSuccessful()) {
                        screen.onJobApplySuccessfull();
                    } else {
                        screen.showMessage(response.message());
                    }
                }, e -> {
                    screen.hideLoadingBar();
                    e.printStackTrace();
                });
        subscriptions.add(disposable);
    }

    /**
     * Needs userProfile loaded and does nothing when it has no external employee id, which also
     * serves as the candidate id. One app sends the request through the main server with the
     * user's token. Other apps call DynamicJSServer with the dynamic_js_auth value that
     * checkForDynamicJS saved. Both paths post a ChangeTabEvent and report success on a 2xx
     * answer, and show the retry message otherwise.
     */
    private void applyForDynamicJSJob(Long jobId){
        if (userProfile.getExtEmployeeId() != null){
            screen.showLoadingBar("Applying");
            DynamicJSApplyForJobRequest jsApplyForJobRequest = new DynamicJSApplyForJobRequest();
            jsApplyForJobRequest.setOrderId(jobId);
            jsApplyForJobRequest.setApply(true);
            // Long.parseLong needs a numeric external employee id; a non-numeric one throws before
            // the loading bar is hidden.
            jsApplyForJobRequest.setCandidateId(Long.parseLong(userProfile.getExtEmployeeId()));

            Disposable disposable;
            if(AppConfigKt.appIsOneOf(AppName.shcweconnect)) {
                disposable = Server.getInstance().applyForShcJob(UserAuth.getAuthToken(screen.getContext()), jsApplyForJobRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                // The tab event is posted before the screen hears of the success,
                                // so the tab switch is already queued when onJobApplySuccessfull
                                // runs.
                                EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(1,1,1));
                                screen.onJobApplySuccessfull();
                            } else {
                                screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                            }
                            screen.hideLoadingBar();
                        }, e -> {
                            e.printStackTrace();
                            // Network errors go to Crashlytics as well as the log; HTTP errors on
                            // this path are not recorded there.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            screen.hideLoadingBar();
                            screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                        });
            } else {
                disposable = DynamicJSServer.INSTANCE.getDynamicJSNetworkInterface().applyForJob(DataManager.stringValueWithKey("dynamic_js_auth"), jsApplyForJobRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.isSuccessful()) {
                                EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(1, 1, 1));
                                screen.onJobApplySuccessfull();
                            } else {
                                screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                            }
                            screen.hideLoadingBar();
                        }, e -> {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            screen.hideLoadingBar();
                            screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                        });
            }
            subscriptions.add(disposable);
        }
    }

    /**
     * Sends the apply through the server's proxy: method, payload and destination describe the
     * remote call. The destination is baseUrl plus the apply path, so a baseUrl "B" gives
     * "B/Api/WorkN/Candidate/Apply". On success a tab change and a reload of this backend's job
     * list are posted before the screen reports success.
     */
    private void applyForRGSJob(Long jobId, String employeeId, String baseUrl) {
        HashMap<String, Object> postBody = new HashMap<>();
        // Integer.valueOf limits the candidate id to int range; a larger or non-numeric id throws
        // before the request.
        postBody.put("candidateERecruitId", Integer.valueOf(employeeId));
        postBody.put("positionERecruitId", jobId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "POST");
        params.put("payload", postBody);
        params.put("destination", baseUrl + "/Api/WorkN/Candidate/Apply");
        // The selected marketplace id travels with the request, so a marketplace must be selected
        // when this runs.
        params.put("marketplace_id", Config.getInstance().getSelectedMarketplace().getID());
        Disposable disposable = Server.getInstance().callStaffmarkProxy(UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, 1));
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setTypeMyRgsJobs();
                        EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(event)));
                        screen.hideApplyVideo();
                        screen.hideLoadingBar();
                        screen.onJobApplySuccessfull();
                    } else {
                        FirebaseCrashlytics.getInstance().log("E/Exception: applyForRGSJob response error: " + response.message());
                        screen.hideLoadingBar();
                        screen.hideApplyVideo();
                        screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                    }
                }, e -> {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    screen.hideLoadingBar();
                    screen.hideApplyVideo();
                    screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                });
        subscriptions.add(disposable);
    }

    /**
     * Success and HTTP error are handled. A network error hides the loading bar and shows a retry
     * message.
     */
    private void applyForTWHJob(Long jobId, String employeeId) {
        screen.showLoadingBar();
        HashMap<String, String> params = new HashMap<>();
        params.put("employeeId", employeeId);
        // This chain is not stored in subscriptions. doOnNext handles every response, and the
        // subscribe callbacks exist to catch network errors.
        TempWorksServer.Companion.getInterface().applyForJob(jobId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {
                    if (it.isSuccessful()) {
                        EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, 1));
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setTypeMyExternalJobs();
                        EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(event)));
                        screen.showMessage("Applied for job");
                        screen.hideLoadingBar();
                        screen.onJobApplySuccessfull();
                    } else {
                        screen.hideLoadingBar();
                        screen.showMessage(it.message());
                    }
                }).subscribe(it -> { }, e -> {
                    e.printStackTrace();
                    screen.hideLoadingBar();
                    screen.showMessage(LanguageManager.getInstance().getString(R.string.js_apply_error_try_again));
                });
    }

    /**
     * Applies through BullhornServer with the job and candidate each wrapped in BHBody and the
     * stored BHSubmit value. Success is reported to the screen at once, but the loading bar stays
     * up. createJobOrderNote hides it and posts the tab and refresh events when the note call
     * ends.
     */
    private void applyForBHJob(Long jobId, String title, String employeeId, String token) {
        screen.showLoadingBar();
        Map<String, AppInfoParam> params = new HashMap<>();
        params.put("app_info", new AppInfoParam(
                new BHBody(jobId),
                new BHBody(Long.parseLong(employeeId)),
                DataManager.stringValueWithKey("BHSubmit")));

        Disposable disposable = BullhornServer.getBullHornRestNetworkInterface().applyJob(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        createJobOrderNote(jobId, title);
                        screen.onJobApplySuccessfull();
                    } else {
                        screen.hideLoadingBar();
                        screen.showMessage(response.message());
                    }
                }, e -> {
                    e.printStackTrace();
                    screen.hideLoadingBar();
                });
        subscriptions.add(disposable);
    }

    /**
     * Posts talentId, jobId and an applicationSource from getBoldJSApplicationSourceParameter,
     * which may be an empty string. Success comes from the parsed body's success flag, not from
     * the HTTP status.
     */
    private void applyForBoldJob(Long jobId, String employeeId) {
        Map<String, Object> appInfoBody = new HashMap<>();
        appInfoBody.put("talentId", employeeId);
        appInfoBody.put("jobId", jobId);
        appInfoBody.put("applicationSource", getBoldJSApplicationSourceParameter());

        Map<String, Object> params = new HashMap<>();
        params.put("app_info", appInfoBody);

        Disposable disposable = Server.getInstance().applyForBoldJob(UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getSuccess()) {
                        screen.onJobApplySuccessfull();
                    } else {
                        screen.hideLoadingBar();
                        screen.showMessage(response.getMessage());
                    }
                }, e -> {
                    e.printStackTrace();
                    screen.hideLoadingBar();
                });
        subscriptions.add(disposable);

    }

    /**
     * Posts the marketplace id, candidate id and position id. Success is silent; an HTTP failure
     * shows the status message, and any failure hides the apply video.
     */
    public void sendSixcelApplication(Long jobId, String employeeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mkt_id", Config.getInstance().getSelectedMarketplace().getID());
        params.put("candidate_id", employeeId);
        params.put("position_id", jobId);
        Disposable disposable = Server.getInstance().sendSixcelApplication(UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        screen.showMessage(response.message());
                        screen.hideApplyVideo();
                    }
                }, e -> {
                    e.printStackTrace();
                    screen.hideApplyVideo();
                });
        subscriptions.add(disposable);
    }

    /**
     * Second step of applyForBHJob: it records the job id and title as a note with the user's
     * token. On success it switches tab and reloads the BullhornServer job list. On failure it
     * hides the loading bar and shows the message, because the apply itself has already been
     * reported as successful.
     */
    private void createJobOrderNote(Long jobId, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("joborder_id", jobId);
        params.put("joborder_title", title);

        Disposable disposable = Server.getInstance().createJobOrderNote(UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        EventBus.Companion.getInstance().putChangeTabEvent(new ChangeTabEvent(0, 1, 1));
                        RefreshDataEvent event = new RefreshDataEvent();
                        event.setTypeMyBhJobs();
                        EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(event)));
                        screen.showMessage("Applied for job");
                        screen.hideLoadingBar();
                    } else {
                        screen.hideLoadingBar();
                        screen.showMessage(response.message());
                    }
                }, e -> {
                    e.printStackTrace();
                    screen.hideLoadingBar();
                });
        subscriptions.add(disposable);
    }

    /**
     * Runs on the main thread for each session update once subscribeOnSessionRefreshEvent has
     * subscribed; both checks read the same request list.
     */
    private void handleSessionsRefreshed(SessionsUpdatedEvent sessionsUpdatedEvent) {
        List<Request> requests = sessionsUpdatedEvent.getRequests();
        checkCommittedRequests(requests);
        shouldAvailabilityBeActive(requests);

    }

    /**
     * Sets hasCommittedFutureRequest to true when any request is COMMITTED and to false when none
     * is, and hides the job search bar in the first case. An empty list skips the loop, so the
     * flag keeps its previous value and the bar is set from that.
     */
    private void checkCommittedRequests(List<Request> requests) {
        if (externalScreen == null) {
            return;
        }
        for (Request request : requests) {
            if (request.getStatusType() == Request.COMMITTED) {
                hasCommittedFutureRequest = true;
                break;
            } else {
                hasCommittedFutureRequest = false;
            }
        }
        if (hasCommittedFutureRequest) {
            externalScreen.setJobSearchBarVisibility(false);
        } else {
            externalScreen.setJobSearchBarVisibility(true);
        }
    }

    /**
     * Lights the availability icon when the stored last_availability_popup_week differs from the
     * current week number and no request in the current week is COMMITTED. Example: stored week
     * 14, now week 15 and no committed request this week shows the icon. A committed request in
     * week 15, or a stored 15, clears it. putUserAvailability writes the stored week.
     */
    private void shouldAvailabilityBeActive(List<Request> requests) {
        if (userProfile != null && userProfile.getExtEmployeeId() != null) {
            if (externalScreen == null) {
                return;
            }

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen.getContext().getApplicationContext());
            final DateTime now = new DateTime();
            // A missing preference reads as 0, which no week number equals, so a fresh install
            // counts as a new week.
            boolean weekWasUpdated = sharedPreferences.getInt("last_availability_popup_week", 0) != now.getWeekOfWeekyear();
            boolean hasCommittedThisWeek = false;

            if (requests != null) {
                for (Request request : requests) {
                    DateTime requestDate = request.getRequestDateTime();
                    if (now.getWeekOfWeekyear() == requestDate.getWeekOfWeekyear()) {
                        if (request.getStatusType() == Request.COMMITTED) {
                            hasCommittedThisWeek = true;
                            break;
                        }
                    }
                }
            }
            if (weekWasUpdated && !hasCommittedThisWeek) {
                externalScreen.setAvailabilityIconStatus(true);
            } else {
                externalScreen.setAvailabilityIconStatus(false);
            }

        }
    }

    public boolean getHasCommittedFutureRequest() {
        return hasCommittedFutureRequest;
    }

    /**
     * Parses the selected marketplace's app_more_links JSON into menu items with the server's Gson
     * setup. Returns null, not an empty list, when there is no marketplace data or no such entry.
     */
    public List<MoreMenuItem> getMoreMenuItems(){
        InitialDataResponse initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        if (initialDataResponse != null) {
            if (initialDataResponse.getGeneralName("app_more_links")!= null) {
                // The JSON must be a list of objects that fit MoreMenuItem; malformed JSON makes
                // Gson throw out of this method.
                String jsonObject = initialDataResponse.getGeneralName("app_more_links").getData_content();
                Type type = new TypeToken<List<MoreMenuItem>>(){}.getType();
                Gson gson = Server.getServerGsonVelvotia();
                return gson.fromJson(jsonObject, type);
            }
        }
        return null;
    }

    /**
     *      Shows the landing page configured for the selected marketplace
     **/
    public void checkForLandingPage(){
        InitialDataResponse initialDataResponse  = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        if(initialDataResponse != null) {
            if (initialDataResponse.getGeneralName("landing_page") != null) {
                try {
                    // Upper-casing makes the match ignore case, e.g. "home" gives HOME; a value
                    // that matches no constant falls back to AVAILABLE. When the entry is missing
                    // no page is shown.
                    LANDING_PAGE landingPage = LANDING_PAGE.valueOf(initialDataResponse.getGeneralName("landing_page").getData_content().toUpperCase());
                    screen.showPage(landingPage);
                }catch (IllegalArgumentException e){
                    screen.showPage(LANDING_PAGE.AVAILABLE);
                }
            }
        }
    }

    /**
     *      Shows the configured JS Apply landing page unless it is the JS Apply screen itself
     **/
    public void checkForJSALandingPage(){
        InitialDataResponse initialDataResponse  = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        if(initialDataResponse != null) {
            if (initialDataResponse.getGeneralName("jsa_landing_page") != null) {
                try {
                    // A value matching no constant is logged and no page changes.
                    LANDING_PAGE landingPage = LANDING_PAGE.valueOf(initialDataResponse.getGeneralName("jsa_landing_page").getData_content().toUpperCase());
                    if(!landingPage.equals(LANDING_PAGE.JSA)){
                        screen.showPage(landingPage);
                    }
                }catch (IllegalArgumentException e){
                    Log.e(TAG,e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Builds EmployeePortal menu items from the more_items list of partner 4 in the default
     * initial data. Each item's name becomes the title and its params.target the link. Returns an
     * empty list when there is no default data or no such partner.
     */
    public List<MoreMenuItem> getMoreMenuItemsForEmployeePortal() {
        List<MoreMenuItem> moreMenuItems = new ArrayList<>();
        if (Config.getInstance().getDefaultInitialDataResponse() == null){
            return moreMenuItems;
        }
        MobilePartner mobilePartner = null;
        // The loop does not stop at a match, so when several partners have id 4 the last one is
        // used.
        for (MobilePartner mp:Config.getInstance().getDefaultInitialDataResponse().mobilePartners){
            if (mp.getPartnerId() == 4){
                mobilePartner = mp;
            }
        }
        if (mobilePartner != null){
            // Gson parses untyped JSON arrays as ArrayList and objects as LinkedTreeMap, which is
            // what these casts expect.
            ArrayList<LinkedTreeMap> value = (ArrayList<LinkedTreeMap>) mobilePartner.getPartnerInfo().get("more_items");
            for (LinkedTreeMap item : value){
                MoreMenuItem menuItem = new MoreMenuItem();
                menuItem.setTitle(item.get("name").toString());
                menuItem.setLink(((LinkedTreeMap)item.get("params")).get("target").toString());
                menuItem.setType(MoreMenuItem.MoreMenuType.EmployeePortal);
                moreMenuItems.add(menuItem);
            }
        }
        return moreMenuItems;
    }

    /**
     * Sends session updates to handleSessionsRefreshed on the main thread. The subscription is
     * kept in subscriptions, so detachScreen ends it and this must be called again after the
     * screen is reattached.
     */
    public void subscribeOnSessionRefreshEvent() {
        Disposable disposable = EventBus.Companion.getInstance().getSessionUpdatedEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSessionsRefreshed, Throwable::printStackTrace);
        subscriptions.add(disposable);
    }

    public void toggleMarketPlace(LinkedUsersInfoData selectedMarketplace) {

    }

    /**
     * Flips the stored fingerprint stage: ENABLED becomes DISABLED, DISABLED becomes ENABLED, and
     * any other stage is set to ENABLED.
     */
    public void fingerprintAuthStateChanged() {
        FingerprintAuthenticationDialogFragment.Stage fingerprintAuthenticationState = DataManager.getUserFingerPrintStage();
        switch (fingerprintAuthenticationState) {
            case ENABLED:
                DataManager.putUserFingerPrintStage(FingerprintAuthenticationDialogFragment.Stage.DISABLED);
                break;
            case DISABLED:
                DataManager.putUserFingerPrintStage(FingerprintAuthenticationDialogFragment.Stage.ENABLED);
                break;
            default:
                DataManager.putUserFingerPrintStage(FingerprintAuthenticationDialogFragment.Stage.ENABLED);
                break;
        }

    }

    /**
     * Only marking the user available does anything: it posts availabilityStatusId 1 with today's
     * date to TempWorksServer for the cached employee id. Success and HTTP 409 both store the
     * current week in last_availability_popup_week and switch the icon off. After that,
     * shouldAvailabilityBeActive keeps the icon off for the rest of that week number.
     */
    public void putUserAvailability(boolean userAvailability) {
        if (userProfile != null && userProfile.getExtEmployeeId() != null) {

            if (externalScreen == null) {
                return;
            }
            if (TempWorksServer.Companion.getInterface() == null) {
                return;
            }

            if (userAvailability) {
                externalScreen.showLoadingBar();
                HashMap<String, Object> params = new HashMap<>();
                params.put("availabilityStatusId", 1);
                params.put("date", DateTime.now().toString("YYYY-MM-dd"));

                Disposable disposable = TempWorksServer.Companion.getInterface().postEmployeeAvailability(userProfile.getExtEmployeeId(), params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            externalScreen.hideLoadingBar();
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen.getContext().getApplicationContext());
                            final DateTime now = new DateTime();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("last_availability_popup_week", now.getWeekOfWeekyear());
                            externalScreen.setAvailabilityIconStatus(false);
                            editor.apply();
                            Log.d(TAG, "Post Employee Availability Success.");
                        }, e -> {
                            externalScreen.hideLoadingBar();
                            if (e instanceof HttpException) {
                                int code = ((HttpException) e).code();
                                // A 409 is handled like success; other HTTP and network errors
                                // only hide the loading bar and log.
                                if (code == 409) {
                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(screen.getContext().getApplicationContext());
                                    final DateTime now = new DateTime();
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putInt("last_availability_popup_week", now.getWeekOfWeekyear());
                                    externalScreen.setAvailabilityIconStatus(false);
                                    editor.apply();
                                }

                            }
                            Log.d(TAG, e.getLocalizedMessage());
                        });
                subscriptions.add(disposable);
            }
        }
    }

    /**
     * Asks the job list for this app's backend to reload by posting one RefreshDataEvent with a
     * code chosen per app; apps not listed post nothing. Without default initial data the screen
     * is asked to restart the app instead.
     */
    private void getJobSearchApplications() {
        if(Config.getInstance().getDefaultInitialDataResponse() != null){
            switch (AppConfig.Companion.getAppName(Config.getInstance().getAppId())){
                case pridestaffEdge:
                case coregroup:
                case gigworkx:
                case archworks:
                case insuranceReliefEdge:
                case pridestaffFinancialEdge:
                case rxReliefEdge:
                case jobPro:
                case gospindle:
                case shcweconnect:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(8))));
                    break;
                case hiredynamics:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(5))));
                    break;
                case staffmark:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(7))));
                    break;
                case rphOnTheGo:
                case kellynow:
                case kimco:
                case gqr:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(6))));
                    break;
                case coworx:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(9))));
                    break;
                case avionte:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(10))));
                    break;
                case thejobcenter:
                    EventBus.Companion.getInstance().putRefreshDataEvent(new ArrayList<>(Arrays.asList(new RefreshDataEvent(10))));
                    break;
            }
        } else {
            screen.ramFullRestartApp();
        }
    }

    /**
     * Runs two chained requests. authorize posts the grant and client fields to url and returns an
     * access token, and getAccessUrl then sends that token to accessUrl for the portal address.
     * The flyover opens portalUrl?token=<access>&target=<menu link>. A failure in either step
     * hides the loading bar and shows the employee portal error.
     */
    public void authorizeWithEmployeePortal(String url, String grantType, String clientId, String clientSecret, String clincianId, final MoreMenuItem menuItem, String accessUrl) {
        screen.showLoadingBar();
        HashMap<String,String> params = new HashMap<>();
        params.put("grantType", grantType);
        params.put("clientId", clientId);
        params.put("clientSecret", clientSecret);
        params.put("clinicianId", clincianId);
        Disposable disposable = Server.getEmployeePortalInstance().authorize(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(authresp -> {
                    if (authresp.isSuccessful() && authresp.body() != null) {
                        final String access = authresp.body().accessToken;

                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("accessToken", access);
                        Disposable disposable2 = Server.getEmployeePortalInstance().getAccessUrl(accessUrl, params2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(accessResp -> {
                                    screen.hideLoadingBar();
                                    if (accessResp.body() != null) {
                                        String portalUrl = accessResp.body().accessURL;
                                        String combined = portalUrl + "?token=" + access + "&target=" + menuItem.getLink();
                                        screen.showFlyoverWebView(combined, menuItem.getTitle(), false, false, null);
                                    } else {
                                        screen.showAlertDialog(LanguageManager.getInstance().getString(R.string.employee_portal_error));
                                    }
                                })
                                .doOnError(err -> {
                                    screen.hideLoadingBar();
                                    screen.showAlertDialog(LanguageManager.getInstance().getString(R.string.employee_portal_error));
                                })
                                .subscribe();
                        // The inner disposable is tracked too, so detaching also cancels the
                        // second request.
                        subscriptions.add(disposable2);
                    } else {
                        screen.hideLoadingBar();
                        screen.showAlertDialog(LanguageManager.getInstance().getString(R.string.employee_portal_error));
                    }
                })
                .doOnError(it -> {
                    screen.hideLoadingBar();
                    screen.showAlertDialog(LanguageManager.getInstance().getString(R.string.employee_portal_error));
                })
                .subscribe();
        subscriptions.add(disposable);
    }

    /**
     * For each default-data partner with id 5, initializes Intercom with that partner's Android
     * key and app id and registers the current user. It reads SessionManager's current user
     * response, so it has to run after setCurrentUserResponse, as it does in
     * sendProfileInfoToFirebase. The registration map names the profile fields that supply name,
     * phone and email.
     */
    public void checkIntercomIntegration() {
        if (Config.getInstance().getDefaultInitialDataResponse() == null ||
                Config.getInstance().getDefaultInitialDataResponse().mobilePartners == null || Config.getInstance().getDefaultInitialDataResponse().mobilePartners.size() == 0) {
            return;
        }
        for (MobilePartner mp : Config.getInstance().getDefaultInitialDataResponse().mobilePartners) {
            if (mp.getPartnerId() == 5) {
                ProfileInfoResponse response = SessionManager.getInstance().getCurrentUserResponse();
                List<ProfileInfo> profileInfoList = response.getProfileInfo();
                Map registraionMap = (Map) mp.getPartnerInfo().get("registration");
                Map customAtrributeMap = (Map) registraionMap.get("customAttributes");
                String phoneFieldId = (String) registraionMap.get("phone");
                String nameFieldid = (String) registraionMap.get("name");
                String emailFieldId = (String) registraionMap.get("email");
                String name = "";
                // "full_worker_name" joins first_name and last_name with a space; any other value
                // is used as a profile field id.
                if (nameFieldid.equals("full_worker_name")) {
                    name = ModelUtil.getTextFieldFromProfileInfo(profileInfoList, "first_name") + " " +
                            ModelUtil.getTextFieldFromProfileInfo(profileInfoList, "last_name");
                } else {
                    name = ModelUtil.getTextFieldFromProfileInfo(profileInfoList, nameFieldid);
                }
                String phone = ModelUtil.getTextFieldFromProfileInfo(profileInfoList, phoneFieldId);
                String email = ModelUtil.getTextFieldFromProfileInfo(profileInfoList, emailFieldId);

                Map<String, String> customAttributes = new HashMap<>();
                // Each custom attribute maps an Intercom key to a profile field id; only String
                // values are looked up, and entries with other value types are skipped.
                if (customAtrributeMap != null) {
                    Iterator it = customAtrributeMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();
                        if (pair.getValue() instanceof String) {
                            String value = ModelUtil.getTextFieldFromProfileInfo(profileInfoList, (String) pair.getValue());
                            customAttributes.put((String) pair.getKey(), value);
                        }
                    }
                }
                String apiKey = (String) mp.getPartnerInfo().get("Android_apikey");
                String appId = (String) mp.getPartnerInfo().get("Android_appID");
                Intercom.initialize(screen.getApplication(), apiKey, appId);
                // An empty email registers an unidentified user, otherwise the email identifies
                // the user; the attributes are updated in both cases.
                if (!email.isEmpty()) {
                    Registration registration = Registration.create().withEmail(email);
                    Intercom.client().registerIdentifiedUser(registration);
                } else {
                    Intercom.client().registerUnidentifiedUser();
                }
                UserAttributes userAttributes = new UserAttributes.Builder()
                        .withName(name)
                        .withPhone(phone)
                        .withEmail(email)
                        .withCustomAttributes(customAttributes)
                        .build();
                Intercom.client().updateUser(userAttributes);
                screen.showIntercomButton();
            }
        }
    }

    /**
     * Fetches HTML from the URL in partner 10's workn_saml_idp_url and loads it into the screen's
     * web view. It expects partner 10 with that entry in the selected marketplace; a non-2xx
     * answer changes nothing.
     */
    public void getBullhornTimeAndExpenseHtml() {
        MobilePartner mp = findMobilePartnerById(10);
        int mptid = mp.getPartnerId();
        String url = mp.getPartnerInfo().get("workn_saml_idp_url").toString();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile_partner_id", mptid);

        Server.getInstance().getBullhornTimeAndExpenseHtml(url, UserAuth.getAuthToken(screen.getContext()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(resp -> {
                    if (resp.isSuccessful()) {
                        screen.loadHtmlToWebview(resp.body().getHtml_data());
                    }
                })
                .doOnError(t -> Log.d(TAG, t.getLocalizedMessage()))
                .subscribe();
    }

    /**
     * With a referral partner, a cached profile and partner info, opens a referral page whose
     * query names come from partner info. For example, if ext_employee_id maps to "id", the URL
     * gets "ambassador[id]=" followed by the external employee id. Otherwise it starts a
     * plain-text share intent with the invite message and the screen's dynamic link, using
     * REQUEST_INVITE. prov_invite_sent is logged in both cases.
     */
    public void onReferColleagueClicked() {
        MobilePartner staffingReferralsPartner = findMobilePartnerById(STAFFING_REFERRALS_PARTNER_ID);

        if (staffingReferralsPartner != null && userProfile != null && staffingReferralsPartner.getPartnerInfo() != null) {
            String secureToken = (String) staffingReferralsPartner.getPartnerInfo().get("secure_token");
            String firstNameParam = (String) staffingReferralsPartner.getPartnerInfo().get("first_name");
            String lastNameParam = (String) staffingReferralsPartner.getPartnerInfo().get("last_name");
            String externalEmployeeIdParam = (String) staffingReferralsPartner.getPartnerInfo().get("ext_employee_id");
            String baseUrl = (String) staffingReferralsPartner.getPartnerInfo().get("base_url");
            String mobile_phoneParam = (String) staffingReferralsPartner.getPartnerInfo().get("mobile_phone");
            String emailParam = (String) staffingReferralsPartner.getPartnerInfo().get("email_address");

            String completeUrl = baseUrl
                    + "?ambassador[" + externalEmployeeIdParam + "]=" + userProfile.getExtEmployeeId()
                    + "&ambassador[" + emailParam + "]=" + userProfile.getEmailAddress()
                    + "&ambassador[" + firstNameParam + "]=" + userProfile.getFirstName()
                    + "&ambassador[" + lastNameParam + "]=" + userProfile.getLastName()
                    + "&ambassador[" + mobile_phoneParam + "]=" + userProfile.getPhone()
                    + "&secure_token=" + secureToken;

            screen.showFlyoverWebView(completeUrl, "", false, false, null);
        } else {
            String title = LanguageManager.getInstance().getString(R.string.invite_title,UserAuth.getUserFirstName() + " " + UserAuth.getUserLastName());
            String appName = Config.getInstance().getAppName();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, LanguageManager.getInstance().getString(R.string.invite_message,UserAuth.getUserFirstName(), appName) + "\n\n" + "https://" + screen.getDynamicLink() + "/invite");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            sendIntent.setType("text/plain");

            screen.startActivityForResult(sendIntent, REQUEST_INVITE);
        }
        FirebaseEventLogger.logEvent(screen.getContext(), "prov_invite_sent", null);
    }

    /**
     * Returns the first partner with the id from the selected marketplace's data, or null. Unlike
     * getAuth0MobilePartner and getAbleOnboardingMobilePartner, it does not search the default
     * data. A selected marketplace response must exist.
     */
    private MobilePartner findMobilePartnerById(int id) {
        for (MobilePartner mp : Config.getInstance().getSelectedMarketplaceInitialDataResponse().mobilePartners) {
            if (mp.getPartnerId() == id) {
                return mp;
            }
        }
        return null;
    }

    /**
     * A partner counts as SAML-capable when its info has a workn_saml_idp_url entry, whatever its
     * id.
     */
    private boolean doesMobilePartnerSupportSAML(MobilePartner mobilePartner) {
        return mobilePartner.getPartnerInfo() != null && mobilePartner.getPartnerInfo().get("workn_saml_idp_url") != null;
    }

    /**
     * Puts the server base URL in front of the partner's SAML path and posts the partner id with
     * the user's token. A body with isSuccess true shows the returned HTML, and isSuccess false
     * shows a warning dialog. An HTTP error shows its message, or logs a config error and shows
     * the localized failure text when there is none. A network failure shows the exception
     * message.
     */
    private void startSAMLWorkflow(MobilePartner mobilePartner) {
            String samlIdpWorkflowUrl = appConfigData.getServerBaseUrl() + (String) mobilePartner.getPartnerInfo().get("workn_saml_idp_url");

            if (StringUtils.isNotEmpty(samlIdpWorkflowUrl)) {
                HashMap<String, Integer> params = new HashMap<>();
                params.put("mobile_partner_id", mobilePartner.getPartnerId());
                Server.getInstance().getSAMLHtml(samlIdpWorkflowUrl, UserAuth.getAuthToken(screen.getContext()), params).enqueue(new Callback<SAMLResponse>() {
                    @Override
                    public void onResponse(Call<SAMLResponse> call, Response<SAMLResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isSuccess()) {
                                screen.showWebView(response.body().getHtmlData(), true);
                            } else {
                                ViewUtil.showMessageDialog(
                                        screen.getContext(),
                                        LanguageManager.getInstance().getString(R.string.alert_popup_warning_title),
                                        response.body().getMessage()
                                );
                            }

                        } else {
                            if (response.body() != null && response.body().getMessage() != null) {
                                screen.showMessage(response.body().getMessage());
                            } else {
                                final String exceptionMessage = "onboarding SAML workflow failed with response code: " + response.code();
                                FirebaseEventLogger.logConfigError(new KidConfigException(exceptionMessage));
                                screen.showMessage(ExtensionsKt.toLocalized(R.string.workflow_url_failed));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SAMLResponse> call, Throwable t) {
                        screen.showMessage(t.getMessage());
                    }
                });
            }

    }

    /**
     * Handles an onboarding step's button and returns Unit for Kotlin callers. Mail and phone
     * links come first, then a SAML-capable partner starts the SAML flow. Other partners act by
     * id: 3 refers a colleague, 1 starts the applicant lookup, 5 opens the Intercom messenger and
     * any other id does nothing. Without a partner, a non-empty URL opens in the external browser
     * or a flyover web view, as the step says.
     */
    public Unit onOnBoardingAction(Step step) {
        int mobilePartnerId = step.getMobilePartnerId();
        String urlString = step.getButtonUrl();
        String[] urlPieces;
        // The partner is searched for in the selected marketplace; an id with no match leaves
        // mobilePartner null and sends the step down the URL path.
        MobilePartner mobilePartner = findMobilePartnerById(step.getMobilePartnerId());

        // Begin checking for MailIntent and TelIntent.
        if (urlString.contains("mailto:")) {
            // split treats its argument as a regex, and "mailto:" has no special characters. So
            // "mailto:X" gives ["", "X"] and X is passed on, and text before the scheme is
            // dropped. The tel: branch works the same way.
            urlPieces = urlString.split("mailto:");
            screen.startEmailIntent(urlPieces[1]);
            return Unit.INSTANCE;
        } else if (urlString.contains("tel:")) {
            urlPieces = urlString.split("tel:");
            screen.startCallIntent(urlPieces[1]);
            return Unit.INSTANCE;
        }

        if (mobilePartner != null) {
            //is this a SAML workflow?
            if (doesMobilePartnerSupportSAML(mobilePartner)) {
                startSAMLWorkflow(mobilePartner);
            //perform action on mobile partner id
            } else if (mobilePartnerId != 0) {
                switch (mobilePartnerId) {
                    case 3:
                        onReferColleagueClicked();
                        break;
                    case 1:
                        getApplicantId(UserAuth.getUserEmployeeId(screen.getContext()));
                        break;
                    case 5:
                        Intercom.client().displayMessenger();
                        break;
                }
            }
        } else if (!urlString.isEmpty()) {
            //check to open inside web view or outside in browser
            if (step.getExternalBrowser()) {
                screen.openExternalBrowser(step.getButtonUrl());
            } else {
                screen.showFlyoverWebView(urlString, step.getButtonTitle(), false, false, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the welcome screen only when the marketplace data, or the default data without a
     * marketplace, defines welcome_validate, welcome_screen_message and welcome_screen_title.
     * welcome_validate holds a JSON array of attribute ids. Gson reads untyped numbers as Double,
     * so "[12, 40]" gives 12.0 and 40.0, matched as 12 and 40 against fields built from
     * profileInfoList.
     */
    public void getWelcomeScreenData(List<ProfileInfo> profileInfoList) {
        InitialDataResponse initialDataResponse;

        if(Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }

        if (initialDataResponse != null) {
            if (initialDataResponse.getGeneralName("welcome_validate") != null &&
                    initialDataResponse.getGeneralName("welcome_screen_message") != null &&
                    initialDataResponse.getGeneralName("welcome_screen_title") != null) {

                String welcome_screen_attributes = initialDataResponse.getGeneralName("welcome_validate").getData_content();
                String welcome_screen_message = initialDataResponse.getGeneralName("welcome_screen_message").getData_content();
                String welcome_screen_title = initialDataResponse.getGeneralName("welcome_screen_title").getData_content();

                ProfileInfoResponse profileInfoResponse = new ProfileInfoResponse();
                profileInfoResponse.setProfileInfo(profileInfoList);

                List<DynamicField> userAttributesList = DynamicFieldsFactory.createFromProfileInfoForWelcomeScreen(profileInfoResponse);
                List<DynamicField> welcome_screen_attributes_list = new ArrayList();
                Gson gson2 = new Gson();
                List<Double> result = gson2.fromJson(welcome_screen_attributes, List.class);
                // The outer loop follows welcome_validate, so fields appear in that order, and a
                // repeated id adds its field again.
                for (Double attributeId : result) {
                    int serverAttributeId = attributeId.intValue();
                    for (DynamicField dynamicField : userAttributesList) {
                        if (serverAttributeId == dynamicField.getAttributeId() ){
                            welcome_screen_attributes_list.add(dynamicField);
                        }
                    }
                }
                screen.showWelcomeScreen(welcome_screen_title,welcome_screen_message,welcome_screen_attributes_list);
            }
        }
    }

    /**
     * Sends the filled fields plus welcome_screen_confirm=true; the welcome view is hidden only
     * when the body reports success. The loading bar is hidden on any HTTP response but not on a
     * network failure.
     */
    public void saveWelcomeScreenAttributes(List<DynamicField> welc_screen_attributes) {
        UserProfileDiff diff = createUserProfileDiff(welc_screen_attributes);
        diff.welcome_screen_confirm = true;
        Server.getInstance().setProfileInfo(UserAuth.getAuthToken(screen.getContext()), diff).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                screen.hideLoadingBar();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        screen.hideWelcomeScreen();
                    } else {
                        if (response.body().getMessage() != null) {
                            ViewUtil.showTempErrorDialog(screen.getContext(), response.body().getMessage());
                        }
                    }
                } else {
                    if (response.errorBody() != null) {
                        ViewUtil.showErrorBodyMessage(screen.getContext(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ViewUtil.showTempErrorDialog(screen.getContext(), t.toString());
            }
        });
    }

    /**
     * Removes duplicates through a HashSet, using DynamicField equality, and writes the result
     * back into the caller's list, which is therefore deduplicated and may be reordered. Only
     * filled fields go into the diff, each as its resolved value and field name.
     */
    private UserProfileDiff createUserProfileDiff(List<DynamicField> updatedFields) {
        UserProfileDiff diff = new UserProfileDiff(new ArrayList<>());
        Set<DynamicField> set = new HashSet<>();
        set.addAll(updatedFields);

        updatedFields.clear();
        updatedFields.addAll(set);
        for (DynamicField field : updatedFields) {
            if (field.isFilled()) {
                diff.addAttribute(field.getResolvedValue(), field.getName());
            }
        }

        return diff;
    }

    /**
     * Requests pay and hours for the 31 days up to today, with both dates formatted as yyyy-MM-dd.
     * A network error shows a temporary dialog from doOnError, and an HTTP error body is shown
     * through showErrorBodyMessage.
     */
    public void getPrismPayAndHours() {
        DateTime today = DateTime.now();
        DateTime monthAgo = DateTime.now().minusDays(31);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Disposable disposable = Server.getInstance().getPrismPayAnyHours(
                UserAuth.getAuthToken(screen.getContext()),
                new PrismParams("12",formatter.format(monthAgo.toDate()),formatter.format(today.toDate())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> ViewUtil.showTempErrorDialog(screen.getContext(), error.getMessage()))
                .subscribe(it -> {
                    if (it.isSuccessful()) {
                        screen.startPayAndHours(it.body());
                    } else {
                        if (it.errorBody() != null) {
                            ViewUtil.showErrorBodyMessage(screen.getContext(), it.errorBody());
                        }
                    }
                });
        subscriptions.add(disposable);
    }

    /**
     * Job search is off (NONE) unless the app_settings JSON has is_job_search_enabled true, e.g.
     * {"is_job_search_enabled": true}. Then show_job_search_screen picks the screen after
     * upper-casing, so "home" gives HOME, and the result is BOTH without that entry. A value that
     * matches no constant makes valueOf throw IllegalArgumentException out of this method.
     */
    public JS_VISBILITY_SCREEN getJobSearchVisibility(){

        JS_VISBILITY_SCREEN returnValue = JS_VISBILITY_SCREEN.NONE;

        InitialDataResponse initialDataResponse;

        if(Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }

        if(initialDataResponse != null) {
            Boolean isJobSearchEnabled = null;
            GeneralData generalData = initialDataResponse.getGeneralName("show_job_search_screen");
            GeneralData appSettingsData = initialDataResponse.getGeneralName("app_settings");
            if (appSettingsData != null) {
                String data_content = appSettingsData.getData_content();

                if (data_content != null) {
                    Gson gson2 = new Gson();
                    HashMap<String,Object> map = gson2.fromJson(data_content, HashMap.class);
                    if (map.containsKey("is_job_search_enabled")) {
                        // Gson maps a JSON true or false to Boolean, which this cast expects.
                        isJobSearchEnabled = (Boolean) map.get("is_job_search_enabled");
                        DebugHelpersKt.debugPrint("is_job_search_enabled: " + isJobSearchEnabled, "ProviderMainPresenter", 7777);
                    }
                }
            }

            // Job search is shown only when app_settings enables it.
            if ((isJobSearchEnabled != null) && isJobSearchEnabled) {
                returnValue = JS_VISBILITY_SCREEN.BOTH;
                if(generalData != null){
                    String data_content = generalData.getData_content();
                    if (data_content != null) {
                        DebugHelpersKt.debugPrint("show_job_search_screen: " + data_content, "ProviderMainPresenter", 7777);
                        returnValue = JS_VISBILITY_SCREEN.valueOf(data_content.toUpperCase());
                    }
                }
            }
        }
        DebugHelpersKt.debugPrint("::getJobSearchVisibility returning: " + returnValue, "ProviderMainPresenter", 7777);
        return returnValue;
    }

    /**
     * Returns the upper-cased show_hiring_tracker_screen value as a constant, e.g. "work" gives
     * WORK. It returns null when the setting is missing or any exception occurs, including a value
     * that matches no constant.
     */
    public HIRING_TRACKER_SCREEN getHiringTracker(){
        try{
            if (ConfigInfo.getHiringTrackerSreen("show_hiring_tracker_screen") != null){
                return HIRING_TRACKER_SCREEN.valueOf(ConfigInfo.getHiringTrackerSreen("show_hiring_tracker_screen").toUpperCase());
            } else {
                return null;
            }

        } catch (Exception e){
            Log.e("",e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Hides the profile icon when an ordered home link's first url data entry has type profile and
     * is disabled. Any exception, such as missing data or an empty url data list, is caught and
     * nothing changes.
     */
    public void checkForProfileVisibility(){
        InitialDataResponse initialDataResponse;
        if(Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }
        try{
            String orderedMenuItems = initialDataResponse.getGeneralName(Constants.APP_ORDERED_LINKS).data_content;
            if(orderedMenuItems != null){
                Gson gson = Server.getServerGsonVelvotia();
                Type type = new TypeToken<ArrayList<HomeMenuItem>>() {}.getType();
                List<HomeMenuItem> menuItems = gson.fromJson(orderedMenuItems, type);
                if (menuItems != null && menuItems.size() > 0) {
                    for (HomeMenuItem menuItem : menuItems){
                        if (menuItem.getUrlData().get(0).getType() == HomeMenuItem.MenuType.profile){
                            if (!menuItem.getUrlData().get(0).getEnabled()){
                                screen.hideProfileIcon();
                            }
                        }
                    }
                }
            }
            Log.d("","");
        } catch (Exception e){
            Log.d("","");
        }
    }

    /**
     * Runs two independent steps. First, with dynamic job search enabled and the first API info
     * having id 4, BHTokenExpireDate is reset to 0 before BullhornServer is initialized and the
     * job search servers authenticate. Second, app_settings names a job_search_mobile_partner_id
     * whose base_url, authorization and optional filters are stored; applyForDynamicJSJob reads
     * dynamic_js_auth later.
     */
    public void checkForDynamicJS(){
        InitialDataResponse initialDataResponse;
        if(Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }
        if (ConfigInfo.isDynamicJSEnabled() && initialDataResponse.getApiInfoList() != null && initialDataResponse.getApiInfoList().size() > 0){
            if (initialDataResponse.getApiInfoList().get(0).getApiId() == 4){
                DataManager.putLongValueWithKey("BHTokenExpireDate", 0);
                BullhornServer.initializeBullhornService(initialDataResponse.getApiInfoList());
                ServerInitializer.Companion.authenticateJobSearchServers();
            }
        }
        try{
            String appSettings = initialDataResponse.getGeneralName("app_settings").data_content;
            Gson gson = new Gson();
            HashMap<String,Object> map = gson.fromJson(appSettings, HashMap.class);
            // Gson reads the untyped number as Double, e.g. 12 becomes 12.0, hence the cast and
            // intValue. Any failure in this block, such as a missing key or partner, is caught and
            // leaves earlier stored values in place.
            int mp_id = ((Double) map.get("job_search_mobile_partner_id")).intValue();
            MobilePartner mobilePartner = findMobilePartnerById(mp_id);
            DataManager.putStringValueWithKey("dyanmic_js_base_url", (String) mobilePartner.getPartnerInfo().get("base_url"));
            DataManager.putStringValueWithKey("dynamic_js_auth", (String) mobilePartner.getPartnerInfo().get("authorization"));
            if (mobilePartner.getPartnerInfo().get("filters") != null){
                ConfigInfo.dynamicJSFilters = (List) mobilePartner.getPartnerInfo().get("filters");
            }
        } catch (Exception e){
            Log.d("","");
        }
    }

    /**
     * Reads partner 1's wait-alert settings, stores the flag and the translated message in
     * DataManager, and shows the forms button when the flag is true. A missing partner or flag
     * throws inside the try and leaves everything unchanged.
     */
    public void checkForYourFormsButton(){
        try{
            MobilePartner mobilePartner = findMobilePartnerById(1);
            boolean showWaitAlertEnabled = (boolean) mobilePartner.getPartnerInfo().get("show_wait_alert_enabled");
            String showWaitAlertMessage = (String) mobilePartner.getPartnerInfo().get("show_wait_alert_message");
            String message = LanguageManager.getInstance().getString(showWaitAlertMessage);
            DataManager.putBoolValueWithKey("show_wait_alert_enabled",showWaitAlertEnabled);
            DataManager.putStringValueWithKey("show_wait_alert_message",message);
            if (showWaitAlertEnabled){
                screen.hideLoadingBar();
                screen.setESWorkflowButtonVisibility(true, screen.getContext().getString(R.string.employ_your_form));
            }
        } catch (Exception e){
            Log.d("","");
        }
    }

    /**
     * Returns the first default-data partner whose info has an auth0 entry, or null.
     */
    public MobilePartner getAuth0MobilePartner(){
        for (MobilePartner mobilePartner : Config.getInstance().getDefaultInitialDataResponse().mobilePartners){
            if (mobilePartner.getPartnerInfo() != null){
                if (mobilePartner.getPartnerInfo().get("auth0") != null){
                    return mobilePartner;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first default-data partner with id 1 and non-null info, or null; a partner 1
     * without info is skipped.
     */
    public MobilePartner getAbleOnboardingMobilePartner(){
        for (MobilePartner mobilePartner : Config.getInstance().getDefaultInitialDataResponse().mobilePartners){
            if (mobilePartner.getPartnerInfo() != null){
                if (mobilePartner.getPartnerId() == 1){
                    return mobilePartner;
                }
            }
        }
        return null;
    }

    /**
     * Builds the Authorization header as "Bearer " plus the token, so "abc" gives "Bearer abc"; a
     * null token gives null, not an empty map.
     */
    public HashMap<String, String> getAuth0AuthHeaderMap(String accessToken){
        if(accessToken != null){
            HashMap<String, String> authHeaderMap = new HashMap<>();
            authHeaderMap.put("Authorization", "Bearer " + accessToken);
            return authHeaderMap;
        }
        return null;
    }

    /**
     * For the five apps named in the condition, returns apply_data.applicationSource from partner
     * 33's info, using the marketplace data or else the default data. For other apps, or when the
     * entry is missing, it returns an empty string.
     */
    private String getBoldJSApplicationSourceParameter() {
        final InitialDataResponse initialDataResponse;

        if(Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }
        if(AppConfig.Companion.getAppName(Config.getInstance().getAppId()).equals(AppName.avionte) || AppConfig.Companion.getAppName(Config.getInstance().getAppId()).equals(AppName.thejobcenter) || AppConfig.Companion.getAppName(Config.getInstance().getAppId()).equals(AppName.worktron) || AppConfig.Companion.getAppName(Config.getInstance().getAppId()).equals(AppName.reserve) || AppConfig.Companion.getAppName(Config.getInstance().getAppId()).equals(AppName.proresources)){
            Map partnerInfo = initialDataResponse.getPartnerInfoForMobilePartnerID(33);
            if(partnerInfo != null && partnerInfo.containsKey("apply_data")){
                LinkedTreeMap<String,String> applyData = (LinkedTreeMap<String,String>)partnerInfo.get("apply_data");
                if (applyData.containsKey("applicationSource")) {
                    return applyData.get("applicationSource");
                }
            }
        }
        return "";
    }
}
