/*
 * Wraps the profile attribute list and answers lookups by name with a linear scan.
 */
package com.velvotia.serveturelibrary.model;

import com.velvotia.serveturelibrary.model.response.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the user's profile attributes by name.
 */
public class ProfileInfoManager {

    private final List<ProfileInfo> profileInfo;

    public ProfileInfoManager(List<ProfileInfo> profileInfo) {
        // A null list becomes an empty one, so getInfo can loop without a check and simply returns
        // null.
        this.profileInfo = profileInfo != null ? profileInfo : new ArrayList<>();
    }

    /**
     * The first attribute whose name matches without regard to case; null when there is none.
     */
    public ProfileInfo getInfo(String name) {
        for (ProfileInfo info : profileInfo) {
            // Attributes without a name are skipped, and asking for a null name never matches.
            if (info.getName() != null && info.getName().equalsIgnoreCase(name)) {
                return info;
            }
        }
        return null;
    }
}
