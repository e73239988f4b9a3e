/*
 * Runs the pre-login landing screen. It switches between a plain landing layout and an inline job
 * search mode, and it opens login, registration, marketplace selection or an apply URL. It also
 * hosts a phone number lookup bottom sheet. The boolean default tracks which layout is showing,
 * and updateView flips it, animating between constraint sets and adding the job search fragment
 * into container_js the first time search mode opens. Location comes from the fused provider's
 * last known fix, a zip code dialog, or a Places autocomplete pick that is reverse geocoded into a
 * City and handed to the fragment. LandingPresenter is attached in onCreate and detached in
 * onDestroy, where pending geocode subscriptions are also cleared.
 */
package com.velvotia.serveturelibrary.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.TebModalHolderScreen
import com.velvotia.serveturelibrary.databinding.ActivityLandingBinding
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.fragment.teb.TebModalScreen
import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactory
import com.velvotia.serveturelibrary.jobsearch.adapter.SearchAdapter
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobSearchHistory
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.presenter.LandingPresenter
import com.velvotia.serveturelibrary.jobsearch.screen.JobSearchScreen
import com.velvotia.serveturelibrary.jobsearch.screen.MainSearchScreen
import com.velvotia.serveturelibrary.jobsearch.util.JobSearchUtils
import com.velvotia.serveturelibrary.jobsearch.util.fadeIn
import com.velvotia.serveturelibrary.jobsearch.util.fadeOut
import com.velvotia.serveturelibrary.jobsearch.view.BaseJobSearchFragment
import com.velvotia.serveturelibrary.jobsearch.view.BoldJobSearchFragment
import com.velvotia.serveturelibrary.jobsearch.view.JobSearchFragment
import com.velvotia.serveturelibrary.jobsearch.view.ZipDialogFactory
import com.velvotia.serveturelibrary.jobsearch.view.ZipDialogListener
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.placeSearch.AddressComponent
import com.velvotia.serveturelibrary.model.response.GeneralData
import com.velvotia.serveturelibrary.provider.activity.ApplyQuestionsActivity
import com.velvotia.serveturelibrary.repository.GeocodeRepository
import com.velvotia.serveturelibrary.server.GeoResult
import com.velvotia.serveturelibrary.server.GoogleGeocode
import com.velvotia.serveturelibrary.updates.UpdateChecker
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.debugPrint
import com.velvotia.serveturelibrary.util.permissionGranted
import com.velvotia.serveturelibrary.util.setFragmentResultListener
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.toLocation
import com.velvotia.serveturelibrary.util.visibleIf
import com.velvotia.serveturelibrary.util.wrapToLocalized
import io.intercom.android.sdk.Intercom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import retrofit2.Response

/** Scoping all code needed for login & registration into [LandingActivity]. */
class LandingActivity : BaseLandingActivity(),
    View.OnClickListener,
    JobSearchScreen, MainSearchScreen, TebModalHolderScreen,
    SearchAdapter.OnListItemInteractionListener, ViewUtil.DialogChoiceListener {
    /**
     * Tag passed to debugPrint in startApplyProcess.
     */
    private val TAG = "LandingActivity"
    private lateinit var binding: ActivityLandingBinding
    private lateinit var presenter: LandingPresenter
    /**
     * Set together with currentLocation whenever the fused provider returns a last known location;
     * it is not changed when a Places pick updates currentLocation.
     */
    private var defaultLocation: Location? = null
    private lateinit var jobSearchFragment: BaseJobSearchFragment
    /**
     * Zip code from the zip dialog; 0 means none was entered, which is what isEnteredZipCode
     * checks and what updateView resets to when leaving search mode.
     */
    private var zipCode: Int = 0
    /**
     * Loaded from shared preferences in isFirstTimeRun; true only until the welcome rationale has
     * been shown once.
     */
    private var firstTimeRun = true
    private val AUTOCOMPLETE_REQUEST_CODE = 101
    private val IN_APP_UPDATE_REQUEST_CODE = 102
    private var selectedState: String? = null
    /**
     * True while the landing layout is showing and false while search mode is showing; updateView
     * flips it, and onBackPressed and initJobSearchScreen branch on it.
     */
    private var default = true
    /**
     * Set by openSearchHistoryList and cleared by closeHistory, so the back button closes the
     * history list before anything else in search mode.
     */
    private var historyOpened = false
    /**
     * The base event that is appended-on when logging specific taps.
     * This one pertains to button presses within the login screen.
     */
    private val mLoginBaseEvent = "login_"
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var currentLocation: Location? = null
    private val fadeTime = 500L
    /**
     * Apply URL and browser choice pushed in by the presenter through setApplyButtonUrl;
     * applyClicked and startRegistration open this URL instead of the registration screen when it
     * is non-null.
     */
    private var applyUrl: String? = null
    private var applyExternalBrowser = false
    /**
     * Order id taken from a returned login intent in onActivityResult and forwarded to the
     * provider main activity; stays 0 when no order id was returned.
     */
    private var orderIdToPass: Long = 0L
    /**
     * Filled from a SelectMarketplaceActivity result and read again when a later result code 102
     * arrives, so both fields outlive a single onActivityResult call.
     */
    private var selectedMarketplaceApplyUrl: String? = null
    private var selectedMarketplaceApplyExternalBrowser: Boolean? = null

    private val updateChecker: UpdateChecker by inject()
    private val jobSearchItemFactory: JobSearchItemFactory by inject()
    private val geocoder: GeocodeRepository by inject()
    private val appConfigData: AppConfigData by inject()
    /**
     * Holds the reverse geocoding subscriptions so that onDestroy can dispose them and no result
     * reaches this activity's views after it is gone.
     */
    private val disposableBag = CompositeDisposable()
    private var payFilterEnabled = false
    /**
     * Worked out once in onCreate and then used to show or hide btn_apply; it is false for one app
     * flavor regardless of the presenter setting.
     */
    private var applyButtonCanBeVisible = true
    private val LOCATION_PERSMISSION = 120


    /**
     * Controls the phone number lookup bottom sheet; its hidden state is what
     * isPhoneNumberLookupModalVisible and onBackPressed test.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    companion object {
        // Default and upper search radius handed to a newly created job search fragment through
        // setDefaultAndMaxRadius.
        const val DEFAULT_RADIUS = 30
        const val MAX_SEARCH_RADIUS = 70
        const val MAX_RADIUS_ZOOM_DISTANCE = 300.0
        const val RADIUS_ZOOM_DISTANCE_MULTIPLIER = 3.5
        // Google geocoding address component types; processGeocodeResults reads the long name of
        // the locality and the short name of the first-level region.
        private const val LOCALITY = "locality"
        private const val REGION = "administrative_area_level_1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates through the localizing wrapper of the layout inflater so the layout's text goes
        // through the app's localization before setContentView.
        binding = ActivityLandingBinding.inflate(layoutInflater.wrapToLocalized())
        setContentView(binding.root)

        // The presenter reports back through the JobSearchScreen and MainSearchScreen callbacks
        // implemented here, so addView must run before any presenter data is read below.
        presenter = LandingPresenter(application)
        presenter.addView(this)

        // Feeds the names of the presenter's initial attributes into the search autocomplete; a
        // null or empty list leaves it untouched.
        presenter.initialAttributes?.let {
            if (it.isNotEmpty()) {
                setAutoCompleteItems(it.map { it.name })
            }
        }

        // Every flavor except one gets a dialog here when device location services are off.
        if (!appIsOneOf(AppName.staffmark)) {
            if (!LocationUtil.checkLocationServices(this)) {
                LocationUtil.showLocationServicesNotEnabledDialog(this)
            }
        }

        // One flavor hides the apply button outright; the others follow the presenter's
        // isApplyButtonEnabled flag.
        applyButtonCanBeVisible = when {
            appIsOneOf(AppName.staffmark) -> false
            else -> presenter.isApplyButtonEnabled
        }

        // A failure while initializing Maps is only printed, so the rest of the screen still
        // builds.
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The loading dialog shown by showLoading and onActivityResult differs by flavor: one
        // flavor gets the version with text.
        if (appIsOneOf(AppName.staffmark)) {
            loadingDialog = ViewUtil.createLoadingDialogWithText(this)
        } else {
            loadingDialog = ViewUtil.createLoadingDialog(this)
        }


        // Both gradient colors are the same brown, so the status bar appears as a single color.
        JobSearchUtils.setStatusBarGradient(this, ContextCompat.getColor(this, R.color.brown),
                ContextCompat.getColor(this, R.color.brown))

        with(binding) {
            containerContent.btnLogin.setOnClickListener(this@LandingActivity)
            containerContent.btnApply.setOnClickListener(this@LandingActivity)
            containerSearch.btnCloseSearch.setOnClickListener(this@LandingActivity)
            activityLanding.setOnClickListener(this@LandingActivity)
            containerHistory.setOnClickListener(this@LandingActivity)
            containerContent.btnBranchSearch.setOnClickListener(this@LandingActivity)
            containerContent.btnJobSearch.setOnClickListener(this@LandingActivity)
            containerSearch.etSearch.setOnClickListener(this@LandingActivity)
            // Focusing the search field has the same effect as tapping it; initJobSearchScreen
            // does nothing once search mode is active, so a click and a focus change arriving
            // together switch the layout only once.
            containerSearch.etSearch.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    initJobSearchScreen()
                }
            }
        }

        // The close button fades out when the search text becomes empty and fades back in as soon
        // as it has any character; each change starts a new fade of fadeTime ms.
        binding.containerSearch.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    fadeOut(binding.containerSearch.btnCloseSearch, fadeTime).subscribe()
                } else {
                    fadeIn(binding.containerSearch.btnCloseSearch, fadeTime).subscribe()
                }
            }
        })

        // The modal close button goes through onClick, which hides the bottom sheet.
        binding.tebBottomSheet.closeModalButton.setOnClickListener(this@LandingActivity)

        // Each visibleIf call sets the view's visibility from its lambda; these four set the
        // initial state of the landing buttons and search bar.
        binding.containerContent.btnJobSearch.visibleIf {
            presenter.isJobSearchEnabled
        }
        binding.containerContent.btnBranchSearch.visibleIf { appIsOneOf(AppName.staffmark) }
        binding.containerContent.btnApply.visibleIf { applyButtonCanBeVisible }
        binding.containerSearch.root.visibleIf { presenter.isSearchBarEnabledLanding }

        // Sets the landing search placeholder text
        binding.containerSearch.tvSearch.setText(R.string.job_search_placeholder.toLocalized())

        // On one flavor with job search enabled, the search bar and the job search container both
        // take the primary color.
        if (appIsOneOf(AppName.shcweconnect) && presenter.isJobSearchEnabled) {
            binding.containerSearch.root.setBackgroundColor(ContextCompat.getColor(this, R.color.primary))
            binding.containerJs.setBackgroundColor(ContextCompat.getColor(this, R.color.primary))
        }

        // Shows the welcome permission rationale on the first launch; accepting it reaches
        // onOkClicked, which requests permissions.
        isFirstTimeRun()

        // After recreation the fragment manager has already restored the job search fragment, so
        // it is reused instead of creating a second one. Because default starts as true,
        // updateView switches straight into search mode to match it.
        if (supportFragmentManager.findFragmentById(R.id.container_js)?.isAdded == true) {
            jobSearchFragment = supportFragmentManager.findFragmentById(R.id.container_js) as BaseJobSearchFragment
            updateView()
        } else {
            // Bold-branded apps get the BoldJobSearchFragment variant; the reverse geocoding code
            // below handles both types.
            jobSearchFragment = when (presenter.isBoldBrandedApp) {
                true -> BoldJobSearchFragment()
                else -> JobSearchFragment()
            }
            jobSearchFragment.setDefaultAndMaxRadius(DEFAULT_RADIUS, MAX_SEARCH_RADIUS)
        }
        // The fragment is handed the activity's search field in both cases, so a restored fragment
        // is rewired to the new view as well.
        jobSearchFragment.setEditText(binding.containerSearch.etSearch)

        // Applies the override constraint set on top of the inflated layout at startup;
        // updateViewWithId applies the same set again after each return to the landing layout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_landing_override)
        constraintSet.applyTo(binding.activityLanding)


        // When the sheet becomes hidden, the keyboard is closed and the top child fragment of the
        // modal's nav host, if it is a TebModalScreen, resets its navigation stack, so the next
        // open starts from the first modal screen.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.tebBottomSheet.bottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(p0: View, p1: Float) {
                }

                override fun onStateChanged(p0: View, @BottomSheetBehavior.State state: Int) {
                    if (state == BottomSheetBehavior.STATE_HIDDEN) {
                        // Close keyboard
                        JobSearchUtils.hideKeyboard(binding.tebBottomSheet.bottomSheetContainer, this@LandingActivity)
                        // Move to initial modal screen
                        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.tebModalNavHostFragment)
                        fragment?.childFragmentManager?.fragments?.last()?.apply {
                            (this as? TebModalScreen)?.resetStack(this.findNavController())
                        }
                    }
                }
            })
        }

        // Starts with the sheet hidden so it is not shown until openPhoneNumberLookupModal is
        // called.
        closePhoneNumberLookupModal()

        // The lookup flow hands back a phone number; with a non-null number, startRegistration
        // skips marketplace selection and goes to registration (or the apply URL) with that
        // number.
        setFragmentResultListener("PHONE_NUMBER_LOOKUP_REQUEST") { _: String, args: Bundle ->
            closePhoneNumberLookupModal()
            startRegistration(args.getString("EXTRA_PHONE_NUMBER"))
        }
        // Missing extras fall back to an empty parameter string and an empty location list.
        setFragmentResultListener("START_REQUESTER_MAIN_ACTIVITY_REQUEST") { _: String, args: Bundle ->
            startRequesterMainActivity(
                args.getString("PHONE_NUMBER_LOOKUP_REQUESTER_MAIN_ACTIVITY_PARAMETER", ""),
                args.getParcelableArrayList<StratusLocation>("PHONE_NUMBER_LOOKUP_REQUESTER_MAIN_ACTIVITY_LIST") ?: listOf()
            )
        }
        // Missing extras read as status 0 and false for each flag, as Bundle getters return by
        // default.
        setFragmentResultListener("START_PROVIDER_MAIN_ACTIVITY_REQUEST") { _: String, args: Bundle ->
            startProviderMainActivity(
                args.getInt("PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_STATUS"),
                args.getBoolean("PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_IS_STAFF_WORKER"),
                args.getBoolean("PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_IS_FIRST_LOGIN"),
                args.getBoolean("PHONE_NUMBER_LOOKUP_EXISTING_TALENT")
            )
        }

        // Starts a flexible in-app update check with IN_APP_UPDATE_REQUEST_CODE.
        updateChecker.checkForFlexibleUpdate(this, IN_APP_UPDATE_REQUEST_CODE)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext())
        // The last known location is requested only when fine or coarse permission is already
        // held. The null check keeps a location that was already set, for example by a Places pick
        // finishing first, from being overwritten by this asynchronous result.
        if (permissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || permissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (currentLocation == null) {
                    currentLocation = location
                    defaultLocation = location
                    presenter.setCurrentLocation(currentLocation)
                }
            }
        }
    }

    /**
     * Stores the URL and browser mode for applyClicked and startRegistration; a null URL makes
     * them fall back to registration screens.
     */
    override fun setApplyButtonUrl(applyUrl: String?, applyExternalBrowser: Boolean) {
        this.applyUrl = applyUrl
        this.applyExternalBrowser = applyExternalBrowser
    }

    /**
     * Saves the current text of the search field through the base class saveSearch overload.
     */
    override fun saveSearch() {
        saveSearch(binding.containerSearch.etSearch.text.toString())
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the Intercom button and opens the Intercom messenger on tap.
     */
    override fun showIntercomButton() {
        with(binding.intercomBtn) {
            visibility = View.VISIBLE
            setOnClickListener { Intercom.client().displayMessenger() }
        }
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * True only for a positive zip code; 0, the reset value, means no zip was entered.
     */
    private fun isEnteredZipCode(): Boolean {
        return zipCode > 0
    }

    override fun showLoadingBar() {
    }

    override fun hideLoadingBar() {
    }

    /**
     * A null item is ignored; otherwise the factory builds the item that is passed to the details
     * activity intent.
     */
    override fun startJobSearchDetailsActivity(item: JobSearchItem?) {
        item?.let {
            val jobSearchItem: JobSearchItem = jobSearchItemFactory.createFrom(it)

            jobSearchItem.let { item ->
                startActivity(getActivityIntents().getJobSearchDetailsActivity(item))
            }
        }
    }

    override fun containsRecruitId() {
    }

    /**
     * The pay filter flag is set only for one app flavor; other flavors ignore this callback.
     */
    override fun containsPrice() {
        if (appIsOneOf(AppName.pridestaffEdge)) {
            payFilterEnabled = true
        }
    }

    override fun setSkillList(skills: List<String>?) {
    }

    override fun setupDynamicFilters(dynamicList: List<DynamicField>?) {
    }

    /** On click [View.OnClickListener]. */
    override fun onClick(v: View?) {
        // Routes every click listener registered in onCreate by view id; the search field and the
        // job search button both open search mode.
        when (v?.id) {
            R.id.btn_login -> {
                startLogin(this)
            }

            R.id.btn_apply -> {
                applyClicked()
            }

            R.id.btn_close_search -> {
                clearButtonClick()
            }

            R.id.et_search -> {
                initJobSearchScreen()

            }

            R.id.container_history -> {
                openSearchHistoryList()
            }

            R.id.btn_branch_search -> {
                startBranchSearchActivity()
            }

            R.id.btn_job_search->{
                initJobSearchScreen()
            }

            R.id.closeModalButton -> closePhoneNumberLookupModal()
        }
    }

    /**
     * Branches are tried in order. A bold-branded app that is not multi-marketplace opens the
     * phone lookup sheet. A non-bold app with an apply URL opens that URL. A bold app with a URL
     * opens it only for one flavor. Every other case logs login_registration_press and starts
     * registration without a phone number. For example, a bold multi-marketplace app of another
     * flavor with a URL falls through to registration.
     */
    private fun applyClicked() {
        if (presenter.isBoldBrandedApp && !Config.getInstance().isMultiMarketplace) {
            openPhoneNumberLookupModal()
        } else if (applyUrl != null && !presenter.isBoldBrandedApp) {
            openUrl(applyUrl!!, applyExternalBrowser)
        } else if (applyUrl != null && appIsOneOf(AppName.staffmark)) {
            openUrl(applyUrl!!, applyExternalBrowser)
        } else {
            FirebaseEventLogger.logEvent(
                context = this,
                eventName = "${mLoginBaseEvent}registration_press",
                params = null
            )
            startRegistration(null)
        }
    }

    /**
     * The root is also made visible in case it was hidden; the sheet state change is what
     * isPhoneNumberLookupModalVisible reads.
     */
    override fun openPhoneNumberLookupModal() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.tebBottomSheet.root.visibility = View.VISIBLE
    }

    /**
     * Hiding the sheet triggers the STATE_HIDDEN callback set in onCreate, which closes the
     * keyboard and resets the modal's navigation.
     */
    override fun closePhoneNumberLookupModal() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Any state other than hidden, including collapsed, dragging or settling, counts as visible,
     * so the back button closes the sheet first.
     */
    override fun isPhoneNumberLookupModalVisible() = bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN

    /**
     * The fragment clears its own search text; the TextWatcher then fades the close button out.
     */
    private fun clearButtonClick() {
        jobSearchFragment.clearSearchText()
    }

    /**
     * Passes currentLocation, which may still be null if no location has been obtained.
     */
    private fun startBranchSearchActivity() {
        startActivity(getActivityIntents().getBranchSearchActivity(currentLocation))
    }

    /**
     * Restores the content and history containers and pops the top back stack transaction. That is
     * the history fragment when history is open; otherwise it is the job search fragment entry
     * added in updateViewWithId, which updateView relies on when leaving search mode.
     */
    private fun closeHistory() {
        binding.containerContent.root.visibility = View.VISIBLE
        binding.containerHistory.visibility = View.VISIBLE
        historyOpened = false
        supportFragmentManager.popBackStack()
    }

    /**
     * A multi-marketplace config without a phone number goes to marketplace selection first. A
     * non-screener config prefers the stored apply URL over registration. A marketplace screener
     * config always goes to registration with the phone number, even when it is null. All activity
     * launches use the shared request code handled in onActivityResult.
     */
    private fun startRegistration(phoneNumber: String?) {
        if (Config.getInstance().isMultiMarketplace && phoneNumber == null) {
            startActivityForResult(
                getActivityIntents().getSelectMarketplaceActivity().putExtra("extra_bold_branded_app", presenter.isBoldBrandedApp),
                35209
            )
        } else if (!Config.getInstance().isMarketPlaceScreener) {
            if (applyUrl != null) {
                openUrl(applyUrl!!, applyExternalBrowser)
            } else {
                startActivityForResult(
                    getActivityIntents().getRegisterActivity().putExtra("EXTRA_PHONE_NUMBER", phoneNumber),
                    35209
                )
            }
        } else {
            startActivityForResult(
                getActivityIntents().getRegisterActivity().putExtra("EXTRA_PHONE_NUMBER", phoneNumber),
                35209
            )
        }
    }

    /**
     * Toggles between the two layouts. From landing (default true), it enters search mode. From
     * search mode, it clears filters for one flavor, closes history, and cancels and clears the
     * presenter's searches and lists. It then restores the landing layout and resets zipCode to 0,
     * so the next search entry asks for a zip again when location is unavailable.
     */
    private fun updateView() {
        if (default) {
            default = false
            updateViewWithId(R.layout.activity_landing_search)
        } else {
            default = true
            if (appIsOneOf(AppName.staffmark)) {
                jobSearchFragment.clearFilters()
            }

            closeHistory()
            presenter.setCancel(true)
            presenter.deleteSearchList()
            presenter.clearLists()
            updateViewWithId(R.layout.activity_landing)
            zipCode = 0
        }

        JobSearchUtils.hideKeyboard(binding.containerSearch.etSearch, this)
    }

    /**
     * beginDelayedTransition must come before applyTo so the constraint change is animated:
     * ChangeBounds runs for 1000 ms with an anticipate-overshoot interpolator at tension 1.0.
     */
    private fun updateViewWithId(id: Int) {
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        changeBounds.duration = 1000
        TransitionManager.beginDelayedTransition(binding.activityLanding, changeBounds)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, id)
        constraintSet.applyTo(binding.activityLanding)

        // In search mode, the placeholder label is emptied and the hint becomes All Jobs; the
        // history and search containers follow the presenter's search bar flag rather than the
        // landing one.
        if (id == R.layout.activity_landing_search) {
            binding.containerSearch.apply {
                etSearch.hint = "All Jobs"
                tvSearch.text = ""
                btnCloseSearch.visibility = View.VISIBLE
                if (appIsOneOf(AppName.staffmark)) {
                    tvSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            binding.containerHistory.visibleIf { presenter.isSearchBarEnabled }
            binding.containerSearch.root.visibleIf { presenter.isSearchBarEnabled }

            // The fragment is added only once, with arguments set beforehand: a zip of 0 gives
            // zipcode 0 and iszipcode false. commitAllowingStateLoss lets the add go through even
            // if the activity state has already been saved.
            if (!jobSearchFragment.isAdded) {
                val bundle = Bundle()
                bundle.putInt("zipcode", zipCode)
                bundle.putBoolean("iszipcode", isEnteredZipCode())
                jobSearchFragment.arguments = bundle
                supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(JobSearchFragment::class.java.toString())
                    .add(R.id.container_js, jobSearchFragment as Fragment)
                    .commitAllowingStateLoss()
            } else {
                // When the fragment already exists, leftover All Jobs text is cleared so the hint
                // shows instead.
                if (binding.containerSearch.etSearch.text.toString() == "All Jobs") {
                    binding.containerSearch.etSearch.setText("")
                }
            }
            changeBackground(R.drawable.landing_root_background_search)
        } else {
            // Reapplies the override constraints after the activity_landing set, so the override
            // wins over the base landing layout just as it does at startup.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this, R.layout.activity_landing_override)
            constraintSet.applyTo(binding.activityLanding)

            changeBackground(R.drawable.landing_root_background)
            fadeIn(binding.containerSearch.tvSearch, fadeTime).subscribe()
            // Resets the search bar to its landing look: placeholder text back, field emptied
            // without focus, close button gone, and the search icon restored for one flavor.
            binding.containerSearch.apply {
                tvSearch.text = R.string.job_search_placeholder.toLocalized()
                etSearch.setText("", TextView.BufferType.EDITABLE)
                if (appIsOneOf(AppName.staffmark)) {
                    tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
                }
                etSearch.hint = ""
                etSearch.clearFocus()
                btnCloseSearch.visibility = View.GONE
            }
            binding.containerSearch.root.visibleIf { presenter.isSearchBarEnabledLanding }
        }
    }

    /**
     * Back presses close the innermost open thing first: the phone lookup sheet, then history,
     * then the fragment's city list, category list or filter, then search mode itself. Only on the
     * plain landing layout does the system back run.
     */
    override fun onBackPressed() {
        when {
            isPhoneNumberLookupModalVisible() -> closePhoneNumberLookupModal()
            historyOpened -> closeHistory()
            jobSearchFragment.cityListOpened -> jobSearchFragment.hideCountryList()
            jobSearchFragment.categoryListOpened -> jobSearchFragment.hideCategoryList()
            jobSearchFragment.filterOpened -> jobSearchFragment.hideFilter()
            !default -> updateView()
            else -> super.onBackPressed()
        }
    }

    /**
     * Only the first grant result is examined. A grant fetches the last location if none is held
     * yet; a denial falls back to the zip dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERSMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentLocation == null && LocationUtil.checkLocationPermission(this)) {
                        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                            currentLocation = location
                            defaultLocation = currentLocation
                            presenter.setCurrentLocation(currentLocation)
                        }
                    }
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showZipDialog()
                }
            }
        }
    }

    /**
     * Does nothing while search mode is already showing. Without location services or permission
     * and with no zip entered, the zip dialog is shown instead, and search mode then opens from
     * its callback.
     */
    private fun initJobSearchScreen() {
        if (default) {
            if (!LocationUtil.hasBothLocationServicesAndPermission(this) && zipCode == 0) {
                showZipDialog()
            } else {
                updateView()
                JobSearchUtils.hideKeyboard(binding.containerSearch.etSearch, this)
            }
        }
    }

    /**
     * Repeats the location and zip check, so calls from onRequestPermissionsResult show no dialog
     * once location is usable or a zip is set.
     */
    private fun showZipDialog() {
        if (!LocationUtil.hasBothLocationServicesAndPermission(this) && zipCode == 0) {
            ZipDialogFactory.createZipDialog(this, null,
                R.string.job_search_ask_zipcode_postalcode.toLocalized(),
                R.string.zip_postal_code.toLocalized(),
                R.string.zip_postal_code.toLocalized(),
                object : ZipDialogListener {
                    // The zip is stored in both the activity and the fragment before updateView
                    // runs, so a fragment added by updateViewWithId gets it in its arguments too.
                    override fun onZipProvided(location: Location?, zipCode: Int) {
                        this@LandingActivity.zipCode = zipCode
                        jobSearchFragment.zipCode = zipCode
                        updateView()
                    }

                    override fun rejectZipCode() { /*do nothing by default*/ }
                })
        }
    }

    private fun isFirstTimeRun() {
        // A missing key reads as true, so the welcome rationale shows on a fresh install and the
        // flag is then set to false.
        firstTimeRun = getContext().getSharedPreferences("velvotia-android", Context.MODE_PRIVATE).getBoolean("firsttimerun", true)
        if (firstTimeRun) {
            ViewUtil.showPermissionRationale(getContext(), this,
                    R.string.welcome_message.toLocalized())
            setFirstTimeToFalse()
        }
    }

    /**
     * Called from the rationale dialog shown in isFirstTimeRun; the activity passes itself as the
     * DialogChoiceListener.
     */
    override fun onOkClicked() {
        requestPermissions()
    }

    override fun onCancelClicked() {
        // Required to implement but not used by this activity currently
    }

    private fun setFirstTimeToFalse() {
        DataManager.putBoolValueWithKey("firsttimerun", false)
    }

    /**
     * Requests the needed permissions that are not granted yet.
     */
    private fun requestPermissions() {
        // Collects only the permissions not yet granted. On API 33 and up, READ_MEDIA_IMAGES
        // replaces WRITE_EXTERNAL_STORAGE, and POST_NOTIFICATIONS and USE_EXACT_ALARM are added;
        // from API 31, SCHEDULE_EXACT_ALARM is added. An empty list sends no request.
        val permissions: MutableList<String> = ArrayList()
        if (!permissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (!permissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (!permissionGranted(this, Manifest.permission.WRITE_CALENDAR)) {
            permissions.add(Manifest.permission.WRITE_CALENDAR)
        }
        if (!permissionGranted(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!permissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)) {
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            if (!permissionGranted(this, "android.permission.USE_EXACT_ALARM")) {
                permissions.add("android.permission.USE_EXACT_ALARM")
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!permissionGranted(this, "android.permission.SCHEDULE_EXACT_ALARM")) {
                permissions.add("android.permission.SCHEDULE_EXACT_ALARM")
            }
        }

        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                150
            )
        }
    }


    /** Opens [url] in an external browser app if [externalBrowser] is true,
     * otherwise in the in-app flyover web view.
     */
    private fun openUrl(url: String, externalBrowser: Boolean) {
        // External mode launches an ACTION_VIEW intent for the parsed URL; otherwise the flyover
        // web view opens with the landing_apply title, safe browsing off and a non-clickable
        // overlay.
        if (externalBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            showFlyoverWebView(
                url = url,
                title = getString(R.string.landing_apply),
                allowSafeBrowsing = false,
                setOverlayClickable = false
            )
        }
    }


    /**
     * Opens an apply questions activity for marketplace screeners.
     *
     * @param screeners The GeneralData object containing relevant screeners data.
     */
    private fun showApplyQuestions(screeners: GeneralData) {
        // Only GeneralData named marketplace_screeners starts the questions activity; any other
        // data_name does nothing. The shared request code routes the result back through
        // onActivityResult.
        if (screeners.data_name == "marketplace_screeners") {
            val intent = Intent(this@LandingActivity, ApplyQuestionsActivity::class.java)
            intent.putExtra("screeners", screeners)
            startActivityForResult(intent, 35209)
        }
    }


    /**
     * The history fragment goes on the back stack so closeHistory's popBackStack removes it. The
     * history and content containers are hidden while it is shown, and historyOpened lets the back
     * button close it first.
     */
    private fun openSearchHistoryList() {
        supportFragmentManager.beginTransaction()
            .addToBackStack("HISTORY_FRAGMENT")
            .add(R.id.frame_layout_history, fragmentFactory.getHistoryFragment()).commit()
        binding.containerHistory.visibility = View.GONE
        if (binding.containerContent.root.visibility == View.VISIBLE) {
            binding.containerContent.root.visibility = View.GONE
        }

        JobSearchUtils.hideKeyboard(binding.containerSearch.etSearch, this)

        historyOpened = true
    }


    /**
     * Shows the search bar again only for one flavor; hideSearchBar hides it for every flavor.
     */
    override fun showSearchBar() {
        if (appIsOneOf(AppName.shcweconnect)) {
            binding.containerSearch.root.visibility = View.VISIBLE
        }
    }

    override fun hideSearchBar() {
        binding.containerSearch.root.visibility = View.GONE
    }

    /**
     * Clears the field, its hint and the fragment's filters, stops the fragment's tasks, and pops
     * the top back stack transaction.
     */
    override fun closeSearchMode() {
        showSearchBar()
        binding.containerSearch.etSearch.clearFocus()
        binding.containerSearch.etSearch.setText("")
        binding.containerSearch.etSearch.hint = ""
        jobSearchFragment.clearFilters(true)
        jobSearchFragment.stopTasks()
        supportFragmentManager.popBackStack()
    }

    override fun startJobDetailsActivity(request: Request) {
    }

    /**
     * Goes through startRegistration with no phone number, so a multi-marketplace config goes to
     * marketplace selection first.
     */
    override fun startApplyProcess() {
        debugPrint("::startApplyProcess", TAG, 7777)
        startRegistration(null)
    }

    /**
     * Puts the saved search text back into the search field and shows the history container again.
     */
    fun openHistoryEntry(item: ExternalJobSearchHistory) {
        binding.containerSearch.etSearch.setText(item.searchText, TextView.BufferType.EDITABLE)
        binding.containerHistory.visibility = View.VISIBLE
        item.searchText == "All Jobs"
    }

    /**
     * Returned credentials are checked before the request code, so any result carrying them
     * triggers a login. An orderId extra is kept for the provider main activity, and
     * login_submit_press is logged before the presenter submits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val creds = JobSearchDetailsActivity.IntentWrapperToCredentials(data)

        if (creds.hasCredentials()) {
            if (data?.hasExtra("orderId") == true) {
                data.getLongExtra("orderId", 0L).also { orderId ->
                    orderIdToPass = orderId
                }
            }

            loadingDialog?.show()
            FirebaseEventLogger.logEvent(
                context = this,
                eventName = "${mLoginBaseEvent}submit_press",
                params = null
            )
            presenter.submitLogin(
                username = creds.username,
                password = creds.password,
                context = this
            )
        } else if (requestCode == 35209) {
            when (resultCode) {
                // Result code 102 on the shared request code opens the marketplace apply URL saved
                // by an earlier selection result. Without one, registration opens with
                // selectedMarketplaceApplyQuestionsWasSet set.
                102 -> {
                    when {
                        selectedMarketplaceApplyUrl != null -> {
                            openUrl(selectedMarketplaceApplyUrl!!, selectedMarketplaceApplyExternalBrowser!!)
                        }

                        else -> {
                            startActivityForResult(
                                getActivityIntents().getRegisterActivity().putExtra("selectedMarketplaceApplyQuestionsWasSet", true),
                                35209
                            )
                        }
                    }
                }

                // Saves the chosen marketplace's apply URL and browser mode for later. A
                // bold-branded flag in the result opens the phone lookup sheet. Otherwise,
                // screeners take priority, then the apply URL, and with neither, plain
                // registration opens.
                SelectMarketplaceActivity.RESULT_CODE -> {
                    data?.let { intent ->
                        // Data to use if screeners empty
                        selectedMarketplaceApplyUrl = intent.getStringExtra(SelectMarketplaceActivity.EXTRA_KEY_APPLY_URL)
                        selectedMarketplaceApplyExternalBrowser = intent.getBooleanExtra(SelectMarketplaceActivity.EXTRA_KEY_IS_EXTERNAL_BROWSER, false)

                        // Data to use if screeners aren't empty
                        val screeners: GeneralData? = intent.getParcelableExtra(SelectMarketplaceActivity.EXTRA_KEY_SCREENERS)

                        if (intent.getBooleanExtra("extra_bold_branded_app", false)) {
                            openPhoneNumberLookupModal()
                        } else {
                            screeners?.let {
                                showApplyQuestions(it)  // User selected a marketplace that has screeners to post to apply
                            } ?: run {
                                selectedMarketplaceApplyUrl?.let { ul ->
                                    openUrl(ul, selectedMarketplaceApplyExternalBrowser!!) // User selected a marketplace that doesn't have screeners to post to apply
                                } ?: run {
                                    startActivityForResult(getActivityIntents().getRegisterActivity(), 35209)
                                }
                            }
                        }
                    }
                }
            }

        } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            // Only a place with coordinates is used: it becomes currentLocation, an empty search
            // field shows the All Jobs hint, and the coordinates are reverse geocoded into a city.
            val place: Place = Autocomplete.getPlaceFromIntent(data)
            place.latLng?.also { latlng ->
                val location = latlng.toLocation()
                currentLocation = location
                if(binding.containerSearch.etSearch.text.toString().isEmpty())
                    binding.containerSearch.etSearch.hint = "All Jobs"
                performReverseGeocoding(location)
            }
        }
    }

    private fun performReverseGeocoding(location: Location) {
        // Builds the latitude,longitude query string, for example 40.5,-74.25 for latitude 40.5
        // and longitude -74.25.
        val latlng = "${location.latitude},${location.longitude}"

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the handlers touch views and the fragment. Errors show the no address message.
        val disposable: Disposable = geocoder.reverseGeocode(latlng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // onNext
                { response: Response<GoogleGeocode> ->
                    handleGeocodeResponse(response, location)
                },
                // onError
                { throwable: Throwable ->
                    handleReverseGeocodeError()
                }
            )
        disposableBag.add(disposable)
    }

    /**
     * A response without a body, such as an unsuccessful HTTP reply, is treated as a failed
     * lookup.
     */
    private fun handleGeocodeResponse(response: Response<GoogleGeocode>, location: Location) {
        val geocode = response.body()
        if (geocode != null) {
            processGeocodeResults(geocode, location)
        } else {
            handleReverseGeocodeError()
        }
    }

    /**
     * Only the first geocoding result is read. A locality long name and a first-level region short
     * name are both required; for example, locality Austin with region TX gives City(Austin, TX,
     * null). If either is missing, the no address message is shown instead.
     */
    private fun processGeocodeResults(geocodeResult: GoogleGeocode, location: Location) {
        val firstResults: GeoResult? = geocodeResult.results.getOrNull(0)
        val addressComponents: List<AddressComponent>? = firstResults?.addressComponents
        val locality: String? = addressComponents?.find { component ->
            component.types.contains(LOCALITY)
        }?.longName
        val country: String? = addressComponents?.find { component ->
            component.types.contains(REGION)
        }?.shortName

        // The city is handed over in the form the fragment type expects; the two casts are
        // exclusive, so exactly one call runs for either shown fragment type.
        if (locality != null && country != null) {
            /** [JobSearchFragment] approach. */
            (jobSearchFragment as? JobSearchFragment)?.setSelectedPlace(City(locality, country, null), location)

            /** [BoldJobSearchFragment] approach. */
            (jobSearchFragment as? BoldJobSearchFragment)?.onResolveAddressLocation(
                location,
                City(locality, country, null)
            )
        } else {
            handleReverseGeocodeError()
        }
    }

    /**
     * The message is fetched through LanguageManager and shown as a long Toast.
     */
    private fun handleReverseGeocodeError() {
        val message = LanguageManager.getInstance().getString(R.string.no_address_found)
        showMessage(message)
    }

    /**
     * Detaches the presenter and disposes the geocode subscriptions before the superclass tears
     * the activity down.
     */
    override fun onDestroy() {
        presenter.removeView()
        disposableBag.clear()
        super.onDestroy()
    }

    /**
     * Requests the place fields this activity needs; LAT_LNG is required because onActivityResult
     * reads latLng. The overlay result comes back with AUTOCOMPLETE_REQUEST_CODE and RESULT_OK.
     */
    override fun startPlacesActivity() {
        // Set the fields to specify which types of place data to
// return after the user has made a selection.
        val fields: MutableList<Place.Field> =
            arrayListOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS
            )

// Start the autocomplete intent.
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, fields
        )
            .build(this)

        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
    }

    /**
     * Stores the state reported by the presenter or fragment; this class does not read it again.
     */
    override fun setCurrentState(state: String?) {
        selectedState = state
    }

    /**
     * Returns the latest known location from the fused provider or a Places pick, or null if
     * neither has arrived.
     */
    override fun getMyCurrentLocation(): Location? {
        return currentLocation
    }

    /**
     * Finishes this screen and opens the requester main activity with the user's locations copied
     * into an ArrayList extra; the parameter string is not put into the intent.
     */
    override fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {
        finish()
        getActivityIntents().getRequesterMainActivity().also { intent ->
            intent.putParcelableArrayListExtra("user_locations", ArrayList(list))
            startActivity(intent)
        }
    }

    /**
     * Sets display_registration_message to the opposite of existingTalent, so only new talent sees
     * the registration message. It then opens the provider main activity with the login flags and
     * the order id captured in onActivityResult, which is 0 when none was returned.
     */
    override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean, existingTalent: Boolean) {
        finish()
        DataManager.putBoolValueWithKey("display_registration_message", !existingTalent)
        getActivityIntents().getProviderMainActivity().also { intent ->
            intent.putExtra("user_status", status)
            intent.putExtra("is_staff_worker", isStaffWorker)
            intent.putExtra("is_first_login", isFirstLogin)
            intent.putExtra("orderId", orderIdToPass)
            intent.putExtra("PHONE_NUMBER_LOOKUP_EXISTING_TALENT", existingTalent)
            startActivity(intent)
        }
    }

    /**
     * Changes the background image of the current activity.
     *
     * @param backgroundResId The resource ID of the desired drawable.
     */
    private fun changeBackground(backgroundResId: Int) {
        // Replaces the root layout's background; updateViewWithId switches between the search and
        // landing drawables.
        binding.activityLanding.background = ContextCompat.getDrawable(this, backgroundResId)
    }
}
