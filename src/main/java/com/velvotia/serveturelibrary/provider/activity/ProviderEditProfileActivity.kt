/*
 * Lets a provider edit their profile and returns only the changed values as a UserProfileDiff to
 * the calling activity. onCreate localizes the labels, wires every field to this activity's focus
 * and radio listeners, and builds a ProviderEditProfilePresenter only when the Application
 * supplies an EditProfileController with a profile info list. Otherwise an error dialog closes the
 * screen. Focus changes tell the presenter which view was touched, and the presenter later calls
 * createResolvedItemFromViewId to read that view's text into the diff. Radio changes and picked
 * photos are sent to the presenter directly, and saving ends in setResultAndClose.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ProviderEditProfileBinding
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.model.RegistrationInfo
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.model.serverRequest.UserProfileDiff
import com.velvotia.serveturelibrary.provider.EditProfileHolder
import com.velvotia.serveturelibrary.provider.model.EditProfileController
import com.velvotia.serveturelibrary.provider.presenter.IProviderEditProfileScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderEditProfilePresenter
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.ChooseProfilePhotoActivity
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.getAttributeMaxLength
import com.velvotia.serveturelibrary.util.setMaxLengthFilter
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.visibleIf
import com.squareup.picasso.Picasso

/**
 * Implements the focus and checked-change listeners itself, so one onFocusChange and one
 * onCheckedChanged serve every field and radio group registered in onCreate.
 */
class ProviderEditProfileActivity() : BaseActivity(), View.OnFocusChangeListener,
    RadioGroup.OnCheckedChangeListener, IProviderEditProfileScreen {

    /**
     * Stays null when no profile info list is available; every use goes through ?. so UI events
     * then do nothing except the closing dialog.
     */
    private var presenter: ProviderEditProfilePresenter? = null
    private lateinit var binding: ProviderEditProfileBinding
    /**
     * Holds the most recent loading dialog; showLoadingBar replaces it on each call, so
     * hideLoadingBar can dismiss only the latest one.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProviderEditProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Apply style
        binding.toolbar.title = toLocalized(R.string.edit_profile_button)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        // Back navigation goes through the presenter rather than finishing directly, so the
        // presenter decides how the screen closes.
        binding.toolbar.setNavigationOnClickListener { presenter?.navigateBack() }

        // Focus on any of these fields reaches onFocusChange, which records the view id with the
        // presenter so the field can later be resolved into the diff.
        binding.editProfileUsername.onFocusChangeListener = this
        binding.editProfilePassword.onFocusChangeListener = this
        binding.editProfileFirstName.onFocusChangeListener = this
        binding.editProfileLastName.onFocusChangeListener = this
        binding.editProfilePhoneNumber.onFocusChangeListener = this
        binding.editProfileEmailAddress.onFocusChangeListener = this
        binding.editProfileGenderGroup.onFocusChangeListener = this
        // Radio groups get both listeners: focus records the group as changed, and checked changes
        // add a list attribute in onCheckedChanged.
        binding.editProfileGenderGroup.setOnCheckedChangeListener(this)
        binding.editProfilePrefContact.onFocusChangeListener = this
        binding.editProfilePrefContact.setOnCheckedChangeListener(this)

        // The preferred-contact group and its title share one visibility, taken from the config
        // flag.
        val visibility = if (ConfigInfo.isCommunicationsDisplayEnabled()) View.VISIBLE else View.GONE
        binding.editProfilePrefContact.visibility = visibility
        binding.tvPreferredContact.visibility = visibility

        // Selected address field is read-only
        binding.etSelectedAddress.keyListener = null
        binding.tvAddressLabel.text = toLocalized(R.string.selected_address)
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as? AutocompleteSupportFragment

        // Requests these place fields only; setSelectedAddress reads the address from the returned
        // Place.
        autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS
        ))


        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment?.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                // With no presenter the result defaults to false, so the invalid-address toast is
                // shown.
                val addressValid = presenter?.onPlaceSelected(place) ?: false
                if (!addressValid)
                    Toast.makeText(
                        this@ProviderEditProfileActivity,
                        toLocalized(R.string.profile_error_invalid_address),
                        Toast.LENGTH_LONG
                    ).show()
            }

            override fun onError(status: Status) {
                presenter?.onPlaceSelectedError(status)
            }
        })

        binding.editProfileAccountType.onFocusChangeListener = this
        binding.editProfileAccountType.setOnCheckedChangeListener(this)
        binding.editProfileAccountNumber.onFocusChangeListener = this
        binding.editProfileRoutingNumber.onFocusChangeListener = this

        // For this app name, the button reads "save" and the username and password rows are
        // hidden, so those fields never gain focus and never enter the diff.
        if (AppConfig.getAppName(Config.getInstance().appId) == AppName.shcweconnect) {
            binding.providerEditUpdateButton.text = toLocalized(R.string.save_button)

            // Hide username and password
            binding.tvProfileUsername.visibility = View.GONE
            binding.editProfileUsername.visibility = View.GONE
            binding.tvProfilePassword.visibility =View.GONE
            binding.editProfilePassword.visibility = View.GONE
        }

        binding.tvPersonalInformation.text = toLocalized(R.string.personal_info_title)
        binding.tvGender.text = toLocalized(R.string.gender)
        binding.editProfileUsername.hint = toLocalized(R.string.placeholder_username)
        binding.editProfilePassword.hint = toLocalized(R.string.placeholder_password)
        binding.editProfileFirstName.hint = toLocalized(R.string.placeholder_firstname)
        binding.editProfileLastName.hint = toLocalized(R.string.placeholder_lastname)
        binding.editProfilePhoneNumber.hint = toLocalized(R.string.placeholder_phone_number)
        binding.editProfileEmailAddress.hint = toLocalized(R.string.placeholder_email)
        binding.tvPreferredContact.text = toLocalized(R.string.preferred_contact_title)

        binding.tvProfileUsername.text = toLocalized(R.string.placeholder_username)
        binding.tvProfilePassword.text = toLocalized(R.string.placeholder_password)
        binding.tvProfileFirstName.text = toLocalized(R.string.placeholder_firstname)
        binding.tvProfileLastName.text = toLocalized(R.string.placeholder_lastname)
        binding.tvProfilePhoneNumber.text = toLocalized(R.string.placeholder_phone_number)
        binding.tvProfileEmailAddress.text = toLocalized(R.string.placeholder_email)

        binding.editProfileMale.text = toLocalized(R.string.male)
        binding.editProfileFemale.text = toLocalized(R.string.female)

        binding.editProfileText.text = toLocalized(R.string.preferred_contact_text)
        binding.editProfileEmail.text = toLocalized(R.string.registration_personal_email)
        binding.editProfileBoth.text = toLocalized(R.string.preferred_contact_both)
        binding.editProfileNone.text = toLocalized(R.string.preferred_contact_none)

        binding.tvProfessionalInformation.text = toLocalized(R.string.bio_section_title_2)


        // Set UI event listeners and presenter
        binding.editProfileChangePhoto.setOnClickListener { presenter?.changePhoto() }
        // Both actions are routed to the presenter; with a null presenter the taps are ignored.
        binding.providerEditUpdateButton.setOnClickListener { presenter?.saveProfileData() }

        var editProfileController: EditProfileController? = null
        // The safe cast gives null when the Application does not implement EditProfileHolder,
        // which leads to the error dialog below.
        val editProfileHolder: EditProfileHolder? = application as? EditProfileHolder
        if (editProfileHolder != null) {
            editProfileController = editProfileHolder.getEditProfileController()
        }
        val profileInfoList = editProfileController?.getProfileInfoListCopy()
        if (profileInfoList != null) {
            // The presenter gets the profile from the intent extra, a fresh UserProfileDiff built
            // from the copied list, and the dynamic field fragment from the layout.
            presenter = ProviderEditProfilePresenter(
                this,
                intent.getParcelableExtra(PROFILE_INTENT_KEY),
                UserProfileDiff(profileInfoList),
                supportFragmentManager.findFragmentById(R.id.edit_profile_dynamic_fragment) as DynamicFieldFragment?,
                true
            )
        }
        // Without a presenter the screen cannot edit anything, so the only way out is the OK
        // button, which closes the activity.
        if (presenter == null) {
            showAlertDialog(
                toLocalized(R.string.alert_popup_warning_title),
                toLocalized(R.string.general_error_message),
                toLocalized(R.string.alert_popup_OK),
                null,
                { close() },
                null
            )
        } else {
            // The extra is read again, and the UI is filled only when it really is a UserProfile;
            // any other or missing extra leaves the fields empty.
            val parcelable = intent.getParcelableExtra<Parcelable?>(PROFILE_INTENT_KEY)
            if (parcelable is UserProfile)
                updateUi(parcelable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after destruction stops the presenter from calling back into this finished
        // screen.
        presenter?.detachScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Results for request code 1232 are handed to the presenter unchanged.
                1232 -> {
                    presenter?.setActivityResult(requestCode, resultCode, data)
                }

                // A picked image is shown at once in the image view, and its Uri is recorded with
                // the presenter; a result without data or a Uri changes nothing.
                CHOOSE_PROFILE_PHOTO_REQUEST -> {
                    var imageUri: Uri? = null

                    if (data != null) {
                        imageUri = data.data
                        if (imageUri != null) {
                            Picasso.get().load(imageUri).into(binding.editProfileImageView)
                            presenter?.setProfileImageAttribute(imageUri)
                        }
                    }
                }
            }
        }
    }

    /**
     * Request codes 666 and 777 are handled alike; checkStoragePermission asks with 777. Granted
     * opens the photo picker. Denied with no rationale to show, as after "don't ask again", opens
     * the app settings. An empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            666, 777 ->
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    startImageHandlingActivity()
                else if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0]))
                    showAppSettings()
        }
    }

    /**
     * Only gaining focus is recorded, so the presenter keeps the id of the last field the user
     * entered.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus)
            presenter?.setChangedView(v!!.id)
    }

    /**
     * The selected button's displayed text is compared exactly with the stored profile string, and
     * an attribute is added only when they differ. The check calls in updateUi also trigger this
     * handler, so an unchanged value stays out of the diff. For example, text "Female" against
     * gender "Female" adds nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val userProfileDiff = presenter?.getUserProfileDiff() ?: return
        val userProfile = presenter?.getUserProfile() ?: return
        val selection = findViewById<RadioButton>(checkedId)

        if (checkedId == R.id.edit_profile_savings || checkedId == R.id.edit_profile_checking) {
            if(selection.text.toString() != userProfile.accountType)
                presenter?.addProfileListAttribute("dd_acct_type", checkedId)
        } else if (checkedId == R.id.edit_profile_text || checkedId == R.id.edit_profile_email || checkedId == R.id.edit_profile_both || checkedId == R.id.edit_profile_none) {
            if(selection.text.toString() != userProfile.preferredContact)
                presenter?.addProfileListAttribute("pref_contact", checkedId)
        } else if (checkedId == R.id.edit_profile_male || checkedId == R.id.edit_profile_female) {
            if(selection.text.toString() != userProfile.gender)
                presenter?.addProfileListAttribute("gender", checkedId)
        }
    }

    /**
     * Returns early once the activity is destroyed, so a late callback does not dismiss a dialog
     * whose window is gone.
     */
    override fun hideLoadingBar() {
        if (isDestroyed) return
        if (alertDialog?.isShowing == true)
            alertDialog?.dismiss()
    }

    /**
     * A new dialog is created on every call, but it is shown only while the activity is not
     * finishing.
     */
    override fun showLoadingBar() {
        alertDialog = ViewUtil.createLoadingDialog(this)
        if (!this.isFinishing)
            alertDialog?.show()
    }

    /**
     * Fills every field from the server profile, and its radio check calls run through
     * onCheckedChanged.
     */
    override fun updateUi(userProfile: UserProfile) {
        // Load and set profile image
        val randomNum = Math.random() * 500 + 1
        Picasso.get()
            .load("${userProfile.profilePhotoUrl}?random&${randomNum.toInt()}")
            .placeholder(R.drawable.ic_missing_photo)
            .into(binding.editProfileImageView)
        setProfilePictureVisibility(userProfile)

        // Values from server
        binding.editProfileUsername.setText(userProfile.username)
        binding.editProfileFirstName.setText(userProfile.firstName)
        binding.editProfileLastName.setText(userProfile.lastName)
        binding.editProfilePhoneNumber.setText(userProfile.phoneRaw)
        binding.editProfileEmailAddress.setText(userProfile.emailAddress)
        if (AppConfig.getAppName(Config.getInstance().appId) == AppName.shcweconnect) {
            val emailTitle = userProfile.emailAddressTitle
            if (!emailTitle.isBlank()) {
                binding.tvProfileEmailAddress.text = userProfile.emailAddressTitle
            }
        }

        // Any gender other than "male", ignoring case and including empty, selects female.
        if (userProfile.gender.equals("male", true)) {
            binding.editProfileGenderGroup.check(R.id.edit_profile_male)
        } else {
            binding.editProfileGenderGroup.check(R.id.edit_profile_female)
        }

        // Matching ignores case; an unrecognized or empty preference falls through to "none".
        if (userProfile.preferredContact.equals("text", true)) {
            binding.editProfilePrefContact.check(R.id.edit_profile_text)
        } else if (userProfile.preferredContact.equals("email", true)) {
            binding.editProfilePrefContact.check(R.id.edit_profile_email)
        } else if (userProfile.preferredContact.equals("both", true)) {
            binding.editProfilePrefContact.check(R.id.edit_profile_both)
        } else {
            binding.editProfilePrefContact.check(R.id.edit_profile_none)
        }

        // Only "checking", ignoring case, selects checking; every other value selects savings.
        if (userProfile.accountType.equals("checking", true)) {
            binding.editProfileAccountType.check(R.id.edit_profile_checking)
        } else {
            binding.editProfileAccountType.check(R.id.edit_profile_savings)
        }
        binding.editProfileAccountNumber.setText(userProfile.accountNumber)
        binding.editProfileRoutingNumber.setText(userProfile.routingNumber)
    }

    /**
     * Reads the current text of the view with the given id, trimmed of leading and trailing spaces
     * and control characters. It records the value in the diff only when it differs from the
     * profile, then returns the same diff object it was given. Example: "  Ann " becomes "Ann",
     * and with firstName "Ann" nothing is added.
     */
    override fun createResolvedItemFromViewId(userProfileDiff: UserProfileDiff,
                                             userProfile: UserProfile,
                                             viewId: Int): UserProfileDiff {
        when (viewId) {
            R.id.edit_profile_username -> {
                val newValue = binding.editProfileUsername.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.username)
                    userProfileDiff.setNewUsername(newValue)
            }
            R.id.edit_profile_password -> {
                val newValue = binding.editProfilePassword.text.toString().trim { it <= ' ' }
                // There is no stored password to compare against, so any non-empty entry counts as
                // a new password, and a blank field leaves the password unchanged.
                if (newValue.isNotEmpty())
                    userProfileDiff.setNewPassword(newValue)
            }
            R.id.edit_profile_first_name -> {
                val newValue = binding.editProfileFirstName.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.firstName)
                    userProfileDiff.addProfileTextAttribute("first_name", newValue)
            }
            R.id.edit_profile_last_name -> {
                val newValue = binding.editProfileLastName.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.lastName)
                    userProfileDiff.addProfileTextAttribute("last_name", newValue)
            }
            R.id.edit_profile_phone_number -> {
                val newValue = binding.editProfilePhoneNumber.text.toString().trim { it <= ' ' }

                if (newValue != userProfile.phoneRaw)
                    userProfileDiff.addProfileTextAttribute("mobile_phone", newValue)
            }
            R.id.edit_profile_email_address -> {
                val newValue = binding.editProfileEmailAddress.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.emailAddress)
                    userProfileDiff.addProfileTextAttribute("email_address", newValue)
            }
            R.id.edit_profile_account_number -> {
                val newValue = binding.editProfileAccountNumber.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.accountNumber)
                    userProfileDiff.addProfileTextAttribute("dd_acct_number", newValue)
            }
            R.id.edit_profile_routing_number -> {
                val newValue = binding.editProfileRoutingNumber.text.toString().trim { it <= ' ' }
                if (newValue != userProfile.routingNumber)
                    userProfileDiff.addProfileTextAttribute("dd_route_number", newValue)
            }
            else -> Unit
        }

        return userProfileDiff
    }

    override fun updateProfilePhoto(profilePhoto: String?) {
        // Remove the original photo from the cache
        Picasso.get().invalidate(profilePhoto)
    }

    /**
     * The first argument is used as the extra key, so the caller must read the diff back with that
     * same key.
     */
    override fun setResultAndClose(profile_diff: String?, userProfileDiff: UserProfileDiff?) {
        val result = Intent()
        result.putExtra(profile_diff, userProfileDiff as Parcelable?)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun startImageHandling() {
        checkStoragePermission()
    }

    /**
     * Makes the gender group and its title visible; no code in this class hides them again.
     */
    override fun showGender() {
        binding.editProfileGenderGroup.visibility = View.VISIBLE
        binding.tvGender.visibility = View.VISIBLE
    }

    /**
     * These checks turn radio button ids into choices for the presenter; isAccountSelected is true
     * only for the savings button.
     */
    override fun isGenderSelected(selection: Int): Boolean {
        return selection == R.id.edit_profile_male || selection == R.id.edit_profile_female
    }

    override fun isEmailSelected(selection: Int): Boolean {
        return selection == R.id.edit_profile_email
    }

    override fun isAccountSelected(selection: Int): Boolean {
        return selection == R.id.edit_profile_savings
    }

    override fun isTextSelected(selection: Int): Boolean {
        return selection == R.id.edit_profile_text
    }

    override fun isBothSelected(selection: Int): Boolean {
        return selection == R.id.edit_profile_both
    }

    /**
     * Shows the chosen place's address in the read-only field and makes that field visible; the
     * Address argument is not used.
     */
    override fun setSelectedAddress(place: Place?, mSelectedAddress: Address?) {
        binding.etSelectedAddress.setText(place!!.address)
        binding.etSelectedAddress.visibility = View.VISIBLE
    }

    override fun restartApp() {
        triggerRebirth(this, null)
    }

    override fun close() {
        finish()
    }

    /**
     * Caps each text field's length at the limit found for its attribute name; a null or empty
     * list leaves the fields without these filters.
     */
    override fun onRegInfoLoaded(registrationInfo: List<@JvmSuppressWildcards RegistrationInfo>?) {
        if (!registrationInfo.isNullOrEmpty()) {
            //Sets the limit on the user input length for editProfile EditText views
            binding.editProfileUsername.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("username"))
            binding.editProfilePassword.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("password"))
            binding.editProfileFirstName.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("first_name"))
            binding.editProfileLastName.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("last_name"))
            binding.editProfilePhoneNumber.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("mobile_phone"))
            binding.editProfileEmailAddress.setMaxLengthFilter(registrationInfo.getAttributeMaxLength("email_address"))
        }
    }

    /**
     * The picker's result comes back in onActivityResult under CHOOSE_PROFILE_PHOTO_REQUEST.
     */
    private fun startImageHandlingActivity() {
        startActivityForResult(Intent(this, ChooseProfilePhotoActivity::class.java),
            CHOOSE_PROFILE_PHOTO_REQUEST)
    }

    /**
     * On API 33 and newer the media images permission is needed, and on older versions external
     * storage read. Only a missing grant triggers the request; otherwise the picker opens at once.
     */
    private fun checkStoragePermission() {
        val permissionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val permissionCheck = ActivityCompat.checkSelfPermission(this, permissionName)

        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, arrayOf(permissionName), 777)
        else
            startImageHandlingActivity()
    }

    /**
     * Opens this app's system details page so the user can grant the permission there.
     * onActivityResult has no branch for 667, so returning from settings does not reopen the
     * picker.
     */
    private fun showAppSettings() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri

        startActivityForResult(intent, 667)
    }

    /**
     * The photo container is visible only when the profile has an attribute named
     * "profile_picture", ignoring case.
     */
    private fun setProfilePictureVisibility(userProfile: UserProfile) {
        binding.profileImageContainer.visibleIf { userProfile.getProfileAttributes().any { it.name.equals("profile_picture", true) } }
    }

    /**
     * PROFILE_INTENT_KEY names the intent extra that carries the UserProfile, and
     * CHOOSE_PROFILE_PHOTO_REQUEST links the picker launch to its result branch.
     */
    companion object {
        private const val PROFILE_INTENT_KEY = "user_profile"
        private const val CHOOSE_PROFILE_PHOTO_REQUEST = 34952
    }
}
