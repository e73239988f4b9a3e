/*
 * Shows the profile it was given, or fetches it with getProfileInfo, and always fetches the
 * marketplace's registration rules. While the worker edits, focused form views are recorded, and
 * radio, address and photo changes go into userProfileDiff at once, one value per attribute name.
 * saveProfileData turns the recorded views into values, adds changed dynamic fields, takes out the
 * profile's own attributes and sends the rest; after a failure the diff is put back as it was. On
 * success the diff goes back as the screen's result, or the app restarts when the user name or
 * password changed.
 */
package com.velvotia.serveturelibrary.provider.presenter

import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.response.ProfileInfo
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.model.response.RegistrationInfoResponse
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff
import com.velvotia.serveturelibrary.model.serverRequest.UserType
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedUriItem
import com.velvotia.serveturelibrary.provider.model.EditProfileDynamicFieldController
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.unaccent
import java.io.IOException
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The worker's profile edit form. userProfileDiff starts as a copy of the profile's attributes
 * (where the attribute ids of the edited values are looked up); the edits are added to it as
 * values, and only those, with a new user name or password, are sent to set_profile_info.
 */
class ProviderEditProfilePresenter(
    screen: IProviderEditProfileScreen,
    private var userProfile: UserProfile?,
    private val userProfileDiff: UserProfileDiff,
    private val dynamicFragment: DynamicFieldFragment?,
    private val editFields: Boolean
) : Presenter<IProviderEditProfileScreen, Void>(screen, null) {

    /**
     * The form fields that got the focus, i.e. that may have been edited; read on save.
     */
    private val changedViewIds = LinkedHashSet<Int>()
    /**
     * Holds the dynamic fields as first shown (saveInitialFields in showProfile), so
     * saveProfileData sends only the fields that fieldChanged reports.
     */
    private val editProfileDynamicFieldController = EditProfileDynamicFieldController()

    init {
        // With a profile passed in the form shows at once; otherwise it waits for the server.
        userProfile?.let { showProfile(it) } ?: getProfileInfo()
        // Runs in both cases, whether or not the profile is known yet.
        getRegInfo()
    }

    fun getUserProfileDiff(): UserProfileDiff? = userProfileDiff

    fun getUserProfile(): UserProfile? = userProfile

    fun navigateBack() {
        screen?.close()
    }

    fun changePhoto() {
        screen?.startImageHandling()
    }

    /**
     * The LinkedHashSet keeps each view id once, in the order it first got the focus.
     */
    fun setChangedView(viewId: Int) {
        changedViewIds.add(viewId)
    }

    /**
     * Picker results (the dynamic fields' images) go to the dynamic fields.
     */
    fun setActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dynamicFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The new photo is sent as the profile_picture value and kept to be shown until the profile
     * has it.
     */
    fun setProfileImageAttribute(imageUri: Uri) {
        userProfileDiff.newImageUri = imageUri
        // The attribute id comes from the profile, or 0 without a profile_picture attribute;
        // putValue replaces an earlier pick, so only the last photo is sent.
        putValue(ResolvedUriItem(imageUri, attributeId(PROFILE_PICTURE), PROFILE_PICTURE).asJson)
    }

    /**
     * Sets the list attribute key (gender, dd_acct_type or pref_contact) to the choice of the radio
     * button checkedId; the choice is found by its name in the attribute's choices.
     */
    fun addProfileListAttribute(key: String, checkedId: Int) {
        // Without a screen the radio buttons can't be read, so nothing is recorded.
        val screen = screen ?: return
        val choiceName = when (key) {
            "gender" -> {
                // A gender group with neither button checked records nothing.
                if (!screen.isGenderSelected(checkedId)) return
                // Any checked gender button other than the male one counts as female.
                if (checkedId == R.id.edit_profile_male) "male" else "female"
            }
            "dd_acct_type" -> if (screen.isAccountSelected(checkedId)) "savings" else "checking"
            "pref_contact" -> when {
                screen.isTextSelected(checkedId) -> "text"
                screen.isEmailSelected(checkedId) -> "email"
                screen.isBothSelected(checkedId) -> "both"
                else -> "none"
            }
            else -> return
        }
        val info = profileInfo(key)
        // Choices are compared by letters only and in lower case, so punctuation and case in the
        // server's names don't matter; the first match wins.
        val choice = info?.choiceList?.firstOrNull { letters(it.name) == choiceName }
        val value = JsonObject()
        // An attribute the profile doesn't have is sent with id 0.
        value.addProperty("attrib_id", info?.attributeId ?: 0)
        value.addProperty("name", key)
        // No choice (e.g. "none" where the list has no such entry) clears the selection.
        value.addProperty("value_single_list", choice?.id ?: 0)
        putValue(value)
    }

    /**
     * Takes the place as the worker's address when it resolves to a street address with a city,
     * a state and a zip code; returns whether it did.
     */
    fun onPlaceSelected(place: Place): Boolean {
        // No screen to give the Geocoder a context, or no coordinates on the place, and the place
        // is refused.
        val screen = screen ?: return false
        val latLng = place.latLng ?: return false
        val address = try {
            // Asks for one address at the place's coordinates in the device's locale; an
            // IOException from Geocoder counts as no address.
            Geocoder(screen.context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            Log.e(TAG, "Geocoding the selected place failed", e)
            null
        } ?: return false
        // All three must be present before anything changes, so a partial address never reaches
        // the form or the diff.
        val city = address.locality ?: return false
        val zip = address.postalCode ?: return false
        val state = address.adminArea ?: return false

        screen.setSelectedAddress(place, address)
        // House number, then street, joined by a space, skipping whichever is absent: "12" and
        // "Main St" give "12 Main St", only "Main St" gives "Main St".
        userProfileDiff.addProfileTextAttribute(ADDRESS_1, listOfNotNull(address.subThoroughfare, address.thoroughfare).joinToString(" "))
        userProfileDiff.addProfileTextAttribute(CITY, city)
        userProfileDiff.addProfileTextAttribute(ZIP, zip)
        // The state is a list attribute: each choice name is compared with the geocoded state
        // after unaccent on both sides, ignoring case. With no matching choice the state keeps its
        // old value while the street, city and zip still change, and true is still returned.
        profileInfo(STATE)?.let { info ->
            info.choiceList?.firstOrNull { it.name.unaccent().equals(state.unaccent(), true) }?.let { choice ->
                val value = JsonObject()
                value.addProperty("attrib_id", info.attributeId)
                value.addProperty("name", STATE)
                value.addProperty("value_single_list", choice.id)
                putValue(value)
            }
        }
        return true
    }

    fun onPlaceSelectedError(status: Status) {
        // The address keeps its previous value.
        Log.e(TAG, "Place selection failed: ${status.statusMessage}")
    }

    /**
     * Sends what changed: the edited form fields, the changed list and address values, the new
     * photo and the changed dynamic fields. With nothing changed the screen just closes.
     */
    fun saveProfileData() {
        // Saving needs both the screen and a profile; with either absent nothing is saved and the
        // screen stays open.
        val screen = screen ?: return
        val profile = userProfile ?: return
        // The screen turns each recorded view into a value in the diff; the ids are then
        // forgotten, so a second save doesn't add them again.
        changedViewIds.forEach { screen.createResolvedItemFromViewId(userProfileDiff, profile, it) }
        changedViewIds.clear()
        profile.professionalDynamicFields.forEach {
            // A field is sent only when it changed since showProfile and is filled, so a field
            // emptied by the worker sends nothing.
            if (editProfileDynamicFieldController.fieldChanged(it) && it.isFilled) {
                putValue(it.getResolvedValue())
            }
        }
        // Runs after all values are in, as the screen's items may repeat an attribute that
        // putValue already added.
        keepLatestValues()

        // The profile's own attributes were only there to look ids up: they are not sent.
        val profileInfos = userProfileDiff.profileInfo.filterIsInstance<ProfileInfo>()
        // Kept in profileInfos so both failure paths can put them back at the front, where they
        // were.
        userProfileDiff.profileInfo.removeAll(profileInfos)
        // Gson leaves null fields out by default, so these keys appear only when a new user name
        // or password was set.
        val credentialsChanged = Gson().toJsonTree(userProfileDiff).asJsonObject.let {
            it.has("new_username") || it.has("new_password")
        }
        // Nothing to send: the screen closes without a request.
        if (userProfileDiff.profileInfo.isEmpty() && !credentialsChanged) {
            screen.close()
            return
        }

        screen.showLoadingBar()
        Server.getInstance().setProfileInfo(UserAuth.getAuthToken(screen.context), userProfileDiff)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    // If the screen is gone by the time the answer comes, nothing is shown and the
                    // diff is not restored here.
                    val current = this@ProviderEditProfilePresenter.screen ?: return
                    current.hideLoadingBar()
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        // The new photo's URI is kept through DataManager, and the screen is given
                        // the profile's current photo URL.
                        userProfileDiff.newImageUri?.let {
                            DataManager.setNewProfileImageUri(it)
                            current.updateProfilePhoto(profile.profilePhotoUrl)
                        }
                        // Called before the diff leaves as the result or the app restarts.
                        userProfileDiff.purgeProfileBase64String()
                        // The session was opened with the old user name or password.
                        if (credentialsChanged) current.restartApp()
                        else current.setResultAndClose(PROFILE_DIFF_KEY, userProfileDiff)
                    } else {
                        // Puts the profile's attributes back ahead of the values; the values made
                        // from views stay in the diff, so saving again sends them again.
                        userProfileDiff.profileInfo.addAll(0, profileInfos)
                        current.showAlertDialog(body?.message ?: R.string.general_error_message.toLocalized())
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // Restored before the screen check, so the diff is whole again even when no
                    // screen is left to tell.
                    userProfileDiff.profileInfo.addAll(0, profileInfos)
                    val current = this@ProviderEditProfilePresenter.screen ?: return
                    current.hideLoadingBar()
                    current.showAlertDialog(R.string.general_network_error_message.toLocalized())
                }
            })
    }

    /**
     * Only when the screen was opened without a profile.
     */
    private fun getProfileInfo() {
        val screen = screen ?: return
        screen.showLoadingBar()
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen.context), HashMap())
            .enqueue(object : Callback<ProfileInfoResponse> {
                override fun onResponse(call: Call<ProfileInfoResponse>, response: Response<ProfileInfoResponse>) {
                    val current = this@ProviderEditProfilePresenter.screen ?: return
                    current.hideLoadingBar()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The fetched profile becomes userProfile, which attribute lookups and
                        // saving need; until then saveProfileData does nothing.
                        val profile = UserProfile.createFromProfileInfoResponse(body)
                        userProfile = profile
                        current.updateUi(profile)
                        showProfile(profile)
                    } else {
                        current.showAlertDialog(body?.message ?: R.string.general_error_message.toLocalized())
                    }
                }

                override fun onFailure(call: Call<ProfileInfoResponse>, t: Throwable) {
                    val current = this@ProviderEditProfilePresenter.screen ?: return
                    current.hideLoadingBar()
                    current.showAlertDialog(R.string.general_network_error_message.toLocalized())
                }
            })
    }

    /**
     * The gender choice shows only when the profile has one; the other attributes are edited as
     * dynamic fields.
     */
    private fun showProfile(profile: UserProfile) {
        val screen = screen ?: return
        if (profile.profileAttributes.any { it.name.equals("gender", true) }) screen.showGender()
        // Taken before the fragment gets the fields, so later edits count as changes against
        // these.
        editProfileDynamicFieldController.saveInitialFields(profile.professionalDynamicFields)
        // Only fields marked isDisplay reach the form, though saveProfileData checks all of them.
        dynamicFragment?.setDynamicFieldManager(DynamicFieldManager(screen.context, profile.professionalDynamicFields.filter { it.isDisplay }, editFields))
    }

    /**
     * The registration rules of the worker's marketplace, for the form's length limits.
     */
    private fun getRegInfo() {
        val params = HashMap<String, String>()
        // Without a selected marketplace the request goes out with no parameters.
        Config.getInstance().selectedMarketplace?.let {
            params["user_type"] = "" + UserType().userType
            params["market_place_id"] = "" + it.id
        }
        Server.getInstance().getRegInfo(params).enqueue(object : Callback<RegistrationInfoResponse> {
            override fun onResponse(call: Call<RegistrationInfoResponse>, response: Response<RegistrationInfoResponse>) {
                // An HTTP error status and a failure both give null, so the screen gets a call
                // either way.
                screen?.onRegInfoLoaded(if (response.isSuccessful) response.body()?.registrationInfo else null)
            }

            override fun onFailure(call: Call<RegistrationInfoResponse>, t: Throwable) {
                screen?.onRegInfoLoaded(null)
            }
        })
    }

    /**
     * Compares names ignoring case and takes the first match; null while there is no profile yet.
     */
    private fun profileInfo(name: String): ProfileInfo? =
        userProfile?.profileAttributes?.firstOrNull { it.name.equals(name, true) }

    private fun attributeId(name: String): Int = profileInfo(name)?.attributeId ?: 0

    /**
     * Adds a value, replacing an earlier one of the same attribute.
     */
    private fun putValue(value: JsonObject) {
        val name = value.get("name")?.asString
        // Only JsonObject values with the same name go; the profile's ProfileInfo entries stay.
        userProfileDiff.profileInfo.removeAll { it is JsonObject && it.get("name")?.asString == name }
        userProfileDiff.profileInfo.add(value)
    }

    /**
     * A field edited again adds its value again: only the latest value of each attribute stays.
     */
    private fun keepLatestValues() {
        val values = userProfileDiff.profileInfo
        // Walks from the end, so removeAt doesn't shift entries still to be checked, and keeps an
        // entry only when no later one has its name: [city=A, zip=1, city=B] becomes [zip=1,
        // city=B].
        for (i in values.indices.reversed()) {
            // Entries that are not JSON, or have no name, are left as they are.
            val value = values[i] as? JsonObject ?: continue
            val name = value.get("name")?.asString ?: continue
            if (values.subList(i + 1, values.size).any { it is JsonObject && it.get("name")?.asString == name }) {
                values.removeAt(i)
            }
        }
    }

    /**
     * The letters of a choice name in lower case, e.g. "E-mail" gives "email".
     */
    private fun letters(name: String?): String = name.orEmpty().filter { it.isLetter() }.lowercase(Locale.US)

    companion object {
        private const val TAG = "ProviderEditProfile"
        // Key under which setResultAndClose hands the diff back.
        private const val PROFILE_DIFF_KEY = "profile_diff"
        // Attribute names as the profile lists them; profileInfo matches them ignoring case.
        private const val PROFILE_PICTURE = "profile_picture"
        private const val ADDRESS_1 = "address_line_1"
        private const val CITY = "city"
        private const val STATE = "state"
        private const val ZIP = "zip_code"
    }
}
