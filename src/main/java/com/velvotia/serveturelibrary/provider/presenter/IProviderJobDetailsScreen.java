/*
 * Declares the calls a presenter makes on the shift details screen: opening other screens, the
 * break, check-in and check-out controls, the time worked, the contact actions and the reaction to
 * a cancelled request or job order. Only getAllRequestFromService hands data back; every other
 * call is a command whose effect stays on the screen.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.content.Intent;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.Request;

import java.util.List;

/**
 * The worker's details of one shift, as ProviderJobDetailsPresenter drives it.
 */
public interface IProviderJobDetailsScreen extends ApplicationScreen {

    void startActivity(Intent intent);

    void setCurrentRequestIdToApplication(int requestId);

    /**
     * A loading indicator that leaves the details visible under it.
     */
    void showLoadingBarKeepContent();

    void setBreakButtonVisibility(int visibility);

    void setBreakButtonText(String text);

    void disableCheckOutButton();

    void enableCheckOutButton();

    void showTimeWorked();

    void hideTimeWorked();

    /**
     * Shows the call and SMS actions only when a number to reach the requester is known.
     */
    void setContactButton(boolean hasPhone);

    void updateUI(Request request);

    void showRequestCanceledAlertDialog();

    /**
     * A cancellation reaches the screen in three forms: by request id here, by job instance id in
     * onJobOrderCancelled and as the whole request in onRequestCancelled.
     */
    void removeRequestFromService(int requestId);

    void onJobOrderCancelled(int jobInstanceId);

    void onRequestCancelled(Request request);

    void requestCallPermission();

    /**
     * Check-in out of range in the WARNING mode: the worker may still check in.
     */
    void startRangeAlertActivity(double distance);

    void checkIn(boolean isSecondCallAttempt);

    /**
     * The worker's shifts of the same job (same job and job instance) as the one shown.
     */
    List<Request> getAllRequestFromService();

    void startReviewActivity();
}
