/*
 * Makes an independent, mutable copy of the profile attribute list by a Gson round trip. The
 * controller only ever holds the list it was built with.
 */
package com.velvotia.serveturelibrary.provider.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.model.response.ProfileInfo

/**
 * Holds the profile attributes (get_profile_info) of the profile being edited.
 */
class EditProfileController(private val profileInfo: List<ProfileInfo>?) {

    /**
     * A deep copy, made through JSON, so what the edit screen changes in it stays off the loaded
     * profile; null when no profile was given.
     */
    fun getProfileInfoListCopy(): MutableList<ProfileInfo>? {
        profileInfo ?: return null
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // ProfileInfo objects rather than generic maps.
        return gson.fromJson(gson.toJson(profileInfo), object : TypeToken<ArrayList<ProfileInfo>>() {}.type)
    }
}
