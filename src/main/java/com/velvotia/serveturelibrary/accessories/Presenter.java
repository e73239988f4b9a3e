/*
 * Base presenter that holds a screen and an external screen, both typed by the subclass, and
 * clears them in detachScreen. Subclasses reach the view through the public screen field.
 * checkNotificationsAvailability keeps a count in shared preferences of how many checks in a row
 * found notifications disabled, and logs the state as a user property. signOut asks the server to
 * end the session. On confirmation it clears local auth, stops LocationService and routes the
 * screen to the landing activity.
 */
package com.velvotia.serveturelibrary.accessories;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.service.LocationService;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.FirebaseEventLogger;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class Presenter<T, V> {
    public T screen;
    protected V externalScreen;

    public Presenter(T screen, V externalScreen) {
        this.screen = screen;
        this.externalScreen = externalScreen;
    }

    /**
     * After this, the screen and externalScreen fields read null, so subclass code or callbacks
     * that use them must not run later.
     */
    public void detachScreen() {
        screen = null;
        externalScreen = null;
    }

    /**
     * All writes go through one editor, which is applied at the end. Example with notifications
     * off: a stored 9 becomes 10, is reset to 0 and the alert shows, while a stored 3 becomes 4
     * with no alert. A check with notifications on resets the count, so the alert needs ten
     * disabled checks in a row.
     */
    public void checkNotificationsAvailability(SharedPreferences preferences, Context context) {
        SharedPreferences.Editor editor = preferences.edit();

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            FirebaseEventLogger.logUserProperty(DataManager.getContext(), "NOTIFICATION_ON", "FALSE");

            int counter = preferences.getInt("notification_startup_counter", 0);

            // increment value every time
            counter += 1;
            editor.putInt("notification_startup_counter", counter);

            // after 10 times, ask user and reset counter to 0.
            if (counter >= 10) {
                // This later put on the same key replaces the incremented value before apply.
                editor.putInt("notification_startup_counter", 0);
                ViewUtil.createNotificationsTurnedOffAlertDialog(context);
            }
        } else {
            editor.putInt("notification_startup_counter", 0);
            FirebaseEventLogger.logUserProperty(DataManager.getContext(), "NOTIFICATION_ON", "TRUE");
        }
        editor.apply();
    }

    /**
     * The local session is cleared when the server confirms the logout, or answers 401 for a
     * session it no longer holds; a failed call leaves the user signed in.
     */
    public void signOut(final ApplicationScreen screen) {
        FirebaseEventLogger.logEvent(screen.getContext(), "req_logout_press", null);
        Call<BaseResponse> call = Server.getInstance().logout(UserAuth.getAuthToken(screen.getContext()), "");

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() || response.code() == 401){
                    // Testing the code first keeps a 401, whose Retrofit body is null, from
                    // reaching body().
                    if (response.code() == 401 || response.body().isSuccess()) {
                        UserAuth.signOut(screen.getContext());
                        stopLocationService(screen.getContext());
                        screen.startLandingActivity();
                        screen.close();
                    } else if (response.body().getMessage() != null){
                        ViewUtil.showTempErrorDialog(screen.getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    protected void stopLocationService(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.stopService(intent);
    }
}
