/*
 * Lets the requester's tab fragments and presenters act on the hub: switching tabs, opening
 * screens and announcing a created request. MainRequestPresenter reaches it by casting its
 * context.
 */
package com.velvotia.serveturelibrary.requester.screen;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.response.LocationsResponse;

/**
 * The requester's hub, driven by MainPresenter and reached by the fragments of its tabs.
 */
public interface IMainScreen extends ApplicationScreen {

    void useLocations(LocationsResponse locationsResponse);

    void showNotificationDisabledStatus();

    void hideNotificationDisabledStatus();

    void startCommunicationsActivity();

    void showFingerprintAuthInMenu();

    void showSessionFilterActivity();

    /**
     * Tells the rest of the app (RequesterJobsService) about a request just created.
     */
    void postRequestCreatedEvent(Request request);

    /**
     * MainRequestPresenter calls this last, after moveToJobsReport and moveToSessions(true).
     */
    void startRequesterJobDetails(Request request);

    /**
     * shouldRefresh clears the shifts' status filter, so every shift shows again.
     */
    void moveToSessions(boolean shouldRefresh);

    /**
     * Closes the new-request form and shows the job orders, reloaded.
     */
    void moveToJobsReport();
}
