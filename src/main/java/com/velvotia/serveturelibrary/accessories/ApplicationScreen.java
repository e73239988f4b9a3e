/*
 * Lets presenters and DataManager drive any screen without knowing its class. They bracket work
 * between showLoadingBar and hideLoadingBar, report through the dialogs, and navigate through the
 * start methods.
 */
package com.velvotia.serveturelibrary.accessories;

import android.app.Application;
import android.content.Context;

import com.velvotia.serveturelibrary.model.Request;

import java.util.HashMap;
import java.util.List;

/**
 * What presenters and DataManager may ask of any screen. BaseActivity implements all of it, so its
 * subclasses override only what they show differently.
 */
public interface ApplicationScreen {
    /**
     * FrameworkBaseActivity answers with the activity itself.
     */
    Context getContext();

    /**
     * Any Activity already satisfies this through its own getApplication.
     */
    Application getApplication();

    void showLoadingBar();

    /**
     * Like showLoadingBar, with msg shown next to the indicator.
     */
    void showLoadingBar(String msg);

    void hideLoadingBar();

    /**
     * FrameworkBaseActivity finishes the activity.
     */
    void close();

    void startLandingActivity();

    /**
     * BaseActivity passes request under "request" to JobDetailsActivity, which picks the details
     * screen by the user's kind.
     */
    void startJobDetailsActivity(Request request);

    /**
     * The requests this screen already holds, or null when it holds none; DataManager then fetches
     * them from the server.
     */
    List<Request> getMyRequests();

    /**
     * FrameworkBaseActivity shows msg with no title and only an OK button.
     */
    void showAlertDialog(String msg);

    /**
     * A button is shown only when its title is not null; its action, when not null, runs when that
     * button is tapped, and the dialog then closes.
     */
    void showAlertDialog(String title, String message, String posButtonTitle, String negButtonTitle,
                         Runnable posAction, Runnable negAction);

    /**
     * Opens url in the in-app web view under title. isHtml means url holds an HTML page rather
     * than an address, isOnboarding marks an onboarding page, and headers (may be null) go with
     * the request.
     */
    void showFlyoverWebView(String url, String title, boolean isHtml, boolean isOnboarding,
                            HashMap<String, String> headers);
}
