/*
 * Runs the personal-details step of provider registration: it shows the form, copies checked input
 * into the activity's RegistrationManager and then moves the activity on to the professional step.
 * The address comes from the Places autocomplete widget or from a current-place lookup. Either way
 * it goes through onPlaceSelected and reverse geocoding, and mSelectedValidAddress records whether
 * the address is usable. One app variant also gets a LinkedIn sign-in in a WebView dialog, and the
 * returned profile is fed back through loadLinkedInInfo. Lifecycle order matters: views are built
 * in onCreateView, and registrationManager is bound in onActivityCreated before updateUI runs.
 */
package com.velvotia.serveturelibrary.provider.fragment.registration

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.registration.linkedIn.LinkedInConstants
import com.velvotia.serveturelibrary.databinding.ProviderRegisterPersonalBinding
import com.velvotia.serveturelibrary.model.registration.RegistrationManager
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.ChooseProfilePhotoActivity
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.permissionGranted
import com.velvotia.serveturelibrary.util.setMaxLengthFilter
import com.velvotia.serveturelibrary.util.toLocalized
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.Locale
import java.util.UUID

class RegisterPersonalFragment : RegisterValidationFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. It is cleared on destroy
     * so the fragment does not keep the view tree alive.
     */
    private var _binding: ProviderRegisterPersonalBinding? = null
    /**
     * Non-null accessor for the binding. The !! throws NullPointerException if it is read before
     * onCreateView or after onDestroyView.
     */
    private val binding: ProviderRegisterPersonalBinding get() = _binding!!
    /**
     * Assigned in onActivityCreated from the host activity. The listeners set up in onCreateView
     * use it, so they only work once that assignment has run.
     */
    private lateinit var registrationManager: RegistrationManager
    private lateinit var mGeocoder: Geocoder
    /**
     * Decides whether the address counts as valid in validateAndResolveFields. It becomes true
     * only in onPlaceSelected, when the manager reports the required address fields as filled.
     * Clearing the field, errors and failed lookups all reset it to false.
     */
    private var mSelectedValidAddress = false

    private val registerActivity: RegisterActivity
        get() = requireActivity() as RegisterActivity

    /**
     * Null when the layout has no autocomplete fragment. In that case no address error can be
     * added, because validation adds this fragment's id.
     */
    private var autocompleteFragment: AutocompleteSupportFragment? = null
    private lateinit var placesClient: PlacesClient

    /**
     * Kept so the WebView client can close the dialog once the redirect carries an authorization
     * code.
     */
    private var linkedInDialog: Dialog? = null
    /**
     * Random value sent in the LinkedIn auth URL and compared against the state parameter on the
     * redirect. It is regenerated each time the view is created.
     */
    private var linkedInState: String? = null

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, so the fragment manager can attach the
        // returned root itself.
        _binding = ProviderRegisterPersonalBinding.inflate(inflater, container, false)

        binding.registerUsername.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.registerUsername.setRawInputType(524288)

        binding.registerPassword.imeOptions = EditorInfo.IME_ACTION_NEXT

        binding.registerFirstName.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.registerFirstName.setRawInputType(532480)

        binding.registerLastName.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.registerLastName.setRawInputType(532480)

        binding.registerPhone.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.registerPhone.setRawInputType(3);

        // A phone number passed through newInstance is shown and locked so it cannot be edited. A
        // null value leaves the field empty and editable.
        val phoneArguments = arguments
        if (phoneArguments != null) {
            val phoneNumberValue = phoneArguments.getString(PHONE_NUMBER_VALUE)
            if (phoneNumberValue != null) {
                binding.registerPhone.setText(phoneNumberValue)
                binding.registerPhone.isEnabled = false
            }
        }

        binding.registerEmail.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.registerEmail.setRawInputType(524320);

        // Uses the device's default locale, so reverse-geocoded address parts come back in that
        // language.
        mGeocoder = Geocoder(requireActivity(), Locale.getDefault())
        // Autocomplete is limited to addresses and returns placeFields, which include LAT_LNG.
        // onPlaceSelected needs that field, or it ignores the selection.
        val fragment =
            childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as? AutocompleteSupportFragment
        if (fragment != null) {
            fragment.setPlaceFields(placeFields)
            fragment.setTypeFilter(TypeFilter.ADDRESS)
            // The widget's own clear button is rewired to reset the stored address, hide the
            // address text and mark the address invalid. Otherwise the stale selection would
            // survive a clear.
            ViewBindings.findChildViewById<ImageButton>(fragment.view, R.id.places_autocomplete_clear_button)
                ?.setOnClickListener { view: View ->
                    registrationManager.setSelectedAddress(null)
                    setAddressVisibility(false)
                    mSelectedValidAddress = false
                    fragment.setText("")
                    view.visibility = View.GONE
                }
            // Forwards a chosen place to the fragment's own onPlaceSelected. The explicit this@
            // label avoids calling the listener method of the same name recursively.
            fragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
                @Override
                override fun onPlaceSelected(place: Place) {
                    this@RegisterPersonalFragment.onPlaceSelected(place)
                }

                @Override
                override fun onError(status: Status) {
                    // A Places error leaves no usable address, so validation will flag the address
                    // field.
                    mSelectedValidAddress = false
                }
            })
        }
        autocompleteFragment = fragment

        binding.registerNextStep.setOnClickListener(this)
        binding.registerNextStep.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary
            )
        )
        binding.registerAddPhoto.setOnClickListener(this)
        binding.registerContactRadioGroup.setOnCheckedChangeListener(this)
        // Ticking the checkbox shows the middle-name label and field. Unticking hides them, and
        // validation then skips the middle name.
        binding.middleNameCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.tvRegisterMiddleName.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.registerMiddleName.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // This variant shows the LinkedIn button, the middle-name controls and the locate-me
        // control. updateUI and onResume may hide some of them again later.
        if (appIsOneOf(AppName.staffmark)) {

            binding.btnLinkedIn.isVisible = true
            binding.tvRegisterMiddleName.isVisible = true
            binding.registerMiddleName.isVisible = true
            binding.middleNameCheckbox.isVisible = true
            binding.fillLocationDataByPosition.isVisible = true

            // "linkedin" followed by the 32 hex digits of a random UUID with its dashes removed.
            // handleUrl later checks the redirect against this value.
            val state =
                "linkedin" + UUID.randomUUID().toString().replace("-", "")
            linkedInState = state

            // Standard authorization-code request: the code, client id, scope, state and redirect
            // URI are all appended as query parameters.
            val linkedinAuthURLFull: String =
                LinkedInConstants.AUTHURL + "?response_type=code&client_id=" + LinkedInConstants.CLIENT_ID + "&scope=" +
                        LinkedInConstants.SCOPE + "&state=" + state + "&redirect_uri=" + LinkedInConstants.REDIRECT_URI
            binding.btnLinkedIn.setOnClickListener {
                setupLinkedinWebviewDialog(linkedinAuthURLFull)
            }
        }

        binding.registerAddPhoto.text = toLocalized(R.string.add_photo_button)
        binding.tvPhotoDescription.text = toLocalized(R.string.add_photo_description)
        binding.tvPersonalHeader.text = toLocalized(R.string.personal_info_title)
        binding.registerUsername.hint = toLocalized(R.string.placeholder_username)
        binding.registerPassword.hint = toLocalized(R.string.placeholder_password)
        binding.registerFirstName.hint = toLocalized(R.string.placeholder_firstname)
        binding.registerLastName.hint = toLocalized(R.string.placeholder_lastname)
        binding.registerPhone.hint = toLocalized(R.string.placeholder_phone_number)
        binding.registerEmail.hint = toLocalized(R.string.placeholder_email)
        binding.tvRegisterUsername.text = toLocalized(R.string.placeholder_username)
        binding.tvRegisterPassword.text = toLocalized(R.string.placeholder_password)
        binding.tvRegisterFirstName.text = toLocalized(R.string.placeholder_firstname)
        binding.tvRegisterLastName.text = toLocalized(R.string.placeholder_lastname)
        binding.tvRegisterPhone.text = toLocalized(R.string.placeholder_phone_number)
        binding.tvRegisterEmail.text = toLocalized(R.string.placeholder_email)
        binding.registerPrefContactText.text = toLocalized(R.string.preferred_contact_title)
        binding.registerTextContact.text = toLocalized(R.string.registration_personal_text)
        binding.registerEmailContact.text = toLocalized(R.string.registration_personal_email)
        binding.registerBothContact.text = toLocalized(R.string.registration_personal_both)
        binding.registerNoneContact.text = toLocalized(R.string.preferred_contact_none)
        binding.registerAddressLabel.text = toLocalized(R.string.address)
        binding.registerNextStep.text = toLocalized(R.string.next_button_personal)


        return binding.root
    }

    /**
     * Opens the LinkedIn login page in a plain dialog. LinkedInWebViewClient watches the
     * redirects, and the dialog is stored so that client can dismiss it.
     */
    private fun setupLinkedinWebviewDialog(url: String) {
        val webView = WebView(requireContext())
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = LinkedInWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        val builder = Dialog(requireActivity())
        builder.setContentView(webView)
        builder.show()
        linkedInDialog = builder
    }


    @Override
    override fun onResume() {
        super.onResume()

        // Checked on every resume, so returning from settings after enabling location or granting
        // permission shows the locate-me control. If either check fails, the control is hidden.
        if (appIsOneOf(AppName.staffmark)) {
            val isLocationPositionAvailable =
                LocationUtil.checkLocationServices(registerActivity) && LocationUtil.checkLocationPermission(
                    registerActivity
                )
            binding.fillLocationDataByPosition.isVisible = isLocationPositionAvailable
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after destruction. Any later access through
        // binding will throw.
        _binding = null
    }

    @Throws(IOException::class)
    private fun getCityDetailsByCoordinates(lat: Double, lon: Double): Address? {
        // Asks the Geocoder for up to 50 results at the point. The first result is kept, but if
        // its locality is null it borrows the first non-null locality from the other results. This
        // changes that first Address object. For example, if results 1 and 2 have no locality and
        // result 3 has "Springfield", result 1 is returned with locality "Springfield". An empty
        // or null list gives null.
        val addresses = mGeocoder.getFromLocation(lat, lon, 50)
        if (!addresses.isNullOrEmpty()) {
            val addressObj = addresses[0]
            for (item in addresses) {
                if (item.locality != null) {
                    addressObj.locality = item.locality
                    break
                }
            }
            return addressObj
        }
        return null
    }

    /**
     * Shared path for autocomplete picks and current-place lookups. It stores the coordinates and
     * the geocoded address in the manager, shows the place's address text, and sets validity from
     * the manager's required-field check.
     */
    private fun onPlaceSelected(place: Place) {
        // A place without coordinates is ignored, and mSelectedValidAddress keeps its previous
        // value.
        val latLng = place.latLng ?: return

        try {
            val selectedAddress = getCityDetailsByCoordinates(latLng.latitude, latLng.longitude)
            registrationManager.latitude = latLng.latitude
            registrationManager.longitude = latLng.longitude
            registrationManager.setSelectedAddress(selectedAddress)
            setAddressVisibility(true)
            binding.registerAddressValue.text = place.address
            // Validity comes from the manager, not from the lookup succeeding. A null geocoder
            // result is stored as is, and this check then decides.
            mSelectedValidAddress = registrationManager.areRequiredAddressFieldsFilled()
        } catch (ex: IOException) {
            ex.printStackTrace()
            // A geocoder IOException clears the stored address and marks it invalid. The
            // coordinates written before the failing call are not reached, because the exception
            // is thrown first.
            registrationManager.setSelectedAddress(null)
            mSelectedValidAddress = false
        }
    }

    @Override
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setEditTextHintColor(binding.registerUsername.hintTextColors)
        if (appIsOneOf(AppName.staffmark)) {
            // Only this variant creates the Places client. onSetAddressByLocation uses it, and
            // that path belongs to the same variant's locate-me control.
            placesClient = Places.createClient(requireActivity())
        }
        // Must come before updateUI, which reads labels, limits and visibility rules from the
        // manager.
        registrationManager = (requireActivity() as RegisterActivity).registrationManager
        updateUI()
    }

    private fun setAddressVisibility(visible: Boolean) {
        binding.registerAddressValue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onSetAddressByLocation() {
        // Asks Places for the device's current place with the same fields as autocomplete. It
        // takes the first likelihood and runs it through onPlaceSelected. It then copies the
        // address into the autocomplete box so the text shown matches.
        val request = FindCurrentPlaceRequest.newInstance(placeFields)
        val currentPlaceResponse = placesClient.findCurrentPlace(request)

        // The loading dialog is shown before the async task and hidden in the completion listener
        // on every branch. Success, an empty result and failure all close it.
        registerActivity.showLoadingDialog()
        currentPlaceResponse.addOnCompleteListener {
            if (it.isSuccessful) {
                val response = it.result
                if (response != null && response.placeLikelihoods.isNotEmpty()) {
                    val place = response.placeLikelihoods[0].place
                    onPlaceSelected(place)
                    autocompleteFragment?.setText(place.address)
                } else {
                    mSelectedValidAddress = false
                }
            } else {
                mSelectedValidAddress = false
            }
            registerActivity.hideLoadingDialog()
        }
    }

    @Override
    override fun onClick(view: View) {
        // Routes clicks by view id: next step validates and submits, add photo goes through the
        // storage permission check, and the location id triggers the current-place lookup.
        when (view.id) {
            R.id.register_next_step -> onFormSubmitted()
            R.id.register_add_photo -> checkStoragePermission()
            R.id.fill_location_data_by_position -> onSetAddressByLocation()
        }
    }

    @Override
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this fragment's request code with a non-null URI is used.
        // The URI is stored as the profile picture and shown as a preview.
        if (requestCode == CHOOSE_PROFILE_PHOTO_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            val fileUri = data.data
            if (fileUri != null) {
                registrationManager.resolveProfileImage(
                    fileUri,
                    "profile_picture"
                )
                binding.registerProfileImage.setImageURI(fileUri)
            }
        }
    }

    /**
     * Applies the manager's configuration to the form. It runs after the localized defaults set in
     * onCreateView, so its values take priority.
     */
    private fun updateUI() {
        // Show or hide the profile photo.
        binding.profileContainer.visibility =
            if (registrationManager.showProfileImage()) View.VISIBLE else View.GONE

        // A non-empty display name from the manager replaces both the label and the hint. An empty
        // one keeps the localized defaults.
        registrationManager.getDisplayNameProfileItem("username")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterUsername.text = it
                binding.registerUsername.hint = it
            }
        // When usernames must be emails, the username field switches to an email keyboard.
        // validateAndResolveFields then requires an email pattern.
        if (ConfigInfo.shouldUserNameAsEmail()) {
            binding.registerUsername.setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        registrationManager.getDisplayNameProfileItem("password")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterPassword.text = it
                binding.registerPassword.hint = it
            }
        registrationManager.getDisplayNameProfileItem("first_name")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterFirstName.text = it
                binding.registerFirstName.hint = it
            }
        registrationManager.getDisplayNameProfileItem("last_name")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterLastName.text = it
                binding.registerLastName.hint = it
            }
        registrationManager.getDisplayNameProfileItem("mobile_phone")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterPhone.text = it
                binding.registerPhone.hint = it
            }
        registrationManager.getDisplayNameProfileItem("email_address")
            .takeIf { it.isNotEmpty() }?.let {
                binding.tvRegisterEmail.text = it
                binding.registerEmail.hint = it
            }

        // The middle-name controls stay visible only if the manager knows a middle_name attribute.
        // A lookup result of -1 hides all three controls.
        if (appIsOneOf(AppName.staffmark)) {
            val isMiddleNameAdded =
                registrationManager.getAttributeIdForName("middle_name") != -1
            binding.tvRegisterMiddleName.isVisible = isMiddleNameAdded
            binding.registerMiddleName.isVisible = isMiddleNameAdded
            binding.middleNameCheckbox.isVisible = isMiddleNameAdded
        }

        // Each field's length cap comes from the manager's max length for the matching attribute
        // name.
        setMaxLengthFilter(
            binding.registerUsername,
            "username"
        )
        setMaxLengthFilter(
            binding.registerPassword,
            "password"
        )
        setMaxLengthFilter(
            binding.registerFirstName,
            "first_name"
        )
        setMaxLengthFilter(
            binding.registerLastName,
            "last_name"
        )
        setMaxLengthFilter(
            binding.registerMiddleName,
            "middle_name"
        )
        setMaxLengthFilter(
            binding.registerPhone,
            "mobile_phone"
        )
        setMaxLengthFilter(
            binding.registerEmail,
            "email_address"
        )

        // For this variant, each field and its label are shown or hidden together by the manager's
        // display rule. Validation uses the same rule to skip hidden fields.
        if (appIsOneOf(AppName.shcweconnect)) {
            binding.registerEmail.isVisible =
                registrationManager.displayProfileItems("email_address")
            binding.tvRegisterEmail.isVisible =
                registrationManager.displayProfileItems("email_address")
            binding.registerFirstName.isVisible =
                registrationManager.displayProfileItems("first_name")
            binding.tvRegisterFirstName.isVisible =
                registrationManager.displayProfileItems("first_name")
            binding.registerLastName.isVisible =
                registrationManager.displayProfileItems("last_name")
            binding.tvRegisterLastName.isVisible =
                registrationManager.displayProfileItems("last_name")
            binding.registerPhone.isVisible =
                registrationManager.displayProfileItems("mobile_phone")
            binding.tvRegisterPhone.isVisible =
                registrationManager.displayProfileItems("mobile_phone")
            binding.registerContactRadioGroup.isVisible =
                registrationManager.displayProfileItems("pref_contact")
            binding.registerPrefContactText.isVisible =
                registrationManager.displayProfileItems("pref_contact")
        }
    }



    private fun setMaxLengthFilter(editText: EditText, attributeName: String) {
        editText.setMaxLengthFilter(registrationManager.getAttributeMaxLength(attributeName))
    }

    /**
     * Opens the photo picker for a result. The picked URI comes back through onActivityResult with
     * CHOOSE_PROFILE_PHOTO_REQUEST.
     */
    fun startImageHandlingActivity() {
        startActivityForResult(
            Intent(activity, ChooseProfilePhotoActivity::class.java),
            CHOOSE_PROFILE_PHOTO_REQUEST
        )
    }

    /**
     * Picks the image-read permission for the OS level. Android 13 (TIRAMISU) and later use
     * READ_MEDIA_IMAGES, and older versions use READ_EXTERNAL_STORAGE.
     */
    private fun checkStoragePermission() {
        val readPermissionName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                android.Manifest.permission.READ_MEDIA_IMAGES
            else
                android.Manifest.permission.READ_EXTERNAL_STORAGE

        if (permissionGranted(readPermissionName)) {
            startImageHandlingActivity()
        } else {
            // The request goes through the activity, so the permission result is delivered to the
            // activity and not to this fragment.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(readPermissionName), 666
            )
        }
    }

    /**
     * Checks each field and writes every valid value into the manager as it goes, so valid fields
     * are stored even when others fail. It collects the view ids of failed fields and returns true
     * only when that list is empty.
     */
    private fun validateAndResolveFields(): Boolean {
        val errors: MutableList<Int> = ArrayList()
        val isMiddleNameAdded =
            registrationManager.getAttributeIdForName("middle_name") != -1



        // A missing photo counts as an error only when the profile image is shown at all.
        if (registrationManager.showProfileImage() && registrationManager.isProfilePictureMissing()) {
            errors.add(binding.registerProfileImage.id)
        }

        val usernameInput = binding.registerUsername.text.toString().trim()

        // The username must be non-empty after trimming. In email mode it must also match the
        // email pattern, and only that mode sets an error message on the field.
        if (usernameInput.isNotEmpty() && (!ConfigInfo.shouldUserNameAsEmail() || Patterns.EMAIL_ADDRESS.matcher(
                usernameInput
            )
                .matches())
        ) {
            registrationManager.resolveTextItem(
                usernameInput,
                "username"
            )
            binding.registerUsername.error = null
        } else {
            if (ConfigInfo.shouldUserNameAsEmail()) {
                binding.registerUsername.error = "Please Enter Your Email Address"
            }
            errors.add(binding.registerUsername.id)
        }

        val passwordInput = binding.registerPassword.text.toString().trim()
        // The length is checked after trimming. "  abcde " trims to 5 characters and fails, while
        // "abcdef" with 6 passes.
        if (passwordInput.length < 6) {
            binding.registerPassword.error = "The app requires 6 character passwords"
            errors.add(binding.registerPassword.id)
        } else {
            registrationManager.resolveTextItem(
                passwordInput,
                "password"
            )
            binding.registerPassword.error = null
        }

        var fNameInput: String
        // Each field check below runs unless this variant hides the field. A hidden field is
        // neither checked nor stored.
        if (!appIsOneOf(AppName.shcweconnect) || registrationManager.displayProfileItems(
                "first_name"
            )
        ) {
            fNameInput = binding.registerFirstName.text.toString().trim()
            if (fNameInput.isEmpty()) {
                errors.add(binding.registerFirstName.id)
            } else {
                registrationManager.resolveTextItem(
                    fNameInput,
                    "first_name"
                )
            }
        }

        var lNameInput: String
        if (!appIsOneOf(AppName.shcweconnect) || registrationManager.displayProfileItems(
                "last_name"
            )
        ) {
            lNameInput =
                binding.registerLastName.text.toString().trim()
            if (lNameInput.isEmpty()) {
                errors.add(binding.registerLastName.id)
            } else {
                registrationManager.resolveTextItem(
                    lNameInput,
                    "last_name"
                )
            }
        }

        var phoneInput: String
        if (!appIsOneOf(AppName.shcweconnect) || registrationManager.displayProfileItems(
                "mobile_phone"
            )
        ) {
            phoneInput =
                binding.registerPhone.text.toString().trim()
            // Accepts trimmed lengths from 10 to 19. "5551234567" (10) passes, and any
            // 20-character input fails.
            if (phoneInput.length < 10 || phoneInput.length >= 20) {
                errors.add(binding.registerPhone.id)
            } else {
                registrationManager.resolveTextItem(
                    phoneInput,
                    "mobile_phone"
                )
            }
        }

        if (!appIsOneOf(AppName.shcweconnect) || registrationManager.displayProfileItems(
                "email_address"
            )
        ) {
            val emailInput = binding.registerEmail.text.toString().trim()

            val emailPatternMatched = Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()

            // Email is always required, except in this variant, where the manager says whether it
            // is. An optional email left empty is stored as an empty string. Any non-empty input
            // must match the email pattern.
            val emailMandatory = if (appIsOneOf(AppName.shcweconnect)) {
                registrationManager.isRequiredProfileItem("email_address")
            } else {
                true
            }

            if ((!emailMandatory && emailInput.isEmpty()) || emailPatternMatched) {
                registrationManager.resolveTextItem(
                    emailInput,
                    "email_address"
                )
            } else {
                errors.add(binding.registerEmail.id)
            }
        }

        // Checked only when the manager defines a middle_name attribute for this variant.
        if (appIsOneOf(AppName.staffmark) && isMiddleNameAdded) {
            // A name typed into the shown field is taken; a ticked box requires one.
            if (binding.registerMiddleName.isVisible) {
                val middleNameInput =
                    binding.registerMiddleName.text.toString().trim()

                if (middleNameInput.isNotEmpty()) {
                    registrationManager.resolveTextItem(
                        middleNameInput,
                        "middle_name"
                    )
                } else if (binding.middleNameCheckbox.isChecked) {
                    errors.add(binding.registerMiddleName.id)
                }
            }
        }

        if (!appIsOneOf(AppName.shcweconnect) || registrationManager.displayProfileItems(
                "pref_contact"
            )
        ) {
            // The contact choice is stored as a number: text is 1, email is 2, both is 3 and none
            // is 0. No selection marks the preference label as the error.
            when (binding.registerContactRadioGroup.checkedRadioButtonId) {
                R.id.register_text_contact -> {
                    registrationManager.resolveRadioButton(1, "pref_contact")
                }
                R.id.register_email_contact -> {
                    registrationManager.resolveRadioButton(2, "pref_contact")
                }
                R.id.register_both_contact -> {
                    registrationManager.resolveRadioButton(3, "pref_contact")
                }
                R.id.register_none_contact -> {
                    registrationManager.resolveRadioButton(0, "pref_contact")
                }
                else -> {
                    errors.add(R.id.register_pref_contact_text)
                }
            }
        }

        // A missing or invalid address is reported through the autocomplete fragment's id. With no
        // fragment, no address error is recorded.
        if (!mSelectedValidAddress) {
            autocompleteFragment?.id?.let { errors.add(it) }
        }

        // recolorValidationViews runs on every pass, before setErrorStates marks the collected
        // ids.
        recolorValidationViews()
        if (errors.isNotEmpty()) {
            setErrorStates(errors)
        }
        return errors.isEmpty()
    }

    /**
     * On success the activity moves to the professional step. On failure the error banner is
     * shown, the form scrolls to the top, and the address label turns red if no address text is
     * shown.
     */
    private fun onFormSubmitted() {
        if (validateAndResolveFields()) {
            registerActivity.showProfessionalFragment()
            binding.registerPersonalErrorView.visibility = View.GONE
        } else {
            binding.registerPersonalErrorView.visibility = View.VISIBLE
            binding.providerRegisterPersonalContent.scrollTo(0, 0)
            if (binding.registerAddressValue.text.toString().isEmpty()) {
                binding.registerAddressLabel.setTextColor(errorColor)
            }
        }
    }

    @Override
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Picking any contact option restores the normal label color, taking away the error color
        // left by a failed submit.
        if (group.id == binding.registerContactRadioGroup.id) {
            binding.registerPrefContactText.setTextColor(textColor)
        }
    }

    private fun setupFieldsAutofillForDebug() {
        binding.flPersonalHeader.setOnLongClickListener {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle("Suffix?")
            val edittext = EditText(requireContext())
            alert.setView(edittext)

            alert.setPositiveButton(android.R.string.ok) { dialog, _ ->
                binding.registerUsername.setText("${AppConfig.getAppName(Config.getInstance().getAppId())}${edittext.text}")
                binding.registerPassword.setText("")
                binding.registerFirstName.setText("")
                binding.registerLastName.setText("")
                binding.registerEmail.setText("+${AppConfig.getAppName(Config.getInstance().getAppId())}${edittext.text}")
                dialog.dismiss()
            }

            alert.create().show()
            true
        }
    }

    /**
     * Catches navigation to the LinkedIn redirect URI, so the app handles it instead of the
     * WebView loading it. Any other URL returns false and loads normally.
     */
    inner class LinkedInWebViewClient : WebViewClient() {
        /**
         * The request-based overload used on newer API levels. The String overload below does the
         * same work for older ones.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // A redirect is consumed (true) whether it carries a code or an error. The dialog
            // closes only when a code is present.
            if (url.startsWith(LinkedInConstants.REDIRECT_URI)) {
                handleUrl(url)

                // Close the dialog after getting the authorization code
                if (url.contains("?code=")) {
                    linkedInDialog?.dismiss()
                }
                return true
            }
            return false
        }


        //for previous android versions
        @Override
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {


            // Same handling as the request-based overload, for the string URL passed on older API
            // levels.
            if (url.startsWith(LinkedInConstants.REDIRECT_URI)) {
                handleUrl(url)

                // Close the dialog after getting the authorization code
                if (url.contains("?code=")) {
                    linkedInDialog?.dismiss()
                }
                return true
            }
            return false
        }

        /**
         * On a code redirect, the code is forwarded to the activity for token exchange. This
         * happens only if a code parameter exists and the state parameter equals linkedInState,
         * otherwise it returns silently. An error redirect is logged.
         */
        private fun handleUrl(url: String) {
            val uri = Uri.parse(url)

            // This is a substring test on the whole URL, so the query parameter checks below are
            // what really decide.
            if (url.contains("code")) {

                val authCode = uri.getQueryParameter("code") ?: return
                val expectedState = linkedInState ?: return
                if (uri.getQueryParameter("state") != expectedState) return

                registerActivity.linkedInRequestForAccessToken(authCode)
            } else if (url.contains("error")) {
                val error = uri.getQueryParameter("error")
                Log.e("Error: ", error!!)
            }
        }
    }

    /**
     * Fills the name and email fields from LinkedIn profile data. A non-null image URL is stored
     * as the profile picture and loaded into the preview with Picasso.
     */
    fun loadLinkedInInfo(
        firstName: String?,
        lastName: String?,
        email: String?,
        profileImg: String?
    ) {
        // runOnUiThread makes sure the views are touched on the main thread. If the caller is
        // already on it, the block runs at once.
        requireActivity().runOnUiThread {
            binding.registerFirstName.setText(firstName)
            binding.registerLastName.setText(lastName)
            binding.registerEmail.setText(email)
            if (profileImg != null) {
                registrationManager.resolveProfileImage(
                    profileImg.toUri(),
                    "profile_picture"
                )
                Picasso.get().load(profileImg).into(binding.registerProfileImage)
            }
        }
    }


    companion object {
        /**
         * Request code matched in onActivityResult to pick out the photo picker's result.
         */
        private const val CHOOSE_PROFILE_PHOTO_REQUEST = 8888
        private const val PHONE_NUMBER_VALUE = "PHONE_NUMBER_VALUE"
        /**
         * Shared by autocomplete and the current-place request. LAT_LNG is required for
         * onPlaceSelected, and ADDRESS supplies the shown text.
         */
        private val placeFields = listOf(
            Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS
        )
        /**
         * Stores the phone number, even when it is null, under PHONE_NUMBER_VALUE. onCreateView
         * reads it back and locks the field only for a non-null value.
         */
        fun newInstance(phoneNumberValue: String?) = RegisterPersonalFragment().apply {
            arguments = bundleOf(PHONE_NUMBER_VALUE to phoneNumberValue)
        }
    }
}
