/*
 * Declares the settings screen's calls. The presenter gives it the loaded profile, once as
 * attributes for the edit screen and once through ProfileInfoManager for display, and reads back
 * the typed e-mail address, the phone number and which preferred contact is checked.
 * editContainerVisible tells the presenter whether the typed values are in play at all.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.ProfileInfoManager;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;

import java.util.List;

/**
 * The worker's settings (reminders, calendar, preferred contact, notification silence, log out),
 * as SettingsPresenter drives it.
 */
public interface ISettingsScreen extends ApplicationScreen {

    /**
     * Keeps the loaded profile attributes for the profile edit screen.
     */
    void setEditProfileController(List<ProfileInfo> profileInfo);

    /**
     * Shows the contact details and the preferred contact of the loaded profile.
     */
    void updateUI(ProfileInfoManager profileInfoManager);

    /**
     * Takes a whole UserProfile, while setEditProfileController only keeps the raw attribute list.
     */
    void startProviderEditProfileActivity(UserProfile userProfile);

    /**
     * Whether the e-mail address and phone number are open for editing on this screen.
     */
    boolean editContainerVisible();

    String getEmailAddress();

    String getPhoneNumber();

    boolean contactNoneIsChecked();

    boolean contactTextIsChecked();

    boolean contactEmailIsChecked();

    /**
     * Leaves the app after the worker logged out, to start again from the splash screen.
     */
    void closeAndDestroy();
}
