/*
 * Loads the signed-in user's profile and shows part of its professional dynamic fields as
 * preferences, with the weekly availability field handled on its own. getProfileInfo must succeed
 * first, because its callback sets userProfile and userProfileDiff and records the fields'
 * starting values in the controller. saveProfileData then turns a day-to-part-of-day map into
 * selected choices on the "rgs_availability" field, adds that field and any changed, filled fields
 * to the shared diff, and posts the diff. Both server calls are asynchronous Retrofit callbacks.
 * Network failures are only printed, and server error messages appear in a temporary dialog.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.google.gson.Gson
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.adapter.PreferenceMenuAdapter.PartOfDay
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff
import com.velvotia.serveturelibrary.provider.model.EditProfileDynamicFieldController
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.ViewUtil
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreferencesMenuPresenter(screen: PreferencesMenuScreen) : Presenter<PreferencesMenuScreen, Void>(screen, null) {

    /**
     * Keeps the field values captured after loading, so createUserProfileDiff can tell which
     * fields the user changed.
     */
    private val editProfileDynamicFieldController = EditProfileDynamicFieldController()
    private lateinit var userProfile: UserProfile
    private lateinit var userProfileDiff: UserProfileDiff

    fun getProfileInfo() {
        // The map stays empty, so the request carries no extra profile parameters.
        val profileParameters = HashMap<String, Int>()
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(screen?.context), profileParameters).enqueue(object: Callback<ProfileInfoResponse> {
            override fun onResponse(call: Call<ProfileInfoResponse?>, response: Response<ProfileInfoResponse?>) {
                // An unsuccessful reply leaves both lateinit fields unset, so a later
                // saveProfileData returns without sending anything.
                if (!response.isSuccessful)
                    return
                val serverResult = response.body()
                // The diff is built before the profile is parsed. Both lateinit fields are set
                // only after a successful response, so a save before this point is skipped.
                userProfileDiff = UserProfileDiff(serverResult?.profileInfo)

                userProfile = UserProfile.createFromProfileInfoResponse(serverResult)
                editProfileDynamicFieldController.saveInitialFields(userProfile.getProfessionalDynamicFields())

                val selectedInitialDataResponse = Config.getInstance().selectedMarketplaceInitialDataResponse
                // Initial data for the selected marketplace is used when present; otherwise the
                // default initial data is used.
                val initialDataContent = selectedInitialDataResponse ?: Config.getInstance().defaultInitialDataResponse
                val preferenceAttributes = initialDataContent.getGeneralName("preferences_attribute").data_content
                // data_content is a JSON array of attribute ids. For example "[12, 40]" becomes
                // [12, 40], and only fields with attributeId 12 or 40 are shown as preferences.
                val preferenceJsonList = Gson().fromJson(preferenceAttributes, Array<Int>::class.java)
                
                val fieldsList = userProfile.getProfessionalDynamicFields()
                        .filter { preferenceJsonList.toList().contains(it.attributeId) }
                        .filter { !it.name.equals("rgs_availability") }
                
                // No manager is built when the screen or its context is gone, so no dynamic
                // fragment is shown. The anonymous subclass answers the manager's
                // filterDynamicFields hook with just "biography".
                val preferenceCustomDynamicFieldManager = screen?.context?.let {
                    object : DynamicFieldManager(it, fieldsList, true) {
                        override fun filterDynamicFields(): Array<String> {
                            return arrayOf("biography")
                        }
                    }
                }

                preferenceCustomDynamicFieldManager?.setRadiusDisplayAsCount(true)
                preferenceCustomDynamicFieldManager?.let {
                    screen?.setDynamicFragment(it)
                }

                // The availability layout is shown only when the profile contains an
                // "rgs_availability" field.
                val dynamicField = getDynamicFieldToDisplay()
                if (dynamicField != null) {
                    screen?.setSelectedAvailabilities(dynamicField)
                    screen?.showAvailabilityLayout()
                }
            }

            override fun onFailure(call: Call<ProfileInfoResponse?>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * Picks the first field named "rgs_availability". That field must be a MultiListDynamicField,
     * because any other type makes the cast throw.
     */
    private fun getDynamicFieldToDisplay(): DynamicField? {
        val availabilityDynamicFieldList = userProfile.getProfessionalDynamicFields()
                .filter { it.name.equals("rgs_availability") }
        if (availabilityDynamicFieldList.isNotEmpty()) return availabilityDynamicFieldList.first() as MultiListDynamicField
        return null
    }

    /**
     * Finds the availability field in userProfile and changes its choices in place, so the profile
     * object itself holds the new selection.
     */
    private fun getDynamicFieldToUpdate(selectedAvailabilities: Map<Int, PartOfDay>): DynamicField? {
        val availabilityDynamicFieldList = userProfile.getProfessionalDynamicFields()
                .filter { it.name.equals("rgs_availability") }
        if (availabilityDynamicFieldList.isEmpty()) return null
        val availabilityDynamicField = availabilityDynamicFieldList.first() as MultiListDynamicField

        val choiceList = availabilityDynamicField.choiceList as ArrayList<ListChoice>
        val selectedAvailabilitiesAsText = getAvailabilityChoicesAsText(selectedAvailabilities)
        // Every choice is cleared before the matching ones are set, so a day the user removed does
        // not stay selected. Matching uses exact name equality. For example, {2 → DAY} yields
        // "Monday Midday", and only the choice with that exact name is selected.
        choiceList.forEach { it.setSelected(false) }
        val choicesWithCurrentSelectedAvailabilities = choiceList.filter { selectedAvailabilitiesAsText.contains(it.name) }
        choicesWithCurrentSelectedAvailabilities.forEach { it.setSelected(true) }
        return availabilityDynamicField
    }

    /**
     * Does the same selection update as getDynamicFieldToUpdate, but on a field the caller passes
     * in, and returns that same instance.
     */
    fun getUpdatedDynamicField(selectedAvailabilities: Map<Int, PartOfDay>, dynamicField: DynamicField): DynamicField {
        val availabilityDynamicField = dynamicField as MultiListDynamicField
        val choiceList = availabilityDynamicField.choiceList as ArrayList<ListChoice>
        val selectedAvailabilitiesAsText = getAvailabilityChoicesAsText(selectedAvailabilities)
        choiceList.forEach { it.setSelected(false) }
        val choicesWithCurrentSelectedAvailabilities = choiceList.filter { selectedAvailabilitiesAsText.contains(it.name) }
        choicesWithCurrentSelectedAvailabilities.forEach { it.setSelected(true) }
        return availabilityDynamicField
    }

    /**
     * Builds one label per map entry, with day keys numbered Sunday = 1 through Saturday = 7. A
     * key outside 1–7 gives only the part-of-day text, for example " Evenings".
     */
    private fun getAvailabilityChoicesAsText(selectedAvailabilities: Map<Int, PartOfDay>): List<String> {
        return selectedAvailabilities.map {
            val dayOfTheWeek = when (it.key) {
                1 -> "Sunday"
                2 -> "Monday"
                3 -> "Tuesday"
                4 -> "Wednesday"
                5 -> "Thursday"
                6 -> "Friday"
                7 -> "Saturday"
                else -> ""
            }
            // All four PartOfDay cases are listed with no else, so a new case must be added here
            // before this code compiles.
            val partOfTheDay = when (it.value) {
                PartOfDay.DAWN -> " Early Mornings"
                PartOfDay.DAY -> " Midday"
                PartOfDay.NIGHT -> " Evenings"
                PartOfDay.ALL_DAY -> " All Day"
            }
            "$dayOfTheWeek$partOfTheDay"
        }
    }

    fun saveProfileData(selectedAvailabilities: Map<Int, PartOfDay>) {
        if (!this::userProfile.isInitialized || !this::userProfileDiff.isInitialized) return
        // The diff is built before the availability selection is applied. The availability field
        // is therefore added explicitly below, whether or not it changed.
        val userProfileDiffToSend = createUserProfileDiff()
        val dynamicFieldToUpdate = getDynamicFieldToUpdate(selectedAvailabilities)
        dynamicFieldToUpdate?.let {
            // The screen gets the updated field before the request is sent, whatever the server
            // later answers.
            screen?.setResultForSelection(it)
            userProfileDiffToSend.addAttribute(it.getResolvedValue(), it.name)
        }

        // A pending profile image URI is passed to DataManager before the upload starts.
        if (userProfileDiffToSend.newImageUri != null) {
            DataManager.setNewProfileImageUri(userProfileDiffToSend.newImageUri)
        }
        // When the screen is gone, neither the loading bar nor the request happens.
        screen?.let { ctx ->
            ctx.showLoadingBar()
            Server.getInstance().setProfileInfo(UserAuth.getAuthToken(ctx.context), userProfileDiffToSend)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            val serverResult = response.body()
                            // A successful body with isSuccess clears the diff's base64 image
                            // data. A body with isSuccess false shows its message if there is one.
                            // For an HTTP error, runCatching yields null when the error body is
                            // not JSON or has no "message", and the dialog is still called with
                            // that null.
                            if (response.isSuccessful && serverResult != null) {
                                if (serverResult.isSuccess) {
                                    userProfileDiffToSend.purgeProfileBase64String()
                                } else {
                                    if (serverResult.message != null) {
                                        ViewUtil.showTempErrorDialog(ctx.context, serverResult.message)
                                    }
                                }
                            } else {
                                if (response.errorBody() != null) {
                                    ViewUtil.showTempErrorDialog(ctx.context, runCatching { JSONObject(response.errorBody()!!.string()).getString("message") }.getOrNull())
                                }
                            }
                            // Runs on every response path, so the loading bar closes after both
                            // success and error replies.
                            screen?.hideLoadingBar()
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            t.printStackTrace()
                            screen?.hideLoadingBar()
                        }
                    })
        }
    }

    /**
     * Replaces the profile's field list in place with its HashSet contents. Duplicates are decided
     * by DynamicField's equals and hashCode, and the list's order afterwards follows the set, not
     * the original order.
     */
    private fun createUserProfileDiff(): UserProfileDiff {
        val professionalFields = userProfile.professionalDynamicFields as MutableList<DynamicField>
        // drop duplicate fields
        val finalFieldsList = HashSet<DynamicField>()
        professionalFields.let {
            finalFieldsList.addAll(it)
            it.clear()
            it.addAll(finalFieldsList)
        }
        // only send fields that changed and are filled
        userProfile.professionalDynamicFields.forEach {
            // A field that was cleared to empty is not sent, because isFilled must be true as well
            // as changed.
            if (editProfileDynamicFieldController.fieldChanged(it) && it.isFilled) {
                userProfileDiff.addAttribute(it.getResolvedValue(), it.getName())
            }
        }
        // Returns the same diff instance created in getProfileInfo, which is added to on each save
        // rather than rebuilt.
        return userProfileDiff
    }
}
