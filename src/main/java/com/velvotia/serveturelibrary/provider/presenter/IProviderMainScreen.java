/*
 * Declares what ProviderMainPresenter may ask of the hub: switching between the calendar or map
 * mode and lists, the notification and profile status banners, the accepting switch, the welcome
 * screen, web content and outside intents for e-mail, calls and the browser. Only getDynamicLink
 * and startedFromNotification answer back to the presenter.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.content.Intent;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.prism.PrismResponse;

import java.util.List;

/**
 * The worker's hub (available shifts, my shifts, home), as ProviderMainPresenter drives it.
 */
public interface IProviderMainScreen extends ApplicationScreen {

    void showMessage(String message);

    void showFingerprintAuthInMenu();

    /**
     * The toolbar's toggle shows the icon of the other mode: a list icon in calendar mode.
     */
    void changeCalendarIcon(boolean isCalendarMode);

    /**
     * Tells the tabs to switch between their calendar or map mode and their list.
     */
    void postToggleEventOnBus(boolean isCalendarMode);

    void showSortFilterScreen();

    void showNotificationDisabledStatus();

    void hideNotificationDisabledStatus();

    /**
     * Shows the profile status banner for a profile still being vetted or declined.
     */
    void setNotificationDisabledStatusVisible();

    void setNotificationStatus(int status);

    void changeAcceptingSwitch(boolean isAccepting);

    void updateSortAndFilterOptions();

    void moreMenuDismiss();

    void setUserProfile(UserProfile userProfile, int numberOfTry);

    void setESWorkflowButtonVisibility(boolean isVisible, String title);

    void showESWorkFlows(String accessToken, String url, boolean isVerified);

    void setAvailabilityResult(boolean isAvailable);

    void onJobApplySuccessfull();

    void hideApplyVideo();

    /**
     * The page must be one of ProviderMainPresenter.LANDING_PAGE, so a new landing page needs a
     * value in that enum.
     */
    void showPage(ProviderMainPresenter.LANDING_PAGE page);

    /**
     * The app lost its in-memory state (no initial data): start over from the splash screen.
     */
    void ramFullRestartApp();

    void showIntercomButton();

    void loadHtmlToWebview(String html);

    String getDynamicLink();

    /**
     * The request code comes back with the opened screen's result, which is how the result is told
     * apart from others.
     */
    void startActivityForResult(Intent intent, int requestCode);

    void showWebView(String html, boolean isHtml);

    void startEmailIntent(String email);

    void startCallIntent(String phone);

    void openExternalBrowser(String url);

    void showWelcomeScreen(String title, String message, List<DynamicField> attributes);

    void hideWelcomeScreen();

    void startPayAndHours(PrismResponse prismResponse);

    void hideProfileIcon();

    /**
     * True when the hub was opened from a notification, whose own screen then checks the active
     * requests.
     */
    boolean startedFromNotification();
}
