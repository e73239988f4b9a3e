/*
 * Tracks the activity lifecycle to detect when the app comes to the foreground and to expose the
 * most recently started activity. A started-minus-stopped counter and a configuration-change flag,
 * both updated only in the start and stop callbacks, decide when the app enters the foreground.
 * Resume and pause separately move a DataManager count up and down. On entering the foreground,
 * certain provider screens trigger an active-request check. The counters only move once an
 * instance is registered as activity lifecycle callbacks.
 */
package com.velvotia.serveturelibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.provider.presenter.IProviderEditProfileScreen;
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainScreen;
import com.velvotia.serveturelibrary.provider.presenter.IProviderProfileScreen;
import com.velvotia.serveturelibrary.provider.presenter.ISettingsScreen;

public class ApplicationLifeCycleHandler implements
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private final static String TAG = ApplicationLifeCycleHandler.class.getSimpleName();
    /**
     * Number of activities started but not yet stopped; 0 means no activity is visible.
     */
    private int activityReferences = 0;
    /**
     * Set from the last stopped activity, so a stop caused by rotation or another configuration
     * change keeps the recreated activity's start from counting as a new foreground entry.
     */
    private boolean isActivityChangingConfigurations = false;
    /**
     * Last started activity, returned by getCurrentActivity; it is null once that activity stops
     * and no other has started since.
     */
    private Activity currentActivity;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log("onActivityCreated " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG,"Activity destroyed= " + activity.getLocalClassName());
        FirebaseCrashlytics.getInstance().log("onActivityDestroyed " + activity.getLocalClassName());
    }

    /**
     * final resumed state
     *
     * @param activity currently displaying activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Paired with the decrement in onActivityPaused, so the DataManager count rises by one per
        // resume and falls by one per pause.
        DataManager.increaseStackCount();
    }

    @Override
    public void onActivityPaused(Activity activity) {
            DataManager.decreaseStackCount();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity =activity;

        // The pre-increment means only the step from 0 to 1 counts. Example: rotation stops the
        // old instance, setting the flag to true and the count from 1 to 0. The new instance then
        // starts and moves the count from 0 to 1, but the flag blocks the foreground branch.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            DataManager.increaseAppInForegroundCount();
            // Because && binds tighter than ||, the notification check applies only to the main
            // screen; the profile, edit-profile and settings screens always qualify. The cast
            // requires each matching activity to also be an ApplicationScreen, or it throws
            // ClassCastException.
            if (activity instanceof IProviderMainScreen && !((IProviderMainScreen) activity).startedFromNotification()||
                    activity instanceof IProviderProfileScreen || activity instanceof IProviderEditProfileScreen || activity instanceof ISettingsScreen)
                DataManager.checkActiveRequests((ApplicationScreen) activity);

        }
    }

    /**
     * @param activity stopping activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared only when the stopping activity is still the current one, so an activity started
        // before the old one's stop is kept.
        if (currentActivity == activity)
            currentActivity =null;
        // Recorded before the decrement so the next onActivityStarted can tell whether this stop
        // came from a configuration change.
        isActivityChangingConfigurations =activity.isChangingConfigurations();
        --activityReferences;
    }

    public Activity getCurrentActivity(){
        return currentActivity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

}
