/*
 * Contract between the profile edit presenter and its form. The presenter fills the form with
 * updateUi, collects changes field by field into a UserProfileDiff through
 * createResolvedItemFromViewId, and finishes with setResultAndClose. The is...Selected methods let
 * it test a radio button id without knowing the view's ids. setSelectedAddress hands over a picked
 * place with its geocoded Address.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.location.Address;

import com.google.android.libraries.places.api.model.Place;
import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.RegistrationInfo;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff;

import java.util.List;

/**
 * The worker's profile edit form, as ProviderEditProfilePresenter drives it.
 */
public interface IProviderEditProfileScreen extends ApplicationScreen {

    /**
     * Fills the form with the profile's values.
     */
    void updateUi(UserProfile userProfile);

    /**
     * Adds to userProfileDiff the value of the form field viewId when it differs from the one in
     * userProfile, and returns the diff.
     */
    UserProfileDiff createResolvedItemFromViewId(UserProfileDiff userProfileDiff, UserProfile userProfile, int viewId);

    /**
     * The profile photo at this address has been replaced: it must not be shown from a cache again.
     */
    void updateProfilePhoto(String profilePhoto);

    /**
     * Returns the saved diff to the opener under the key profile_diff, and closes.
     */
    void setResultAndClose(String profile_diff, UserProfileDiff userProfileDiff);

    /**
     * Lets the worker pick a new profile photo.
     */
    void startImageHandling();

    void showGender();

    /**
     * Whether the radio button selection is one of the gender buttons.
     */
    boolean isGenderSelected(int selection);

    /**
     * Like isGenderSelected, this and the two below test whether a radio button id is the view's
     * button of that name.
     */
    boolean isEmailSelected(int selection);

    /**
     * Whether the radio button selection is the savings account.
     */
    boolean isAccountSelected(int selection);

    boolean isTextSelected(int selection);

    boolean isBothSelected(int selection);

    /**
     * Gives the form the picked Places result together with its android.location.Address.
     */
    void setSelectedAddress(Place place, Address mSelectedAddress);

    /**
     * Starts the app again from the splash screen.
     */
    void restartApp();

    /**
     * The registration rules (e.g. each field's maximum length), or null when they could not be
     * loaded.
     */
    void onRegInfoLoaded(List<RegistrationInfo> registrationInfo);
}
