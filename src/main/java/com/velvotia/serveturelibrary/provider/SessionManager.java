/*
 * Holds the provider's per-login state in one process-wide instance: the sort option, the skills
 * on the user's profile and the subset selected for filtering, an address location and the current
 * profile. init must supply a Context before onLoggedIn, which restores the sort option and
 * selected skill names saved under keys prefixed with the user's email. setSortOption and
 * setSelectedSkills write their values back through DataManager so the next login can restore
 * them. onLoggedOut resets the location, sort option and selection. Submission tracker steps are
 * parsed from JSON in the active initial data response.
 */
package com.velvotia.serveturelibrary.provider;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.SubmissionTrackerStep;
import com.velvotia.serveturelibrary.model.UserProfile;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.provider.presenter.IProviderAvailableSessionsSortFilterScreen;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LocationUtil;
import com.velvotia.serveturelibrary.util.UserAuth;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class SessionManager {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final SessionManager instance = new SessionManager();
    private Context context;
    private LatLng userAddressLatLng = null;
    /**
     * Default before login, and the value onLoggedOut restores.
     */
    private IProviderAvailableSessionsSortFilterScreen.SortOption sortOption = IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_LOCATION;
    private List<ListChoice> selectedSkills;
    /**
     * Every choice from the profile's skill field; selectedSkills is the subset chosen for
     * filtering.
     */
    private List<ListChoice> skills;
    private UserProfile currentUser = null;
    private List<SubmissionTrackerStep> submissionTrackerSteps;
    private ProfileInfoResponse currentUserResponse = null;

    public static SessionManager getInstance(){return instance;}

    private SessionManager() {}

    public void init(Context context) {
        this.context = context;
    }

    public void onLoggedIn(UserProfile currentUser){
        // Get the sort option from value saved from before and check location permission to check if sort option can be applied
        this.sortOption = IProviderAvailableSessionsSortFilterScreen.SortOption.getSortOptionByValue(
                DataManager.integerValueWithKey(UserAuth.getEmail() + "_sortOption")
        );
        // Location sorting needs permission, so without it the sort falls back to address, which
        // reads userAddressLatLng instead. The permission check uses the Context from init.
        if (this.sortOption == IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_LOCATION
                && !LocationUtil.checkLocationPermission(context)) {
            this.sortOption = IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_ADDRESS;
        }

        this.currentUser = currentUser;

        // Get the skills saved from before, else initiate to user's skills
        Set<String> skillNames = DataManager.stringSetWithKey(UserAuth.getEmail() + "_selectedSkills", null);
        skills = getSkillsFromUser(currentUser);
        if (skillNames != null) {
            selectedSkills = new ArrayList<>();
            // Matches by name. With saved {"Plumbing"} and profile skills Plumbing and Painting,
            // selectedSkills becomes [Plumbing]; saved names no longer on the profile are dropped.
            for (ListChoice skill : skills) {
                if (skillNames.contains(skill.getName())) {
                    selectedSkills.add(skill);
                }
            }
        } else {
            // Nothing saved yet, so every profile skill is selected and the names are persisted.
            setSelectedSkills(skills);
        }
    }

    public void onLoggedOut(){
        userAddressLatLng = null;
        sortOption = IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_LOCATION;
        selectedSkills = new ArrayList<>();
        DataManager.removeDataForKeyImmediately("_selectedSkills");
    }


    public IProviderAvailableSessionsSortFilterScreen.SortOption getSortOption() {
        return sortOption;
    }

    /**
     * Keeps the caller's list itself, not a copy. Names are stored as a set, so duplicates
     * collapse and order is lost.
     */
    public void setSelectedSkills(List<ListChoice> skills) {
        this.selectedSkills = skills;
        Set<String> skillNames = new HashSet<>();
        for (ListChoice skill : skills) {
            skillNames.add(skill.getName());
        }
        DataManager.putStringSetWithKey(UserAuth.getEmail() + "_selectedSkills", skillNames);
    }

    public List<ListChoice> getSelectedSkills() {
        // Callers get a copy, so changing it leaves the selection untouched; before any selection
        // they get an empty list.
        if (selectedSkills == null) return new ArrayList<>();
        return new ArrayList<>(selectedSkills);
    }

    public List<ListChoice> getSkills() {
        return this.skills;
    }

    public List<SubmissionTrackerStep> getSubmissionTrackerSteps() {
        InitialDataResponse initialDataResponse;
        // Get the correct initial data response to use
        if (Config.getInstance().getSelectedMarketplaceInitialDataResponse() != null) {
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        } else {
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }

        // A missing entry or malformed JSON is logged and ends in null.
        try {
            String stepsJson =
                    initialDataResponse.getGeneralName("submission_tracker").data_content;
            List<SubmissionTrackerStep> steps;
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // SubmissionTrackerStep objects.
            Type listType = new TypeToken<ArrayList<SubmissionTrackerStep>>() {
            }.getType();

            steps = new Gson().fromJson(stepsJson, listType);

            return steps;
        } catch (Exception e) {
            Log.e("", e.getLocalizedMessage());
        }
        return null;
    }

    public void setSortOption(IProviderAvailableSessionsSortFilterScreen.SortOption sortOption) {
        this.sortOption = sortOption;
        // Stores the enum's int value, which onLoggedIn turns back into an option with
        // getSortOptionByValue.
        DataManager.putIntegerValueWithKey(UserAuth.getEmail() + "_sortOption", sortOption.value);
    }

    private List<ListChoice> getSkillsFromUser(UserProfile profile) {
        List<ListChoice> skills = new ArrayList<>();
        List<DynamicField> dynamicFields = profile.getProfessionalDynamicFields();
        // Only the first field named "skill", in any case, is read; the break stops there even if
        // that field is neither list type, leaving the list empty.
        for (DynamicField dynamicField : dynamicFields) {
            if (dynamicField.getName().equalsIgnoreCase("skill")) {
                if (dynamicField instanceof SingleListDynamicField) {
                    skills.addAll(((SingleListDynamicField) dynamicField).getChoiceList());
                } else if (dynamicField instanceof MultiListDynamicField) {
                    skills.addAll(((MultiListDynamicField) dynamicField).getChoiceList());
                }
                break;
            }
        }
        return skills;
    }

    // get user location for searching by address/location sort options
    public LatLng getLocationBySortOption(){
        // Location sorting asks LocationUtil for the device position, address sorting returns the
        // point set through setUserLatLng, and any other option gives null.
        if(this.sortOption == IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_LOCATION){
            return LocationUtil.getUserLocation();
        }else if(this.sortOption == IProviderAvailableSessionsSortFilterScreen.SortOption.SORT_BY_ADDRESS){
            return this.userAddressLatLng;
        }else{
            return null;
        }
    }

    public void setUserLatLng(LatLng latLng){
        this.userAddressLatLng = latLng;
    }

    public UserProfile getCurrentUser(){
        return this.currentUser;
    }

    /**
     * Stored separately from currentUser; nothing in this class keeps the two in step.
     */
    public void setCurrentUserResponse(ProfileInfoResponse profileInfoResponse) {
        currentUserResponse = profileInfoResponse;
    }

    @Nullable
    public ProfileInfoResponse getCurrentUserResponse() {
        return currentUserResponse;
    }

}
