/*
 * Screen contract for the multi-step registration flow, extending ApplicationScreen. It covers
 * moving between steps and the next button, attaching and removing uploaded files, apply
 * questions, and checks by list position for account, text, email and gender entries. It also
 * covers LinkedIn profile data, signing in with a RegistrationForm, sending the registration, a
 * loading bar, and access to a RegistrationManager.
 */
package com.velvotia.serveturelibrary.common.registration;

import android.net.Uri;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.RegistrationInfo;
import com.velvotia.serveturelibrary.model.registration.RegistrationManager;
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm;

import java.util.List;

public interface IRegisterScreen extends ApplicationScreen {
    void showApplyQuestions();
    void onNextButton();
    void setNextButton(boolean enable, String text);

    void resolveUriAttribute(Uri uri, String type, int id);
    void removeFile(int idx);
    void resumeUploaded(String realName, String tempName);
    void showPersonalFragment(boolean isFirst);
    void showTermsAndConditionsFragment();
    void signInUser(RegistrationForm registrationForm);
    void sendRegistration();
    void useRegInfo(List<RegistrationInfo> registrationInfos);
    void addDynamicFieldsToManager();

    boolean isApplyQuestionsWereAnswered();

    boolean isAccountSelected(int position);
    boolean isTextSelected(int position);
    boolean isEmailSelected(int position);
    boolean isGenderSelected(int position);

    void showLoadingBar();
    void hideLoadingBar();

    void startImageHandling();

    // Social
    void loadLinkedInInfo(String firstName, String lastName, String locale, String pictureUrl);

    RegistrationManager getRegistrationManager();

    void navigateToAppSettings();
}
