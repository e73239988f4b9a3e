/*
 * Drives a settings screen: it loads the user's profile from the server, records silence and
 * reminder choices from spinners and toggles, saves them, sends contact preferences back, and
 * handles logout. Spinner and click handlers only update fields. saveCommunicationPreference reads
 * those fields, writes them through DataManager under fixed keys, then builds a profile diff from
 * what the screen reports as checked or typed. userProfile and profileInfoManager are set only
 * after getProfileInfo succeeds, so the edit and contact-preference parts depend on it having run.
 * Both logout paths end in logoutLocally, which clears session, auth, marketplace config and
 * stored tokens before the screen is destroyed.
 */
package com.velvotia.serveturelibrary.provider.presenter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.eventBus.EventBus;
import com.velvotia.serveturelibrary.eventBus.provider.AddReminderEvent;
import com.velvotia.serveturelibrary.model.PreShiftReminderOptions;
import com.velvotia.serveturelibrary.model.ProfileInfoManager;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff;
import com.velvotia.serveturelibrary.provider.SessionManager;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.UserAuth;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenter extends Presenter<ISettingsScreen, Void> {

    /**
     * Minutes of silence picked in the spinner, added to the current time on save; ignored when
     * silenceIndefinitly is true.
     */
    private int silenceInMinutes = 0;
    private boolean silenceIndefinitly = false;
    private UserProfile userProfile;
    private ProfileInfoManager profileInfoManager;
    /**
     * Spinner position of the silence choice, stored as "selected_time" so getDefaultSelection can
     * restore it.
     */
    private int selectedSilenceItem;
    private boolean preShiftReminderEnabled;
    /**
     * Minutes from the chosen pre-shift spinner option; stays 0 until an option is picked, and is
     * saved as it is.
     */
    private int preShiftReminderMinutes = 0;


    public SettingsPresenter(ISettingsScreen screen) {
        super(screen, null);
    }

    public void navigateBack() {
        screen.close();
    }

    /**
     * Fetches the profile asynchronously and, on a successful HTTP response, builds both
     * ProfileInfoManager and UserProfile from the same body before pushing them to the screen.
     * Unsuccessful responses and failures leave both fields as they were and show nothing.
     */
    public void getProfileInfo() {
        Call<ProfileInfoResponse> getProfileInfoCall = Server.getInstance().getProfileInfo(
                UserAuth.getAuthToken(screen.getContext()), new HashMap<>());

        getProfileInfoCall.enqueue(new Callback<ProfileInfoResponse>() {
            @Override
            public void onResponse(Call<ProfileInfoResponse> call, Response<ProfileInfoResponse> response) {
                if (response.isSuccessful()) {
                    ProfileInfoResponse profileResponse = response.body();

                    profileInfoManager = new ProfileInfoManager(profileResponse.getProfileInfo());
                    userProfile = UserProfile.createFromProfileInfoResponse(profileResponse);

                    screen.setEditProfileController(profileResponse.getProfileInfo());
                    screen.updateUI(profileInfoManager);
                }
            }

            @Override
            public void onFailure(Call<ProfileInfoResponse> call, Throwable t) { }
        });
    }

    /**
     * Hands over the profile from the last successful getProfileInfo; until that completes,
     * userProfile is still null.
     */
    public void editCommunicationClick() {
        screen.startProviderEditProfileActivity(userProfile);
    }

    /**
     * Persists the local silence and reminder settings, then sends the contact diff to the server.
     * The screen closes once the server accepts it.
     */
    public void saveCommunicationPreference() {
        // Indefinite silence is stored as a time 100 years ahead, so the same "silence" timestamp
        // check in getDefaultSelection treats it as active. Otherwise, position 3 gives 240
        // minutes, so now plus four hours is stored; position 0 gives 0, which stores the current
        // time, and that expires at once.
        if (silenceIndefinitly) {
            Calendar cal = (Calendar) Calendar.getInstance().clone();
            cal.add(Calendar.YEAR, 100);
            DataManager.putLongValueWithKey("silence", cal.getTimeInMillis());
        }
        else {
            Calendar cal = (Calendar) Calendar.getInstance().clone();
            cal.add(Calendar.MINUTE, silenceInMinutes);
            DataManager.putLongValueWithKey("silence", cal.getTimeInMillis());
        }

        // These local writes and the reminder event happen before the server call, so they persist
        // even if the save request later fails.
        DataManager.putIntegerValueWithKey("selected_time", selectedSilenceItem);
        DataManager.putIntegerValueWithKey("pre_shift_reminder_minutes", preShiftReminderMinutes);
        DataManager.putBoolValueWithKey("pre_shift_reminder_enabled", preShiftReminderEnabled);

        EventBus.Companion.getInstance().putAddReminderEvent(new AddReminderEvent(preShiftReminderEnabled));

        List<ProfileInfo> profileInfos = new ArrayList<>();
        // diff wraps the list created just above; entries are added through diff.getProfileInfo().
        UserProfileDiff diff = new UserProfileDiff(profileInfos);

        // Add overall contact info to diff
        if (screen.editContainerVisible()) {
            JsonObject emailDiff = new JsonObject();
            emailDiff.addProperty("attrib_id", 18);
            emailDiff.addProperty("name", "email_address");
            emailDiff.addProperty("value_text", screen.getEmailAddress());

            JsonObject phoneDiff = new JsonObject();
            phoneDiff.addProperty("attrib_id", 17);
            phoneDiff.addProperty("name", "mobile_phone");
            phoneDiff.addProperty("value_text", screen.getPhoneNumber());

            diff.getProfileInfo().add(emailDiff);
            diff.getProfileInfo().add(phoneDiff);
        }

        // profileInfoManager stays null until getProfileInfo has succeeded, and in that case no
        // contact-preference entry is sent.
        if (profileInfoManager != null) {
            // Add communication info to diff
            // commInfo keeps the choice shown on the phone; only commDiff goes in the diff.
            ProfileInfo commInfo = profileInfoManager.getInfo("pref_contact");

            JsonObject commDiff = new JsonObject();
            commDiff.addProperty("attrib_id", 19);
            commDiff.addProperty("name", "pref_contact");

            // Codes are none 0, text 1, email 2 and both 3. Text plus email is tested before the
            // single boxes, or it would be reported as text alone. If commInfo is null or no box
            // is checked, commDiff is still added, but without value_single_list.
            if (commInfo != null) {
                if (screen.contactNoneIsChecked()) {
                    commInfo.clearSelectedChoices();
                    commDiff.addProperty("value_single_list", 0);
                } else if (screen.contactTextIsChecked() && screen.contactEmailIsChecked()) {
                    commInfo.setSelectedChoice(LanguageManager.getInstance().getString(R.string.preferred_contact_both));
                    commDiff.addProperty("value_single_list", 3);
                } else if (screen.contactTextIsChecked()) {
                    commInfo.setSelectedChoice(LanguageManager.getInstance().getString(R.string.preferred_contact_text));
                    commDiff.addProperty("value_single_list", 1);
                } else if (screen.contactEmailIsChecked()) {
                    commInfo.setSelectedChoice(LanguageManager.getInstance().getString(R.string.preferred_contact_email));
                    commDiff.addProperty("value_single_list", 2);
                }
            }

            diff.getProfileInfo().add(commDiff);
        }

        Call<BaseResponse> setProfileInfoCall = Server.getInstance().setProfileInfo(
                UserAuth.getAuthToken(screen.getContext()), diff);

        setProfileInfoCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A successful HTTP status can still carry isSuccess false in the body; the body
                // message, if any, is then shown and the screen stays open. Network failures are
                // ignored.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        screen.close();
                    } else if (response.body().getMessage() != null) {
                        ViewUtil.showTempErrorDialog(screen.getContext(), response.body().getMessage());
                    }
                } else if (response.errorBody() != null) {
                    ViewUtil.showErrorBodyMessage(screen.getContext(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) { }
        });
    }

    /**
     * Labels are added in the order silenceSpinnerClicked expects: index 0 is "Not set" and 9 is
     * "Indefinitely".
     */
    public ArrayAdapter<String> initSilenceSpinnerAdapter(int layoutResID) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(screen.getContext(), layoutResID);
        adapter.add("Not set");
        adapter.add("30 min");
        adapter.add("1 hour");
        adapter.add("4 hours");
        adapter.add("8 hours");
        adapter.add("10 hours");
        adapter.add("1 day");
        adapter.add("1 week");
        adapter.add("1 month");
        adapter.add("Indefinitely");
        return adapter;
    }

    /**
     * Returns 0 once the stored silence time has passed; otherwise it returns the saved position.
     * For example, silence stored an hour ahead with selected_time 2 returns 2.
     */
    public int getDefaultSelection() {
        if (DataManager.longValueWithKey("silence") < System.currentTimeMillis()) {
            return 0;
        } else {
            return DataManager.integerValueWithKey("selected_time");
        }
    }

    /**
     * Each call clears silenceIndefinitly, so only position 9 leaves it set; for 9,
     * silenceInMinutes keeps its earlier value, but saving does not use it. Case 8 is 40320
     * minutes, which is 28 days.
     */
    public void silenceSpinnerClicked(int position) {
        selectedSilenceItem = position;
        silenceIndefinitly = false;

        switch (position) {
            case 0:
                silenceInMinutes = 0;
                break;
            case 1:
                silenceInMinutes = 30;
                break;
            case 2:
                silenceInMinutes = 60;
                break;
            case 3:
                silenceInMinutes = 240;
                break;
            case 4:
                silenceInMinutes = 480;
                break;
            case 5:
                silenceInMinutes = 600;
                break;
            case 6:
                silenceInMinutes = 1440;
                break;
            case 7:
                silenceInMinutes = 10080;
                break;
            case 8:
                silenceInMinutes = 40320;
                break;
            case 9:
                silenceIndefinitly = true;
                break;
        }
    }

    public void startTimeReminderClicked() {
        // Toggles a stored flag that counts as true when absent, so the first click stores false.
        boolean remindStartTime = DataManager.boolValueWithKey("start_time_reminder", true);
        DataManager.putBoolValueWithKey("start_time_reminder", !remindStartTime);
    }

    public void endTimeReminderClicked() {
        boolean remindEndTime = DataManager.boolValueWithKey("end_time_reminder", true);
        DataManager.putBoolValueWithKey("end_time_reminder", !remindEndTime);
    }

    /**
     * Held only in memory until saveCommunicationPreference stores it and posts it in an
     * AddReminderEvent.
     */
    public void preShiftReminderClicked(boolean isEnabled) {
        preShiftReminderEnabled = isEnabled;
    }

    /**
     * Initialises the pre shift reminder spinner adapter
     * @param layoutResID The layout to use for the spinner.
     */
    public ArrayAdapter<String> initPreShiftReminderSpinnerAdapter(int layoutResID) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(screen.getContext(), layoutResID);

        // Titles follow getOptions order, so an adapter position indexes the same list in
        // preShiftReminderSpinnerClicked and getPreShiftReminderItemTitleForPosition.
        for (PreShiftReminderOptions.PreShiftReminderItem item : PreShiftReminderOptions.INSTANCE.getOptions()) {
            adapter.add(item.getTitle());
        }
        return adapter;
    }

    /**
     * Saves the pre-shift reminder time interval
     */
    public void preShiftReminderSpinnerClicked(int position) {
        // position must be a valid index into getOptions; an out-of-range value throws.
        preShiftReminderMinutes = PreShiftReminderOptions.INSTANCE.getOptions().get(position).getValue();
    }

    /**
     * Gets the default position for the pre shift reminder drop down spinner item
     * @return the spinner position for the pre-shift reminder spinner
     */
    public int getDefaultPreShiftSelection() {
        // A stored 0, or a value that matches no option, falls back to position 0. If the option
        // at index 2 holds the stored minutes, 2 is returned.
        if (DataManager.integerValueWithKey("pre_shift_reminder_minutes") != 0) {
            int selectedReminderTime = DataManager.integerValueWithKey("pre_shift_reminder_minutes");

            for (int i = 0; i < PreShiftReminderOptions.INSTANCE.getOptions().size(); i++) {
                if (PreShiftReminderOptions.INSTANCE.getOptions().get(i).getValue() == selectedReminderTime) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the pre shift reminder title for a specific position/value
     * @return the title of the provided position/value
     */
    public String getPreShiftReminderItemTitleForPosition(int position) {
        return PreShiftReminderOptions.INSTANCE.getOptions().get(position).getTitle();
    }

    /**
     * Asks the server to end the session; local sign-out happens only under the conditions in the
     * callback.
     */
    public void logout(){
        Context context = screen.getContext();
        String authToken = UserAuth.getAuthToken(context);
        String token = "";
        Call<BaseResponse> call = Server.getInstance().logout(authToken, token);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Local sign-out happens when the server confirms success, or answers 401 for a
                // session it no longer holds. A network failure leaves the user logged in.
                if (response.isSuccessful() || response.code() == 401) {
                    // The 401 check must short-circuit first, because Retrofit gives no body for a
                    // non-2xx response, so body() there is null.
                    if (response.code() == 401 || response.body().isSuccess()) {
                        // Now logout locally
                        logoutLocally();

                        screen.closeAndDestroy();
                    }
                    else if (response.body().getMessage() != null) {
                        ViewUtil.showTempErrorDialog(context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Skips the server call and signs out locally at once.
     */
    public void logoutWithoutRemovingTokenFromServer(){
        // Server will not log user out
        // Now logout locally
        logoutLocally();

        screen.closeAndDestroy();
    }

    /**
     * Resets the session manager and auth, restores the default marketplace and drops its cached
     * responses, removes stored API tokens and a saved deeplink, then stops the location service.
     * Callers close the screen only after this returns.
     */
    private void logoutLocally(){
        Context context = screen.getContext();
        SessionManager.getInstance().onLoggedOut();
        UserAuth.signOut(context);
        Config.getInstance().setSelectedMarketplace(Config.getInstance().getDefaultMarketplace());
        Config.getInstance().setSelectedMarketplaceInitialDataResponse(null);
        Config.getInstance().setSelectedMarketplaceInitialAttributesResponse(null);
        DataManager.removeDataForKey("ESApiTokenKey");
        DataManager.removeDataForKey("ESApiTokenExpirationKey");
        DataManager.removeDataForKey("deeplink_for_change_redirection");
        stopLocationService(screen.getContext());
    }
}
