/*
 * Holds the profile_info list Gson reads; the setter replaces the whole list.
 */
package com.velvotia.serveturelibrary.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's profile attributes from get_profile_info.
 */
public class ProfileInfoResponse extends BaseResponse {

    @SerializedName("profile_info")
    private List<ProfileInfo> profileInfo;

    public ProfileInfoResponse() {
    }

    public List<ProfileInfo> getProfileInfo() {
        return profileInfo;
    }

    /**
     * Keeps the given list itself, null included, without copying it.
     */
    public void setProfileInfo(List<ProfileInfo> profileInfo) {
        this.profileInfo = profileInfo;
    }
}
