/*
 * Runs the requester's main screen: a ViewPager of shift, jobs and, when enabled, verify pages
 * bound to a tab strip with custom tab views, plus a toolbar filter icon and a popup "more" menu.
 * MainPresenter loads data and calls back through the IMainScreen methods to show loading, the
 * notification status banner and navigation, while the more menu reports its clicks and switches
 * through MoreMenuClickListener. A page-change listener restyles every custom tab and decides
 * which toolbar and menu controls are visible for the selected page. onCreate reads the launch
 * intent extras to pick the starting tab. The verify binding exists only when the presenter
 * reports the verify tab, so every use of it checks isVerifyTabEnabled.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.ApplicationScreen
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.activity.RequesterCommunicationsActivity
import com.velvotia.serveturelibrary.adapter.MainActivityFragmentPagerAdapter
import com.velvotia.serveturelibrary.databinding.MainActivityBinding
import com.velvotia.serveturelibrary.databinding.MainTabLayoutBinding
import com.velvotia.serveturelibrary.databinding.TabShiftsBinding
import com.velvotia.serveturelibrary.databinding.TabVerifyBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent
import com.velvotia.serveturelibrary.eventBus.RequestCreatedEvent
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.response.LocationsResponse
import com.velvotia.serveturelibrary.requester.presenter.MainPresenter
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.requester.view.RequesterMoreMenu
import com.velvotia.serveturelibrary.service.RequesterJobsService
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.appIsOneOf

import io.intercom.android.sdk.Intercom

import org.koin.android.ext.android.inject

/**
 * Acts as the presenter's screen and as the listener of its own more menu, so both the presenter
 * and the menu call back into this activity.
 */
class RequesterMainActivity : BaseActivity(), IMainScreen,
        RequesterMoreMenu.MoreMenuClickListener {
    private lateinit var binding: MainActivityBinding
    private lateinit var presenter: MainPresenter
    private lateinit var jobsTabBinding: MainTabLayoutBinding
    private lateinit var shiftsTabBinding: TabShiftsBinding
    private lateinit var verifyTabBinding: TabVerifyBinding
    /**
     * Nullable because findItem may return null. It is shown only while the shift page is
     * selected.
     */
    private var filterIcon: MenuItem? = null
    private lateinit var morePopupMenu: PopupWindow
    private lateinit var moreMenu: RequesterMoreMenu
    /**
     * Set once in onCreate and never changed afterwards. It decides whether verifyTabBinding is
     * inflated and whether the adapter builds the verify page.
     */
    private var isVerifyTabEnabled: Boolean = false
    private lateinit var pagerAdapter: MainActivityFragmentPagerAdapter
    private val intentFactory: IntentFactory by inject()

    companion object {
        // These values serve both as pager positions and as tab positions, so they depend on the
        // adapter's page order. VERIFY_TAB exists only when isVerifyTabEnabled is true.
        private const val SHIFT_TAB = 0
        private const val JOBS_TAB = 1
        private const val VERIFY_TAB = 2
        // Matched in onActivityResult to pick out the session filter result.
        private const val SESSION_FILTER_REQUEST_CODE = 500
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is created first because most of the later steps in onCreate call it.
        presenter = MainPresenter(this)
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        presenter.checkNotificationsAvailability(preferences, this);
        // Read before the tab bindings and the adapter are built, since both depend on it.
        isVerifyTabEnabled = presenter.containsVerifyTab()

        binding.toolbar.title = getString(R.string.app_name)
        // The first colour is for unselected tab text and the second is for the selected tab.
        binding.mainTabs.setTabTextColors(resources.getColor(
                android.R.color.darker_gray),
                resources.getColor(R.color.primary))

        binding.toolbar.inflateMenu(R.menu.requester_main_menu)
        moreMenu = RequesterMoreMenu(this)
        moreMenu.setMoreMenuClickListener(this)
        // The popup is focusable and closes on an outside touch, so a tap elsewhere dismisses it.
        // That is why onBackPressed checks isShowing before doing anything else.
        morePopupMenu = PopupWindow(moreMenu)
        morePopupMenu.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        morePopupMenu.isFocusable = true
        morePopupMenu.isTouchable = true
        morePopupMenu.isOutsideTouchable = true
        morePopupMenu.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.card_background))

        // moreMenu is created above, so a presenter callback to showFingerprintAuthInMenu can
        // already reach it.
        presenter.initFingerPrintSwitch()

        jobsTabBinding = MainTabLayoutBinding.inflate(layoutInflater)
        shiftsTabBinding = TabShiftsBinding.inflate(layoutInflater)

        // Inflated only here. When the flag is false the lateinit stays uninitialised, and
        // touching it would throw.
        if (isVerifyTabEnabled)
            verifyTabBinding = TabVerifyBinding.inflate(layoutInflater)

        // Returning false leaves the click unconsumed after the popup is shown.
        binding.toolbar.menu.findItem(R.id.requester_toolbar_overflow).setOnMenuItemClickListener {
            showMore()
            false
        }
        filterIcon = binding.toolbar.menu.findItem(R.id.requester_toolbar_filter)
        if (filterIcon != null) {
            filterIcon!!.setOnMenuItemClickListener {
                presenter.onFilterIconClicked()
                false
            }
        }

        // The flag lets the adapter decide whether a third page is built.
        pagerAdapter = MainActivityFragmentPagerAdapter(supportFragmentManager, isVerifyTabEnabled)
        binding.mainViewPager.adapter = pagerAdapter
        // setupWithViewPager creates one tab for each adapter page. setUpTabs must therefore run
        // after it so the custom views attach to tabs that exist.
        binding.mainTabs.setupWithViewPager(binding.mainViewPager)
        binding.mainViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){}

            // Every selection restyles all three tabs, and exactly one of them is marked on. For
            // example, position 1 turns jobs on and shift and verify off, then posts a refresh.
            override fun onPageSelected(position: Int) {
                setJobsTab(position == JOBS_TAB)
                setShiftTab(position == SHIFT_TAB)
                setVerifyTab(position == VERIFY_TAB)
                if(position == JOBS_TAB)
                    // The jobs page asks for fresh data every time it becomes selected.
                    EventBus.getInstance().putRefreshDataEvent(arrayListOf(RefreshDataEvent()))
            }
        })

        setUpTabs()
        presenter.getPlaces()
        // The timer started here is cancelled in onDestroy.
        presenter.setUpdateNotificationTimer()
        presenter.sendProfileInfoToFirebase()

        // A push launch that carries a notification id opens the verify page, position 2 being
        // VERIFY_TAB, and shows its time period. It needs the verify tab to exist.
        if (intent.getBooleanExtra("is_from_push", false) && intent.getIntExtra("id_from_notification", -1) != -1 && isVerifyTabEnabled) {
            binding.mainViewPager.currentItem = 2
            pagerAdapter.mainVerifyFragment.navigateToTimePeriod()

        } else {
        // Without that push navigation the jobs tab is selected. Only the branches below can
        // override this.
        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(JOBS_TAB))
        }
        //Custom behavior for a specific app
        if (appIsOneOf(AppName.staffmark) && intent.hasExtra("jobIdExtra") && intent.hasExtra("jobInstanceExtra")) {
            // Runs after the default selection, so it overrides it. Hiding the filter icon is
            // applied after the shift tab is selected.
            binding.mainTabs.selectTab(binding.mainTabs.getTabAt(SHIFT_TAB))
            setSortMenuVisibility(false)
        }

        // Applied last, so a matching action overrides the choices above. An unknown action, or a
        // condition that fails, keeps the earlier tab. For example, "SHIFTCOMPLETE" goes to the
        // verify tab when it exists and to the shift tab otherwise.
        if (intent.hasExtra("action")) {
            when (intent.getStringExtra("action")) {
                "ORDERACCEPTED", "ORDERREQUEUED", "SHIFTREQUEUED" -> {
                    binding.mainTabs.selectTab(binding.mainTabs.getTabAt(JOBS_TAB))
                }
                "SHIFTCANCELLED", "ORDERCANCELLED" -> {
                    if (appIsOneOf(AppName.staffmark)) {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(JOBS_TAB))
                    }
                }
                "SHIFTUPDATED" -> {
                    if (appIsOneOf(AppName.staffmark)) {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(SHIFT_TAB))
                    }
                }
                "SHIFTCOMPLETE" -> {
                    if (isVerifyTabEnabled) {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(VERIFY_TAB))
                    } else {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(SHIFT_TAB))
                    }
                }
                "SHIFTSTARTED" -> {
                    if (isVerifyTabEnabled) {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(VERIFY_TAB))
                    } else {
                        binding.mainTabs.selectTab(binding.mainTabs.getTabAt(SHIFT_TAB))
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the filter menu item was not found.
     */
    fun setSortMenuVisibility(visible: Boolean) {
        filterIcon?.isVisible = visible
    }

    /**
     * Attaches custom views to the tabs created by setupWithViewPager. Only the jobs tab gets its
     * selected colours here; the others are coloured when onPageSelected runs.
     */
    private fun setUpTabs(){
        jobsTabBinding.tabLayoutIcon.setImageResource(R.drawable.tab_jobs)
        jobsTabBinding.tabLayoutIcon.drawable.setColorFilter(ColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN)
        jobsTabBinding.tabLayoutText.setTextColor(resources.getColor(R.color.primary))
        jobsTabBinding.tabLayoutText.text = LanguageManager.getInstance().getString(R.string.tabbar_jobs)
        // getTabAt returns null for a missing index, so the safe call skips a tab that does not
        // exist.
        binding.mainTabs.getTabAt(JOBS_TAB)?.customView = jobsTabBinding.root

        shiftsTabBinding.tabShiftIcon.setImageResource(R.drawable.tab_sessions)
        shiftsTabBinding.tabShiftText.text = LanguageManager.getInstance().getString(R.string.tabbar_sessions)
        binding.mainTabs.getTabAt(SHIFT_TAB)?.customView = shiftsTabBinding.root

        if (isVerifyTabEnabled) {
            verifyTabBinding.tabVerifyIcon.setImageResource(R.drawable.tab_verify)
            verifyTabBinding.tabVerifyText.text = LanguageManager.getInstance().getString(R.string.tabbar_verify)
            binding.mainTabs.getTabAt(VERIFY_TAB)?.customView = verifyTabBinding.root
        }
    }

    /**
     * When selected, it hides the filter icon and both verify-only switches in the more menu.
     */
    private fun setJobsTab(isOn: Boolean) {
        if (isOn) {
            jobsTabBinding.tabLayoutIcon.setImageResource(R.drawable.tab_jobs_selected)
            jobsTabBinding.tabLayoutText.setTextColor(resources.getColor(R.color.primary))
            filterIcon?.isVisible = false
            moreMenu.setShowVerifiedJobOrdersSwitchVisibility(false)
            moreMenu.setShowCancelledShifts(false)
        } else {
            jobsTabBinding.tabLayoutIcon.setImageResource(R.drawable.tab_jobs_selected)
            jobsTabBinding.tabLayoutIcon.drawable.setColorFilter(ColorUtil.getUnselectedColor(), PorterDuff.Mode.SRC_IN)
            jobsTabBinding.tabLayoutText.setTextColor(resources.getColor(R.color.unselected_color))
        }
    }

    /**
     * When selected, it is the only tab that shows the filter icon. The primary colour filter on
     * the icon applies to one app build only.
     */
    private fun setShiftTab(isOn: Boolean) {
        if (isOn) {
            shiftsTabBinding.tabShiftIcon.setImageResource(R.drawable.tab_sessions_selected)
            if (appIsOneOf(AppName.shcweconnect))
                shiftsTabBinding.tabShiftIcon.drawable.setColorFilter(ColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN)
            shiftsTabBinding.tabShiftText.setTextColor(resources.getColor(R.color.primary))
            filterIcon?.isVisible = true
            moreMenu.setShowVerifiedJobOrdersSwitchVisibility(false)
            moreMenu.setShowCancelledShifts(false)
        } else {
            shiftsTabBinding.tabShiftIcon.setImageResource(R.drawable.tab_sessions)
            shiftsTabBinding.tabShiftIcon.drawable.setColorFilter(ColorUtil.getUnselectedColor(), PorterDuff.Mode.SRC_IN)
            shiftsTabBinding.tabShiftText.setTextColor(resources.getColor(R.color.unselected_color))
        }
    }

    /**
     * Does nothing when the verify tab is disabled, because verifyTabBinding was never inflated.
     */
    private fun setVerifyTab(isOn: Boolean) {
        if(isVerifyTabEnabled) {
            if (isOn) {
                verifyTabBinding.tabVerifyIcon.setImageResource(R.drawable.tab_verify_selected)
                if (appIsOneOf(AppName.shcweconnect))
                    verifyTabBinding.tabVerifyIcon.drawable.setColorFilter(ColorUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN)
                verifyTabBinding.tabVerifyText.setTextColor(resources.getColor(R.color.primary))
                filterIcon?.isVisible = false
                // The verify page is the only one that shows both more-menu switches.
                moreMenu.setShowVerifiedJobOrdersSwitchVisibility(true)
                moreMenu.setShowCancelledShifts(true)
            } else {
                verifyTabBinding.tabVerifyIcon.setImageResource(R.drawable.tab_verify)
                verifyTabBinding.tabVerifyIcon.drawable.setColorFilter(ColorUtil.getUnselectedColor(), PorterDuff.Mode.SRC_IN)
                verifyTabBinding.tabVerifyText.setTextColor(resources.getColor(R.color.unselected_color))
            }
        }
    }

    private fun showMore() {
        // The offsets are in dp and converted to pixels from the top-right corner. At density 2.0
        // they become 40 px from the right and 100 px from the top.
        morePopupMenu.showAtLocation(binding.toolbar, Gravity.TOP or Gravity.RIGHT, (20 * resources.displayMetrics.density).toInt(), (50 * resources.displayMetrics.density).toInt())
    }

    fun showVerifiedJobOrders(visible: Boolean) {
        moreMenu.setShowVerifiedJobOrdersSwitchVisibility(visible)
    }

    override fun onShowVerifiedJobOrders(isChecked: Boolean) {
        // Forwards the switch state straight to the verify fragment held by the adapter.
        pagerAdapter.mainVerifyFragment.setShowVerifiedJobOrders(isChecked)
    }

    override fun onShowCancelledShifts(isChecked: Boolean){
        pagerAdapter.mainVerifyFragment.setShowCancelledShifts(isChecked)
    }

    override fun onBackPressed() {
        // The jobs fragment's back handling runs on every back press, before any of the checks
        // below. Only one of the three branches runs: closing the popup, closing the verify search
        // bar, or the default back behaviour.
        pagerAdapter.mainJobsFragment.handleBack()
        if (morePopupMenu.isShowing) {
            morePopupMenu.dismiss()
        } else if(pagerAdapter.mainVerifyFragment.getSearchBarOpened()){
            pagerAdapter.mainVerifyFragment.hideSearchBar()
        } else {
            super.onBackPressed()
        }
    }

    fun getPagerAdapter(): MainActivityFragmentPagerAdapter? {
        // Read from the ViewPager with a nullable cast, unlike the pagerAdapter field.
        return binding.mainViewPager.adapter as MainActivityFragmentPagerAdapter?
    }

    override fun onResume() {
        // The presenter and the verify fragment are updated before super.onResume on every return
        // to this screen.
        presenter.updateNotificationSilenceStatus()
        pagerAdapter.mainVerifyFragment.successfulVerify()
        super.onResume()
    }

    override fun onDestroy() {
        // Stops the timer that the presenter started in onCreate.
        presenter.cancelNotificationTimer()
        super.onDestroy()
    }

    /**Presenter methods**/
    override fun hideLoadingBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoadingBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun getMyRequests(): MutableList<Request> {
        // Hands the presenter the request list held by RequesterJobsService.
        return RequesterJobsService.getRequests()
    }

    override fun showNotificationDisabledStatus() {
        binding.profileStatusView.setStatus(102)
        binding.profileStatusView.visibility = View.VISIBLE
    }

    override fun hideNotificationDisabledStatus() {
        binding.profileStatusView.visibility = View.GONE
    }

    override fun useLocations(locationsResponse: LocationsResponse) {
        //Not implemented
    }

    override fun startCommunicationsActivity() {
        startActivity(Intent(this, RequesterCommunicationsActivity::class.java))
    }

    override fun showFingerprintAuthInMenu() {
        moreMenu.setFingerprintSwitchVisibility(true)
    }

    override fun postRequestCreatedEvent(request: Request) {
        // Posts the new request on the shared event bus for any subscriber.
        EventBus.getInstance().putRequestCreatedEvent(RequestCreatedEvent(request))
    }

    override fun startRequesterJobDetails(request: Request) {
        // The detail screen intent comes from the injected factory and carries the request under
        // the "request" key.
        val reqJobDetailsActivity = intentFactory.getRequesterJobDetailsActivity()
        reqJobDetailsActivity.putExtra("request", request)
        startActivity(reqJobDetailsActivity)
    }

    override fun moveToSessions(shouldRefresh: Boolean) {
        // The sessions page is SHIFT_TAB (index 0).
        binding.mainViewPager.currentItem = SHIFT_TAB
        if (shouldRefresh) {
            // A refresh first clears the session status filter to null, then posts the same
            // refresh event that selecting the jobs page posts.
            pagerAdapter.mainSessionsFragment.setSessionStatusFilter(null)
            EventBus.getInstance().putRefreshDataEvent(arrayListOf(RefreshDataEvent()))
        }
    }

    override fun moveToJobsReport() {
        // Goes through the full back handling first, which may close the popup or search bar or
        // run the default back behaviour. It then tells the jobs fragment that a job was created.
        onBackPressed()
        pagerAdapter.mainJobsFragment.handleJobCreated()
    }

    override fun showSessionFilterActivity() {
        val intent = Intent(this, MultiListActivity::class.java)
        // The current filter is sent as the starting selection, and a null filter becomes an empty
        // list. The chooser's title is localised through LanguageManager.
        val selectChoices = ArrayList<ListChoice>()
        pagerAdapter.mainSessionsFragment.getSessionStatusFilter()?.let {
            selectChoices.addAll(it)
        }
        intent.putParcelableArrayListExtra("items", selectChoices)
        intent.putExtra("title", LanguageManager.getInstance().getString(R.string.session_filter_title))
        startActivityForResult(intent, SESSION_FILTER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SESSION_FILTER_REQUEST_CODE) {
            // On RESULT_OK, the list under "list_choice" replaces the sessions filter. Other
            // request codes or a cancelled result leave the filter unchanged.
            val selectedChoices = data!!.getParcelableArrayListExtra<ListChoice>("list_choice")
            pagerAdapter.mainSessionsFragment.setSessionStatusFilter(selectedChoices)
        }
    }

    /**MoreMenu listeners**/
    override fun onCommunicationClicked() {
        // The popup is dismissed before the presenter acts on the click.
        morePopupMenu.dismiss()
        presenter.communicationsMenuItemClicked()
    }

    override fun onSignOutClicked() {
        // The presenter signs out first. A failure in the Intercom logout is recorded to
        // Crashlytics instead of being thrown, so it does not interrupt the sign-out.
        presenter.signOut(this)
        try {
            Intercom.client().logout()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onFingerprintAuthClicked() {
        // Passes the switch change to the presenter, which holds the fingerprint state.
        presenter.fingerprintAuthStateChanged()
    }
}
