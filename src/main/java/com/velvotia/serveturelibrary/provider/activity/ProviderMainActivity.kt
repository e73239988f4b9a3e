/*
 * Hosts the worker's main screen: a three-page pager (available shifts, my shifts, home) under a
 * toolbar, a popup more menu, a job search fragment laid over the tabs, a bottom sheet and a
 * welcome overlay. User actions are handed to ProviderMainPresenter, which answers through the
 * IProviderMainScreen and IProviderMainExternalScreen callbacks that change these views. onCreate
 * builds the binding, presenter, more menu, pager, sheet and search before starting the
 * presenter's checks, because those callbacks use the lateinit fields that setup fills. State
 * shared across callbacks includes the isUpdatingAcceptingSwitch guard, the welcome field manager
 * (held only while the overlay is up) and the tab event subscription, which is cleared in
 * onDestroy. Results from the sort/filter screen and the job search details screen come back
 * through onActivityResult, told apart by request code.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.accessories.TebModalHolderScreen
import com.velvotia.serveturelibrary.activity.LandingActivity
import com.velvotia.serveturelibrary.adapter.ProviderPagerAdapter
import com.velvotia.serveturelibrary.databinding.FragmentWorkflowListBinding
import com.velvotia.serveturelibrary.databinding.ItemWorkflowListBinding
import com.velvotia.serveturelibrary.databinding.ProviderMainActivityBinding
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactory
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.Workflow
import com.velvotia.serveturelibrary.jobsearch.screen.MainSearchScreen
import com.velvotia.serveturelibrary.jobsearch.view.BaseJobSearchFragment
import com.velvotia.serveturelibrary.jobsearch.view.BoldJobSearchFragment
import com.velvotia.serveturelibrary.jobsearch.view.JobSearchFragment
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.prism.PrismResponse
import com.velvotia.serveturelibrary.model.response.ProfileInfo
import com.velvotia.serveturelibrary.onboarding.model.Step
import com.velvotia.serveturelibrary.onboarding.model.Workflow as OnboardingWorkflow
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.provider.fragment.HomeScreenFragmentListener
import com.velvotia.serveturelibrary.provider.fragment.ProviderSessionsFragment
import com.velvotia.serveturelibrary.provider.model.MoreMenuItem
import com.velvotia.serveturelibrary.provider.model.ProviderStatus
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainExternalScreen
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderMainPresenter
import com.velvotia.serveturelibrary.provider.view.ProviderMoreMenu
import com.velvotia.serveturelibrary.service.LocationService
import com.velvotia.serveturelibrary.service.ProviderJobsPushService
import com.velvotia.serveturelibrary.service.ProviderJobsService
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.toLocation
import com.velvotia.serveturelibrary.view.ProfileStatusView
import io.intercom.android.sdk.Intercom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import java.io.Serializable

/**
 * The worker's hub: available shifts, my shifts and home as tabs, the toolbar's calendar and
 * sort/filter toggles, the more menu, and the banners and overlays ProviderMainPresenter drives
 * (profile status, forms buttons, welcome screen, phone lookup sheet).
 */
class ProviderMainActivity : BaseActivity(), IProviderMainScreen, IProviderMainExternalScreen,
    HomeScreenFragmentListener, ProviderMoreMenu.MoreMenuClickListener, TebModalHolderScreen, MainSearchScreen {

    /**
     * Filled in onCreate before any listener is attached; every view access in this class goes
     * through it.
     */
    private lateinit var binding: ProviderMainActivityBinding
    /**
     * Created with this activity as both of its screen interfaces, so its answers arrive in the
     * overrides below.
     */
    private lateinit var presenter: ProviderMainPresenter
    private lateinit var pagerAdapter: ProviderPagerAdapter
    private lateinit var moreMenu: ProviderMoreMenu
    private lateinit var morePopupMenu: PopupWindow
    /**
     * The sheet's state is what isPhoneNumberLookupModalVisible reads, so only the open and close
     * methods below should change it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private val appConfigData: AppConfigData by inject()
    private val jobSearchItemFactory: JobSearchItemFactory by inject()
    /**
     * Chosen once in setUpJobSearch and reused each time search opens; its isAdded flag is how
     * back handling and results tell that search mode is open.
     */
    private lateinit var jobSearchFragment: BaseJobSearchFragment
    /**
     * Holds the tab change subscription so that onDestroy can drop it together with anything added
     * later.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Non-null only between showWelcomeScreen and hideWelcomeScreen; while it is null,
     * confirmWelcomeScreen does nothing.
     */
    private var welcomeFieldManager: DynamicFieldManager? = null
    /**
     * Makes the welcome data request at most once per activity instance, even if setUserProfile is
     * called again.
     */
    private var welcomeScreenChecked = false
    /**
     * Stays false until onCreate reads the presenter's job search visibility, so a bar request
     * that comes before that keeps the bar hidden.
     */
    private var jobSearchEnabled = false

    /**
     * Set while the accepting switch is changed to match the server, so that the change is not
     * sent back as the worker's choice.
     */
    private var isUpdatingAcceptingSwitch = false

    /**
     * Bound only to keep the jobs service, and with it the worker's sessions, alive while the hub
     * is open.
     */
    private val jobsServiceConnection = object : ServiceConnection {
        // Neither callback reads the binder; the binding only has to exist, and it is released in
        // onDestroy.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {}
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the sort/filter result from the job
         * details result.
         */
        private const val SORT_FILTER_REQUEST_CODE = 600
        private const val JOB_DETAILS_REQUEST_CODE = 601
        /**
         * Pager positions, also used as the 0..2 range that clamps tab change events.
         */
        private const val AVAILABLE_TAB = 0
        private const val SESSIONS_TAB = 1
        private const val HOME_TAB = 2
    }

    /**
     * The setup calls run before the presenter checks because the presenter's callbacks reach
     * moreMenu, pagerAdapter and bottomSheetBehavior, which stay uninitialised until setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SessionManager.getInstance().init(applicationContext)
        // Must come before setUpMoreMenu, which reads the presenter's menu item lists.
        presenter = ProviderMainPresenter(this, this, appConfigData)
        presenter.checkNotificationsAvailability(PreferenceManager.getDefaultSharedPreferences(this), this)

        binding.toolbar.title = getString(R.string.app_name)
        // The menu must be inflated before updateToolbarItems and changeCalendarIcon look up its
        // items.
        binding.toolbar.inflateMenu(R.menu.provider_main_menu)
        binding.toolbar.setOnMenuItemClickListener { onToolbarItemClicked(it) }
        setUpMoreMenu()
        setUpPager()
        setUpTebModal()
        setUpJobSearch()

        // The banner shows only once the presenter knows the profile or notification status.
        binding.profileStatusView.visibility = View.GONE
        binding.intercomBtn.setOnClickListener { Intercom.client().displayMessenger() }
        binding.btnCompleteForms.setOnClickListener { presenter.getWorkflows() }
        binding.btnEmployeeForm.setOnClickListener { presenter.getCorrectWorkFlows() }
        binding.welcomeLayout.btnWelcomeConfirm.setOnClickListener { confirmWelcomeScreen() }
        binding.welcomeLayout.btnWelcomeConfirm.text = LanguageManager.getInstance().getString(R.string.view_welcome_screen_confirm)

        // BIND_AUTO_CREATE starts the push service if it is not running; onDestroy unbinds it.
        bindService(Intent(this, ProviderJobsPushService::class.java), jobsServiceConnection, Context.BIND_AUTO_CREATE)
        // The location service starts here only when permission is already granted; without it,
        // getMyCurrentLocation has no fix to return.
        if (LocationUtil.checkLocationPermission(this)) {
            startService(Intent(this, LocationService::class.java))
        }

        // Read after setUpJobSearch, so the bar's visibility rule in setJobSearchBarVisibility
        // applies from here on.
        jobSearchEnabled = presenter.jobSearchVisibility != ProviderMainPresenter.JS_VISBILITY_SCREEN.NONE
        presenter.initFingerPrintSwitch()
        presenter.sendProfileInfoToFirebase(this, ProviderStatus(UserAuth.isUserAvailable(this)))
        presenter.subscribeOnSessionRefreshEvent()
        presenter.setUpdateNotificationTimer()
        presenter.checkForDynamicJS()
        presenter.checkForYourFormsButton()
        presenter.checkForProfileVisibility()

        // Delivered on the main thread because the handler changes the pager.
        subscriptions.add(EventBus.getInstance().getChangeTabEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                binding.mainViewPager.currentItem = event.tab.coerceIn(AVAILABLE_TAB, HOME_TAB)
                // Compares the raw value, so a -1 that was clamped to the available tab does not
                // open a sub tab.
                if (event.tab == AVAILABLE_TAB) pagerAdapter.availableSessionsFragment.showSubTab(event.subTab, event.thirdTab)
            }, Throwable::printStackTrace))

        // Runs last so that the hub and its presenter exist under whatever screen the notification
        // opens.
        openNotificationTarget()
    }

    /**
     * Re-checked on each resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        // The worker may change the notification setting in the system settings while away.
        presenter.updateNotificationSilenceStatus()
    }

    override fun onDestroy() {
        // Clearing first stops tab events from reaching the views while the presenter detaches and
        // the service is unbound.
        subscriptions.clear()
        // Detaching keeps later presenter answers from calling back into this destroyed screen.
        presenter.detachScreen()
        unbindService(jobsServiceConnection)
        super.onDestroy()
    }

    /**
     * Back closes the topmost layer first: the sheet, then the popup, then search; only with none
     * of them open does the activity itself go back.
     */
    override fun onBackPressed() {
        when {
            isPhoneNumberLookupModalVisible() -> closePhoneNumberLookupModal()
            morePopupMenu.isShowing -> morePopupMenu.dismiss()
            jobSearchFragment.isAdded -> closeSearchMode()
            else -> super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed sort/filter change makes the presenter reload; a cancel changes nothing.
        if (requestCode == SORT_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.onSortFilterCriteriaChanged()
        } else if (requestCode == JOB_DETAILS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The hub answers the apply (its Shifts tab on success), so the search closes over it.
            if (jobSearchFragment.isAdded) closeSearchMode()
            // A missing orderId extra arrives as 0; the employee id comes from the stored login,
            // not from the profile.
            presenter.applyForJob(data.getLongExtra("orderId", 0L), data.getStringExtra("jobTitle"), UserAuth.getUserEmployeeId(this), "")
        }
    }

    private fun setUpPager() {
        // The adapter builds its fragments up front, so the home fragment can be reached before
        // the pager is attached.
        pagerAdapter = ProviderPagerAdapter(supportFragmentManager)
        // Set before the pager creates the home fragment's view, which is when it calls back.
        pagerAdapter.homeScreenFragment.setListener(this)
        binding.mainViewPager.adapter = pagerAdapter
        // With three pages, a limit of 2 keeps every page created, so the adapter's fragments stay
        // live for the calls made from this activity.
        binding.mainViewPager.offscreenPageLimit = 2
        // The available tab's map takes the pan gestures; the tabs change the page.
        binding.mainViewPager.setSwipeEnabled(false)
        // Tabs are created from the adapter, then their titles are replaced with localised
        // strings; a missing tab is skipped.
        binding.mainTabs.setupWithViewPager(binding.mainViewPager)
        binding.mainTabs.getTabAt(AVAILABLE_TAB)?.text = LanguageManager.getInstance().getString(R.string.tabbar_available)
        binding.mainTabs.getTabAt(SESSIONS_TAB)?.text = LanguageManager.getInstance().getString(R.string.tabbar_sessions)
        binding.mainTabs.getTabAt(HOME_TAB)?.text = LanguageManager.getInstance().getString(R.string.tabbar_home)
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateToolbarItems(position)
        })
        // onPageSelected does not fire for the first page, so the toolbar is set for the available
        // tab here.
        updateToolbarItems(AVAILABLE_TAB)
    }

    /**
     * Sorting and filtering apply to the available shifts only; the calendar/list toggle to the
     * available and my shifts tabs.
     */
    private fun updateToolbarItems(position: Int) {
        // Example: on my shifts (1) the filter is hidden and the calendar toggle shown; on home
        // (2) both are hidden.
        binding.toolbar.menu.findItem(R.id.provider_toolbar_filter)?.isVisible = position == AVAILABLE_TAB
        binding.toolbar.menu.findItem(R.id.provider_toolbar_calendar)?.isVisible = position != HOME_TAB
    }

    /**
     * Needs the presenter, since it reads the presenter's menu item lists.
     */
    private fun setUpMoreMenu() {
        moreMenu = ProviderMoreMenu(this)
        moreMenu.initMoreMenuItems(presenter.moreMenuItems)
        moreMenu.addEmployeePortalMoreMenuItems(presenter.moreMenuItemsForEmployeePortal)
        // Hidden until the presenter calls showFingerprintAuthInMenu.
        moreMenu.setFingerprintSwitchVisibility(false)
        // Branch search is offered only in the staffmark app.
        moreMenu.setBranchSearchVisibility(appIsOneOf(AppName.staffmark))
        // Checked before the listener is set, so the stored state is not sent back to the server.
        moreMenu.setJobsSwitchChecked(UserAuth.isUserAvailable(this))
        moreMenu.setMoreMenuClickListener(this)
        // The popup wraps its content; being focusable and outside-touchable lets a tap outside
        // dismiss it, and back is also handled in onBackPressed.
        morePopupMenu = PopupWindow(moreMenu)
        morePopupMenu.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        morePopupMenu.isFocusable = true
        morePopupMenu.isTouchable = true
        morePopupMenu.isOutsideTouchable = true
        morePopupMenu.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.card_background))
    }

    private fun setUpTebModal() {
        // Attached to the sheet view itself, while the visibility changes below act on the sheet's
        // root.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.tebBottomSheet.bottomSheet)
        binding.tebBottomSheet.closeModalButton.setOnClickListener { closePhoneNumberLookupModal() }
        // Starts hidden, so isPhoneNumberLookupModalVisible is false until the presenter opens the
        // sheet.
        closePhoneNumberLookupModal()
    }

    /**
     * The job search bar opens the search as the landing screen's does: the same fragment, in
     * container_js, over the tabs.
     */
    private fun setUpJobSearch() {
        // The fragment type depends on presenter.isBoldBrandedApp.
        jobSearchFragment = if (presenter.isBoldBrandedApp) BoldJobSearchFragment() else JobSearchFragment()
        jobSearchFragment.setDefaultAndMaxRadius(LandingActivity.DEFAULT_RADIUS, LandingActivity.MAX_SEARCH_RADIUS)
        // The fragment reads its query from the bar's text field.
        jobSearchFragment.setEditText(binding.containerSearch.etSearch)
        binding.containerSearch.etSearch.setOnClickListener { openSearchMode() }
        // A tap and focus can both fire for one touch; openSearchMode ignores the second because
        // the fragment is then added.
        binding.containerSearch.etSearch.setOnFocusChangeListener { _, isFocused -> if (isFocused) openSearchMode() }
    }

    private fun openSearchMode() {
        // Already added: adding the same fragment again would fail.
        if (jobSearchFragment.isAdded) return
        binding.containerSearch.tvSearch.text = ""
        binding.containerJs.visibility = View.VISIBLE
        // Put on the back stack so that closeSearchMode's popBackStack removes it;
        // commitAllowingStateLoss lets this commit even after state is saved.
        supportFragmentManager.beginTransaction().addToBackStack(null).add(R.id.container_js, jobSearchFragment).commitAllowingStateLoss()
    }

    /**
     * Returns false for items it does not know, so the toolbar can pass them on.
     */
    private fun onToolbarItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.provider_toolbar_filter -> presenter.toggleFilterSortMenuItem()
            R.id.provider_toolbar_calendar -> presenter.toggleCalendarMode()
            R.id.provider_toolbar_overflow -> showMore()
            // The availability icon only ever sets the worker to available.
            R.id.provider_toolbar_availability -> presenter.putUserAvailability(true)
            else -> return false
        }
        return true
    }

    private fun showMore() {
        // The offsets are in dp converted to pixels; at density 2.0 the menu sits 40 px from the
        // right and 100 px from the top.
        morePopupMenu.showAtLocation(binding.toolbar, Gravity.TOP or Gravity.END,
            (20 * resources.displayMetrics.density).toInt(), (50 * resources.displayMetrics.density).toInt())
    }

    /**
     * A push that opened the app through the splash screen carries its target: a link opens its
     * page as the notification history does, a new job goes to job acceptance, anything else
     * about a request to its details.
     */
    private fun openNotificationTarget() {
        // Only an intent marked is_from_push is handled, so a normal launch opens the hub alone.
        if (!startedFromNotification()) return
        val actionUrl = intent.getStringExtra("action_url")
        // A link takes precedence; a new job needs both job_id and job_instance; otherwise a
        // request id other than -1 opens details; with none of these nothing opens.
        if (actionUrl != null) {
            showFlyoverWebView(actionUrl, "Notification link", false, false)
        } else if (intent.getStringExtra("action") == "NEWJOB" && intent.hasExtra("job_id") && intent.hasExtra("job_instance")) {
            startActivity(activityIntents.getJobAcceptanceActivity()
                .putExtra("is_from_push", true)
                .putExtra("job_id", intent.getSerializableExtra("job_id"))
                .putExtra("job_instance", intent.getSerializableExtra("job_instance"))
                .putExtra(getString(R.string.interest_flag), intent.getBooleanExtra("interest_flag", false)))
        } else if (intent.getIntExtra("id_from_notification", -1) != -1) {
            val detailsIntent = activityIntents.getProviderJobDetailsActivity()
                .putExtra("is_from_push", true)
                .putExtra("id_from_notification", intent.getIntExtra("id_from_notification", -1))
            // The action is forwarded only when the push carried one.
            intent.getStringExtra("action")?.let { detailsIntent.putExtra("action", it) }
            startActivity(detailsIntent)
        }
    }

    private fun confirmWelcomeScreen() {
        // Without an open welcome screen there is nothing to confirm.
        val manager = welcomeFieldManager ?: return
        if (!manager.hasDynamicFieldError()) {
            // The loading bar appears only when the fields are valid; when they have errors,
            // nothing is sent.
            showLoadingBar()
            // The presenter rewrites the list it is given, so it gets a copy.
            presenter.saveWelcomeScreenAttributes(ArrayList(manager.dynamicFields))
        }
    }

    /**
     * Works only because the menu reports the switch change while setJobsSwitchChecked runs, so
     * onAcceptingSwitchChanged sees the flag set and sends nothing.
     */
    private fun setAcceptingSwitch(isAccepting: Boolean) {
        isUpdatingAcceptingSwitch = true
        moreMenu.setJobsSwitchChecked(isAccepting)
        isUpdatingAcceptingSwitch = false
    }

    private fun updateOnboardingContainer() {
        // The container shows when any of its three parts is visible and hides only when all are
        // gone.
        val anyButton = binding.btnCompleteForms.visibility == View.VISIBLE || binding.btnEmployeeForm.visibility == View.VISIBLE
        binding.llOnboardingContainer.visibility = if (anyButton || binding.onboarding.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * The marketplace's onboarding workflow (general data onboarding_workflow): the step whose
     * choice the worker's workflow attribute holds is pending, those before it are completed. A
     * worker with no such choice has no onboarding steps.
     */
    private fun showOnboardingSteps(profileInfo: List<ProfileInfo>) {
        // The selected marketplace's data wins, falling back to the default; with neither, or with
        // no onboarding_workflow entry, nothing is shown.
        val content = (Config.getInstance().selectedMarketplaceInitialDataResponse ?: Config.getInstance().defaultInitialDataResponse)
            ?.getGeneralName("onboarding_workflow")?.data_content ?: return
        val workflow = Gson().fromJson(content, OnboardingWorkflow::class.java)
        val workflowSteps = workflow.workflow ?: return
        // The worker's choice must be a JSON primitive read as an int; any other value leaves it
        // null.
        val choice = profileInfo.firstOrNull { it.attributeId == workflow.workflow_attribute_id }?.data?.takeIf { it.isJsonPrimitive }?.asInt
        // Example: choice 12 matching the step with order 3 makes 3 current; if no step matches,
        // the method returns and the onboarding view is left as it was.
        val current = workflowSteps.firstOrNull { it.attribute_choice_id == choice }?.order ?: return
        val steps = workflowSteps.map {
            val order = it.order ?: 0
            // With current 3, orders 1 and 2 are completed, 3 is pending and 4 is none; a step
            // without an order counts as 0 and so is completed whenever current is above 0.
            val status = if (order < current) Step.Status.COMPLETED else if (order == current) Step.Status.PENDING else Step.Status.NONE
            Step(it.step_title.orEmpty(), it.image_url.orEmpty(), it.step_description.orEmpty(), it.button_title.orEmpty(),
                it.button_url.orEmpty(), it.no_action_text.orEmpty(), it.button_mobile_partner ?: 0, status, order, it.external_browser)
        }
        // A step's button is passed to the presenter to act on.
        binding.onboarding.setSteps(steps) { presenter.onOnBoardingAction(it) }
        binding.onboarding.visibility = View.VISIBLE
        updateOnboardingContainer()
    }

    // ----- IProviderMainScreen

    override fun showMessage(message: String?) {
        // Shown long; the presenter's null messages are passed to the toast as they are.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showFingerprintAuthInMenu() {
        moreMenu.setFingerprintSwitchVisibility(true)
    }

    /**
     * The icon and title offer the other mode: in calendar mode they show the list.
     */
    override fun changeCalendarIcon(isCalendarMode: Boolean) {
        binding.toolbar.menu.findItem(R.id.provider_toolbar_calendar)?.apply {
            setIcon(if (isCalendarMode) R.drawable.ic_view_list else R.drawable.calendar_white)
            title = LanguageManager.getInstance().getString(
                if (isCalendarMode) R.string.provider_main_menu_list else R.string.provider_main_menu_calendar)
        }
    }

    /**
     * Calendar mode is the map on the available tab and the calendar on my shifts.
     */
    override fun postToggleEventOnBus(isCalendarMode: Boolean) {
        // Both tabs switch together, so the two pages always show the same mode.
        pagerAdapter.availableSessionsFragment.setMapMode(isCalendarMode)
        (pagerAdapter.getItem(SESSIONS_TAB) as ProviderSessionsFragment).setCalendarMode(isCalendarMode)
    }

    override fun showSortFilterScreen() {
        // The result comes back under SORT_FILTER_REQUEST_CODE and triggers a reload.
        startActivityForResult(Intent(this, AvailableSessionsSortFilterActivity::class.java), SORT_FILTER_REQUEST_CODE)
    }

    override fun showNotificationDisabledStatus() {
        // Sets the status before showing the banner, so it never appears with an old status.
        binding.profileStatusView.setStatus(ProfileStatusView.STATUS_NOTIFICATIONS_DISABLED)
        binding.profileStatusView.visibility = View.VISIBLE
    }

    override fun hideNotificationDisabledStatus() {
        binding.profileStatusView.visibility = View.GONE
    }

    override fun setNotificationDisabledStatusVisible() {
        binding.profileStatusView.visibility = View.VISIBLE
    }

    override fun setNotificationStatus(status: Int) {
        binding.profileStatusView.setStatus(status)
    }

    /**
     * Goes through the guarded setter, so a server-driven change is not sent back.
     */
    override fun changeAcceptingSwitch(isAccepting: Boolean) = setAcceptingSwitch(isAccepting)

    override fun updateSortAndFilterOptions() {
        pagerAdapter.availableSessionsFragment.updateSortAndFilterOptions()
    }

    override fun moreMenuDismiss() {
        morePopupMenu.dismiss()
    }

    /**
     * After the first login the welcome screen asks the worker to confirm the profile fields the
     * marketplace names. The presenter stores the profile answer right after this call, so the
     * check waits for that. A job the worker applied to before logging in ("orderId") is applied
     * for once, with the profile's employee id.
     */
    override fun setUserProfile(userProfile: UserProfile?, numberOfTry: Int) {
        // 0 means no pending job; the extra is removed once used, so a later call does not apply
        // twice.
        val orderId = intent.getLongExtra("orderId", 0L)
        if (orderId != 0L && userProfile != null) {
            intent.removeExtra("orderId")
            presenter.applyForJob(orderId, null, userProfile.extEmployeeId, "")
        }
        // Runs on every call, after the presenter has stored the profile, and rebuilds the steps
        // from the stored user response.
        binding.root.post { SessionManager.getInstance().currentUserResponse?.profileInfo?.let { showOnboardingSteps(it) } }
        // Only a first login shows the welcome screen, and only once per activity.
        if (!welcomeScreenChecked && intent.getBooleanExtra("is_first_login", false)) {
            welcomeScreenChecked = true
            binding.root.post {
                SessionManager.getInstance().currentUserResponse?.profileInfo?.let { presenter.getWelcomeScreenData(it) }
            }
        }
    }

    /**
     * Each button change also re-evaluates the container around the buttons.
     */
    override fun setESWorkflowButtonVisibility(isVisible: Boolean, title: String?) {
        binding.btnEmployeeForm.text = title
        binding.btnEmployeeForm.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateOnboardingContainer()
    }

    override fun showESWorkFlows(accessToken: String?, url: String?, isVerified: Boolean) {
        hideLoadingBar()
        val verified = if (isVerified) 1 else 0
        // Appends three query parameters with "?", so the configured url must not already carry a
        // query; verified is 1 or 0.
        val workflowUrl = "$url?verified=$verified&access_token=$accessToken&applicant_id=${DataManager.stringValueWithKey("ApplicantId")}"
        showFlyoverWebView(workflowUrl, getString(R.string.employ_your_form), false, true, null)
    }

    override fun setAvailabilityResult(isAvailable: Boolean) = setAcceptingSwitch(isAvailable)

    /**
     * A successful apply ends both the apply video and the loading bar.
     */
    override fun onJobApplySuccessfull() {
        hideApplyVideo()
        hideLoadingBar()
    }

    override fun hideApplyVideo() {
        // Playback stops before the container is hidden.
        binding.loadingVideoView.stopPlayback()
        binding.videoContainer.visibility = View.GONE
    }

    override fun showPage(page: ProviderMainPresenter.LANDING_PAGE?) {
        // WORK and SUBMITTED open my shifts, HOME and JSA open home; any other value, null
        // included, opens available.
        binding.mainViewPager.currentItem = when (page) {
            ProviderMainPresenter.LANDING_PAGE.WORK, ProviderMainPresenter.LANDING_PAGE.SUBMITTED -> SESSIONS_TAB
            ProviderMainPresenter.LANDING_PAGE.HOME, ProviderMainPresenter.LANDING_PAGE.JSA -> HOME_TAB
            else -> AVAILABLE_TAB
        }
    }

    override fun ramFullRestartApp() {
        // Restarts the app with no target screen.
        triggerRebirth(this, null)
    }

    override fun showIntercomButton() {
        binding.intercomBtn.visibility = View.VISIBLE
    }

    override fun loadHtmlToWebview(html: String?) {
        // Passed as HTML with an empty title.
        showFlyoverWebView(html, "", true, false, null)
    }

    override fun getDynamicLink(): String = getString(R.string.dynamic_link_domain)

    override fun showWebView(html: String?, isHtml: Boolean) {
        showFlyoverWebView(html, "", isHtml, false, null)
    }

    override fun startEmailIntent(email: String?) {
        // A null address or number becomes an empty string before the intent is built.
        sendEmail(email.orEmpty(), "")
    }

    override fun startCallIntent(phone: String?) {
        call(phone.orEmpty())
    }

    override fun openExternalBrowser(url: String?) {
        // A device with no app for the URL gets that error shown as a toast, not a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showMessage(e.localizedMessage)
        }
    }

    override fun showWelcomeScreen(title: String?, message: String?, attributes: MutableList<DynamicField>?) {
        binding.welcomeLayout.tvWelcomeTitle.text = title
        binding.welcomeLayout.tvWelcomeMessage.text = message
        // Null attributes give an empty form; the new manager replaces any earlier one.
        val manager = DynamicFieldManager(this, attributes ?: mutableListOf(), true)
        welcomeFieldManager = manager
        // Old widgets are removed first, so showing the screen again does not duplicate fields.
        binding.welcomeLayout.llWelcomeAttributes.removeAllViews()
        manager.dynamicWidgets.forEach { binding.welcomeLayout.llWelcomeAttributes.addView(it) }
        binding.viewWelcomeScreen.visibility = View.VISIBLE
    }

    override fun hideWelcomeScreen() {
        binding.viewWelcomeScreen.visibility = View.GONE
        // Dropping the manager makes any later confirm tap do nothing.
        welcomeFieldManager = null
    }

    override fun startPayAndHours(prismResponse: PrismResponse?) {
        val intent = activityIntents.getPayListActivity()
        // The cast selects putExtra's Serializable overload; a null response is passed as null.
        intent.putExtra("prism_response", prismResponse as Serializable?)
        startActivity(intent)
    }

    override fun hideProfileIcon() {
        moreMenu.setProfileMenuVisibility(false)
    }

    /**
     * The same flag gates openNotificationTarget.
     */
    override fun startedFromNotification(): Boolean = intent.getBooleanExtra("is_from_push", false)

    /**
     * The presenter reads the worker's sessions from the jobs service.
     */
    override fun getMyRequests(): List<Request>? = ProviderJobsService.getAllSessions()

    // ----- IProviderMainExternalScreen

    override fun setWorkflowButtonVisibility(isVisible: Boolean, title: String?) {
        binding.btnCompleteForms.text = title
        binding.btnCompleteForms.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateOnboardingContainer()
    }

    override fun showWorkflowList(workflows: MutableList<Workflow>?) {
        // With no list there is no dialog.
        val list = workflows ?: return
        val listBinding = FragmentWorkflowListBinding.inflate(LayoutInflater.from(this))
        // Each call builds a new dialog, with its own adapter over this list.
        val dialog = AlertDialog.Builder(this).setView(listBinding.root).create()
        listBinding.tbTitle.text = LanguageManager.getInstance().getString(R.string.workflow)
        listBinding.btnClose.setOnClickListener { dialog.dismiss() }
        listBinding.rvWorkflow.layoutManager = LinearLayoutManager(this)
        listBinding.rvWorkflow.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemWorkflowListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val workflow = list[position]
                // Rebinds the holder's existing view, so each recycled row shows the workflow at
                // its position.
                ItemWorkflowListBinding.bind(holder.itemView).tvWorkflow.text = workflow.workflow
                holder.itemView.setOnClickListener {
                    // The dialog closes before the presenter asks for the workflow's URL.
                    dialog.dismiss()
                    presenter.getWorkflowAuthenticationUrl(workflow)
                }
            }

            override fun getItemCount(): Int = list.size
        }
        dialog.show()
    }

    /**
     * The bar is offered only where the marketplace enables job search.
     */
    override fun setJobSearchBarVisibility(isVisible: Boolean) {
        // Both must hold: if the marketplace's job search is NONE, the bar stays gone even when
        // the presenter asks for it.
        binding.containerSearch.root.visibility = if (isVisible && jobSearchEnabled) View.VISIBLE else View.GONE
    }

    override fun setAvailabilityIconStatus(isActive: Boolean) {
        // The item is skipped if the menu lacks it.
        binding.toolbar.menu.findItem(R.id.provider_toolbar_availability)?.isVisible = isActive
    }

    // ----- MainSearchScreen

    override fun hideSearchBar() {
        binding.containerSearch.root.visibility = View.GONE
    }

    override fun showSearchBar() {
        binding.containerSearch.root.visibility = View.VISIBLE
    }

    override fun closeSearchMode() {
        // Clearing focus does not reopen search, because the focus listener reacts only to gaining
        // focus.
        binding.containerSearch.etSearch.clearFocus()
        binding.containerSearch.etSearch.setText("")
        binding.containerSearch.tvSearch.setText(R.string.job_search_placeholder)
        // Assumes the search transaction is on top of the back stack, as openSearchMode puts it
        // there.
        supportFragmentManager.popBackStack()
        binding.containerJs.visibility = View.GONE
    }

    /**
     * The hub has no places screen, and it ignores the skill list.
     */
    override fun startPlacesActivity() {}

    override fun setSkillList(skills: List<String>?) {}

    /**
     * A logged-in worker's apply on the details comes back here (JOB_DETAILS_REQUEST_CODE).
     */
    override fun startJobSearchDetailsActivity(item: JobSearchItem?) {
        // A null item opens nothing; a confirmed apply comes back in onActivityResult.
        item?.let { startActivityForResult(activityIntents.getJobSearchDetailsActivity(jobSearchItemFactory.createFrom(it)), JOB_DETAILS_REQUEST_CODE) }
    }

    /**
     * The location the location service last kept; none before its first fix.
     */
    override fun getMyCurrentLocation(): Location? =
        LocationUtil.getUserLocation().takeIf { it.latitude != 0.0 || it.longitude != 0.0 }?.toLocation()

    // ----- HomeScreenFragmentListener

    /**
     * The pages exist once home is created, so the configured landing page can be shown.
     */
    override fun onCreated() {
        // Home is created after the other pages are attached, so the landing page can be picked
        // from here.
        presenter.checkForLandingPage()
    }

    // ----- ProviderMoreMenu.MoreMenuClickListener

    override fun onAcceptingSwitchChanged(isChecked: Boolean) {
        // A change made by setAcceptingSwitch is the server's own state and is not sent back.
        if (isUpdatingAcceptingSwitch) return
        presenter.setAvailabilityStatus(
            if (isChecked) ProviderMainPresenter.USER_AVAILABILITY_STATUS.AVAILABLE
            else ProviderMainPresenter.USER_AVAILABILITY_STATUS.NOT_AVAILABLE)
    }

    override fun onProfileClicked() {
        // Each menu action except sign out and fingerprint closes the popup before acting.
        morePopupMenu.dismiss()
        startActivity(Intent(this, ProviderProfileActivity::class.java))
    }

    override fun onPayHoursClicked() {
        morePopupMenu.dismiss()
        presenter.getPrismPayAndHours()
    }

    override fun onCommunicationClicked() {
        morePopupMenu.dismiss()
        startActivity(activityIntents.settingsActivity)
    }

    override fun onReferColleagueClicked() {
        morePopupMenu.dismiss()
        presenter.onReferColleagueClicked()
    }

    override fun onBranchSearchClicked() {
        morePopupMenu.dismiss()
        // Opens branch search at the stored location, even if that location has no fix yet.
        startActivity(activityIntents.getBranchSearchActivity(LocationUtil.getUserLocation().toLocation()))
    }

    override fun onSignOutClicked() {
        // Sign out leaves the popup for the presenter to dismiss through moreMenuDismiss.
        presenter.signOutClicked()
    }

    override fun onFingerprintAuthClicked() {
        presenter.fingerprintAuthStateChanged()
    }

    /**
     * Configured links open in the in-app web view under their title.
     */
    override fun onMoreMenuItemClicked(item: MoreMenuItem) {
        morePopupMenu.dismiss()
        // Shown as a page, not HTML.
        showFlyoverWebView(item.link, item.title, false, false, null)
    }

    // ----- TebModalHolderScreen

    override fun openPhoneNumberLookupModal() {
        // Expanded first, then made visible, so the sheet appears open.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.tebBottomSheet.root.visibility = View.VISIBLE
    }

    /**
     * The sheet's frame covers the hub, so it goes out of the way with the sheet.
     */
    override fun closePhoneNumberLookupModal() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Hiding the state is what makes isPhoneNumberLookupModalVisible false.
        binding.tebBottomSheet.root.visibility = View.GONE
    }

    /**
     * Any state but hidden counts as visible, including collapsed and dragging.
     */
    override fun isPhoneNumberLookupModalVisible() = bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
}
