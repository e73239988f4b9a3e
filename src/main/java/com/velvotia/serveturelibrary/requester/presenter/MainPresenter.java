/*
 * Presenter for the main screen that drives the screen through IMainScreen. It loads places with
 * the user's auth token and checks the cached user JSON for the verification privilege. It also
 * polls the notification-silence state every 10 seconds, posting each check back to the thread
 * that set up the timer. It offers the fingerprint option when the device supports it, toggles the
 * stored fingerprint stage, and forwards menu clicks to the screen. setUpdateNotificationTimer and
 * cancelNotificationTimer share the timer field, so a new timer replaces any earlier one.
 */
package com.velvotia.serveturelibrary.requester.presenter;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.model.PermissionInfo;
import com.velvotia.serveturelibrary.model.response.LocationsResponse;
import com.velvotia.serveturelibrary.model.response.UserResponse;
import com.velvotia.serveturelibrary.requester.screen.IMainScreen;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.FirebaseEventLogger;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends Presenter<IMainScreen, Void> {

    /**
     * Set only on API 23 and above by initFingerPrintSwitch.
     */
    private FingerprintManager fingerprintManager;

    /**
     * The one poll timer currently scheduled; it is replaced by setUpdateNotificationTimer and
     * stopped by cancelNotificationTimer.
     */
    private Timer notificationTimer;

    public MainPresenter(IMainScreen screen) {
        super(screen, null);

    }

    public void getPlaces() {

        // The request body carries location_id set to 0.
        int locationId = 0;
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("location_id", locationId);
        Call<LocationsResponse> call = Server.getInstance().getPlaces(UserAuth.getAuthToken(screen.getContext()), paramObject);
        call.enqueue(new Callback<LocationsResponse>() {
            @Override
            public void onResponse(Call<LocationsResponse> call, Response<LocationsResponse> response) {

                // Only a successful HTTP response reaches the screen; error statuses and failures
                // are ignored without telling the user.
                if (response.isSuccessful()) {
                    screen.useLocations(response.body());
                }
            }

            @Override
            public void onFailure(Call<LocationsResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Returns true only if the user JSON cached under "userResponse" holds a permission with
     * privilege id 76; with no cached user or an empty permission list it returns false.
     */
    public Boolean containsVerifyTab() {
        String userResponse = PreferenceManager.getDefaultSharedPreferences(screen.getContext()).getString("userResponse", null);
        boolean containsVerify = false;
        if(userResponse != null) {
            final Gson gson = new Gson();
            UserResponse user = gson.fromJson(userResponse, UserResponse.class);
            List<PermissionInfo> permissions = user.permissionInfo;

            if (!permissions.isEmpty()) {
                for(PermissionInfo info : permissions){
                    if(info.getPrivilegeId() == 76){ // privilege for the verification tab
                        containsVerify = true;
                        break;
                    }
                }
            }
        }

        return containsVerify;
    }

    public void setUpdateNotificationTimer() {
        // The Handler is bound to the looper of the calling thread, so the Timer's background
        // thread posts each check back there before it touches the screen.
        final Handler handler = new Handler();
        if (notificationTimer != null) {
            notificationTimer.cancel();
        }
        Timer timer = new Timer();
        notificationTimer = timer;
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    updateNotificationSilenceStatus();
                });
            }
        };
        // Runs at once and then every 10 seconds; any timer set up earlier is cancelled first, so
        // only one timer runs, and the screen cancels it when it is destroyed.
        timer.schedule(doAsynchronousTask, 0, 10000);
    }

    /**
     * Timer.cancel has no effect on an already cancelled timer, so calling this more than once is
     * harmless.
     */
    public void cancelNotificationTimer() {
        if (notificationTimer != null) {
            notificationTimer.cancel();
        }
    }

    /**
     * Only approved users get the banner updated; for others the screen is left as it is.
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

    public void sendProfileInfoToFirebase() {
        FirebaseEventLogger.logUserProperty(screen.getContext(), "IS_WORKER", "FALSE");
    }

    public void communicationsMenuItemClicked() {
        screen.startCommunicationsActivity();
    }

    /**
     * The fingerprint API exists only from API 23, and the menu entry is shown only when hardware
     * is present and at least one fingerprint is enrolled.
     */
    public void initFingerPrintSwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) screen.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                screen.showFingerprintAuthInMenu();
            }
        }
    }

    /**
     * Flips ENABLED and DISABLED; any other stored stage becomes ENABLED.
     */
    public void fingerprintAuthStateChanged() {
        FingerprintAuthenticationDialogFragment.Stage stage = DataManager.getUserFingerPrintStage();
        switch (stage) {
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

    public void onFilterIconClicked() {
        screen.showSessionFilterActivity();
    }

}
