/*
 * SipApplication implements this: getContext returns the application itself, messages become the
 * brand's push dialog, and log in starts as a new, cleared task.
 */
package com.velvotia.serveturelibrary.accessories;

import android.content.Context;
import android.os.Bundle;

/**
 * The application as DataManager sees it (DataManager.Initialize): its context, for preferences,
 * and the app-wide actions that need no screen.
 */
public interface BaseCallbacks {
    Context getContext();

    /**
     * Shows a message over whatever screen is open, as an arriving push would; extras may be null.
     */
    void createInAppPushMessage(String title, String message, Bundle extras);

    void startLoginActivity();
}
