/*
 * Builds a column of two TabLayouts above the recycler binding, whose root also takes a child map
 * fragment; isMapMode decides whether the map or the list is visible. Each load picks a server
 * source from the current subTab and thirdTab pair and parses it into list items on an io thread.
 * It stores the unfiltered result in allItems, hands it to the map, and shows a skill-filtered,
 * distance-sorted copy in the list. Event-bus messages take shifts out of allItems, and
 * SerialDisposable keeps only the latest fetch alive. Async callbacks check _binding because they
 * may arrive after the view is gone.
 */
package com.velvotia.serveturelibrary.provider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.AvailableJobRowBinding
import com.velvotia.serveturelibrary.databinding.AvailableSessionRowBinding
import com.velvotia.serveturelibrary.databinding.CustomSubTabLayoutBinding
import com.velvotia.serveturelibrary.databinding.RecyclerBinding
import com.velvotia.serveturelibrary.databinding.TabSubCustomBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.model.AvailableListItem
import com.velvotia.serveturelibrary.model.Job
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.ServerModelRequest
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.RequestListParser
import com.velvotia.serveturelibrary.util.UserAuth
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

/**
 * The hub's first tab: the shifts on offer to the worker (get_requests_available) and those that
 * take interest first, as a map (AvailableSessionsMapFragment) or as a list, sorted by distance and
 * filtered by skill as the sort/filter screen sets them. Only an approved worker gets shifts. Its
 * second sub-tab lists the shifts that take interest: those open to it (third tab 0) and those
 * the worker applied for (third tab 1).
 */
class AvailableSessionsFragment : Fragment(), AvailableSessionsMapFragment.ClusterClickCallbackInterface {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why late callbacks test _binding first.
     */
    private var _binding: RecyclerBinding? = null
    private val binding get() = _binding!!
    private val intentFactory: IntentFactory by inject()
    /**
     * Holds the event-bus subscriptions for one view's lifetime; they are cleared in
     * onDestroyView.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Setting a new fetch disposes the previous one, so a response from an earlier tab choice
     * can't overwrite a newer one.
     */
    private val loading = SerialDisposable()
    private var subTabs: TabLayout? = null
    private var thirdTabs: TabLayout? = null
    /**
     * subTab and thirdTab outlive the view, and onCreateView reselects them through showSubTab.
     */
    private var subTab = 0
    private var thirdTab = 0
    private val adapter = AvailableSessionsAdapter()
    private var mapFragment: AvailableSessionsMapFragment? = null
    private var mapContainer: FrameLayout? = null
    /**
     * The last loaded items minus removed shifts, before skill filtering and sorting; the map
     * always gets this full list.
     */
    private var allItems: List<AvailableListItem> = emptyList()
    private var isMapMode = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerBinding.inflate(inflater, container, false)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter

        // The map frame gets a fixed id so the child fragment manager can find it again. It is
        // inserted as the first child of the binding root and fills it.
        val mapFrame = FrameLayout(requireContext()).apply { id = R.id.available_sessions_map_container }
        binding.root.addView(mapFrame, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mapContainer = mapFrame
        // Reuses a map fragment the child fragment manager already holds, for example after the
        // view is recreated, instead of adding a second one.
        val map = childFragmentManager.findFragmentById(R.id.available_sessions_map_container) as? AvailableSessionsMapFragment
            ?: AvailableSessionsMapFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.available_sessions_map_container, it).commit()
            }
        // The callback is set again on every view creation, because the map fragment may be an
        // existing one.
        map.setScreen(this)
        mapFragment = map
        applyMode()
        val subs = TabLayout(requireContext()).also { subTabs = it }
        listOf(R.string.available_sub_tab_shifts, R.string.available_sub_tab_interest).forEach { name ->
            subs.addTab(subs.newTab().setCustomView(TabSubCustomBinding.inflate(inflater).apply { tvTabText.text = LanguageManager.getInstance().getString(name) }.root))
        }
        val thirds = TabLayout(requireContext()).also { thirdTabs = it }
        listOf(R.string.available_interest_title, R.string.applied_interest_title).forEach { name ->
            thirds.addTab(thirds.newTab().setCustomView(CustomSubTabLayoutBinding.inflate(inflater).apply { tvTabName.text = LanguageManager.getInstance().getString(name) }.root))
        }
        // Runs before the listener below is attached, so restoring the selection triggers no
        // listener loads. isResumed is still false here, so no fetch starts until onResume.
        showSubTab(subTab, thirdTab)
        val listener = object : TabLayout.OnTabSelectedListener {
            // One listener serves both tab rows and reads both selected positions, so a change in
            // either row reloads with the full pair.
            override fun onTabSelected(tab: TabLayout.Tab) = showSubTab(subs.selectedTabPosition, thirds.selectedTabPosition)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        subs.addOnTabSelectedListener(listener)
        thirds.addOnTabSelectedListener(listener)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(subs)
            addView(thirds)
            // A height of 0 with weight 1 gives the list and map all the height the two tab rows
            // leave over.
            addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A shift taken, declined or withdrawn elsewhere leaves the offer.
        subscriptions.add(EventBus.getInstance().getRemoveJobEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event -> removeRequests(event.requestIds.toSet()) }, Throwable::printStackTrace))
        subscriptions.add(EventBus.getInstance().getRequestUpdateEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                val request = event.request
                // Any status other than open, pending or interest means the shift is no longer on
                // offer.
                if (request.statusType != Request.OPEN && request.statusType != Request.PENDING && request.statusType != Request.INTEREST) {
                    removeRequests(setOf(request.requestId))
                }
            }, Throwable::printStackTrace))
    }

    /**
     * The offer is fetched again each time the hub comes back, e.g. from a shift's details.
     */
    override fun onResume() {
        super.onResume()
        loadAvailableSessions()
    }

    override fun onDestroyView() {
        subscriptions.clear()
        // Disposes any fetch still in flight, so its callbacks never run against a destroyed view.
        loading.set(null)
        _binding = null
        mapContainer = null
        subTabs = null
        thirdTabs = null
        super.onDestroyView()
    }

    /**
     * The map in map mode, the list otherwise.
     */
    fun setMapMode(isMapMode: Boolean) {
        this.isMapMode = isMapMode
        // Without a view only the flag is kept; onCreateView applies it later through applyMode.
        if (_binding != null) applyMode()
    }

    /**
     * The sub-tab (0 the offered shifts, 1 those that take interest) and, under the second, the
     * list (0 open to interest, 1 applied for), as the hub's ChangeTabEvent names them.
     */
    fun showSubTab(subTab: Int, thirdTab: Int) {
        this.subTab = subTab
        this.thirdTab = thirdTab
        // Selecting a tab that is not already selected fires the shared listener, which calls back
        // into this method with the rows' positions. The fields and the final load still end at
        // the requested pair, and loading drops the fetches that were superseded.
        subTabs?.getTabAt(subTab)?.select()
        thirdTabs?.getTabAt(thirdTab)?.select()
        thirdTabs?.visibility = if (subTab == 1) View.VISIBLE else View.GONE
        // Before resume nothing loads here, because onResume loads anyway.
        if (_binding != null && isResumed) loadAvailableSessions()
    }

    /**
     * Called after the sort/filter screen and once the profile has loaded, which is when the
     * worker's approval and skills are known: the offer is fetched again and shown as set.
     */
    fun updateSortAndFilterOptions() {
        mapFragment?.updateSortAndFilterOptions()
        if (_binding != null) loadAvailableSessions()
    }

    private fun applyMode() {
        mapContainer?.visibility = if (isMapMode) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (isMapMode) View.GONE else View.VISIBLE
    }

    private fun loadAvailableSessions() {
        // A fragment that is not attached has no context, so the fetch is skipped.
        val context = context ?: return
        // An unapproved worker gets the error text and no server request is made.
        if (!UserAuth.isApproved(context)) {
            showError(LanguageManager.getInstance().getString(R.string.available_sessions_not_approved))
            return
        }
        binding.progress.visibility = View.VISIBLE
        // Sorting by the device's location takes where the device is now.
        if (LocationUtil.checkLocationPermission(context)) {
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
                location?.let { LocationUtil.saveUserLocation(it); showItems() }
            }
        }
        val token = UserAuth.getAuthToken(context)
        // The available-requests call is sent with an empty parameter map. A missing response body
        // counts as no shifts.
        val available = Server.getInstance().getAvailableRequests(token, HashMap<String, Any>())
            .map { response -> response.body()?.requestList.orEmpty() }
        val interest = Server.getInstance().getAvailableInterests(token)
            .map { response -> response.requestList.orEmpty() }
        // Chooses the source. Sub-tab 0 ignores thirdTab and shows offered shifts followed by
        // interest shifts. With sub-tab 1, third tab 0 shows interest shifts and third tab 1 shows
        // the worker's own interests; for example, the pair (1, 1) calls getMyInterests.
        val shifts = when {
            // Shifts that take interest first are an addition; without them the offer still shows.
            subTab == 0 -> Observable.zip(available, interest.onErrorReturnItem(emptyList()),
                BiFunction { offered: List<ServerModelRequest>, interestShifts: List<ServerModelRequest> -> offered + interestShifts })
            thirdTab == 0 -> interest
            else -> Server.getInstance().getMyInterests(token).map { response -> response.requestList.orEmpty() }
        }
        // The raw server models are parsed into Request objects and then into list items, and the
        // whole chain runs on an io thread.
        loading.set(shifts.map { ModelUtil.createJobRequestList(RequestListParser().createRequestList(it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                if (_binding == null) return@subscribe
                binding.progress.visibility = View.GONE
                allItems = items
                // The map gets the unfiltered items; only the list goes through
                // sortAndFilterAvailable in showItems.
                mapFragment?.setRequests(items)
                showItems()
            }, { error ->
                if (_binding == null) return@subscribe
                binding.progress.visibility = View.GONE
                // Falls back to the general network message when the error carries no message of
                // its own.
                showError(error.localizedMessage ?: LanguageManager.getInstance().getString(R.string.general_network_error_message))
            }))
    }

    private fun removeRequests(requestIds: Set<Int>) {
        // Items with no request are always kept. Views update only if something was actually
        // removed.
        val remaining = allItems.filter { it.request == null || it.request.requestId !in requestIds }
        if (remaining.size != allItems.size) {
            allItems = remaining
            mapFragment?.setRequests(remaining)
            showItems()
        }
    }

    private fun showItems() {
        if (_binding == null) return
        // Filtering and sorting use the session's current skills and sort location, so a location
        // fix or a filter change takes effect on the next call.
        val items = sortAndFilterAvailable(allItems, SessionManager.getInstance().selectedSkills, SessionManager.getInstance().locationBySortOption)
        adapter.items = items
        binding.recyclerErrorText1.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // The empty text is always set but shown only when nothing survives the filter.
        binding.recyclerErrorText1.text = LanguageManager.getInstance().getString(R.string.available_sessions_empty)
    }

    private fun showError(message: String) {
        binding.progress.visibility = View.GONE
        adapter.items = emptyList()
        binding.recyclerErrorText1.text = message
        binding.recyclerErrorText1.visibility = View.VISIBLE
    }

    /**
     * A job of several shifts opens its shifts for acceptance; a single shift opens its details.
     */
    private fun openItem(item: AvailableListItem) {
        // Only a Job with more than one request opens the acceptance screen. A Job with 3 shifts
        // goes there, while a Job with 1 shift opens its details like a plain shift.
        if (item is Job && item.allRequest.size > 1) {
            startActivity(intentFactory.getJobAcceptanceActivity()
                .putExtra("job_id", item.jobId)
                .putExtra("job_instance", item.jobInstanceId)
                .putExtra(getString(R.string.interest_flag), item.request.isInterest))
        } else {
            startActivity(intentFactory.getProviderJobDetailsActivity().putExtra("request", item.request))
        }
    }

    // ----- AvailableSessionsMapFragment.ClusterClickCallbackInterface

    /**
     * A cluster opens the list of its shifts.
     */
    override fun showClusteredRequests(mngrList: MutableList<AvailableListItem>) {
        // Switches to the list and shows the cluster's items as given, bypassing
        // sortAndFilterAvailable and allItems. The next showItems, such as after a location fix or
        // a removal, replaces them with the full filtered list.
        setMapMode(false)
        adapter.items = mngrList
    }

    override fun showRequestDetails(availableListItem: AvailableListItem) = openItem(availableListItem)

    private inner class AvailableSessionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Each assignment redraws every row.
        var items: List<AvailableListItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        // The row type is chosen by the same Job test that onBindViewHolder uses, so the binding
        // always matches the inflated layout.
        override fun getItemViewType(position: Int): Int = if (items[position] is Job) JOB_ROW else SESSION_ROW

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == JOB_ROW) AvailableJobRowBinding.inflate(inflater, parent, false).root
            else AvailableSessionRowBinding.inflate(inflater, parent, false).root
            // The holder keeps nothing; each bind re-binds its views from itemView.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val request = item.request
            // The configuration flag hides the address on both row kinds.
            val showAddress = !DataManager.configInfo.isHideAddress
            if (item is Job) {
                AvailableJobRowBinding.bind(holder.itemView).apply {
                    sessionLanguage.text = request.jobPosition
                    tvItemType.text = LanguageManager.getInstance().getString(R.string.available_sessions_job)
                    // Shows how many shifts the job holds.
                    tvNumberOfRequest.text = item.allRequest.size.toString()
                    availablePositions.text = request.availablePositionText
                    availablePositions.visibility = request.availablePositionVisibility
                    sessionDate.text = request.requestDateString
                    tvSessionStartDate.text = request.jobStartDateString
                    tvSessionEndDate.text = request.jobEndDateString
                    sessionTime.text = request.requestTime
                    sessionDuration.text = request.durationString
                    sessionLocation.text = request.location
                    sessionLocationHolder.visibility = if (showAddress) View.VISIBLE else View.GONE
                    tvShifts.text = request.jobSessionsDays
                    sessionResponseTimeLayout.visibility = View.GONE
                }
            } else {
                AvailableSessionRowBinding.bind(holder.itemView).apply {
                    sessionLanguage.text = request.jobPosition
                    tvItemType.text = LanguageManager.getInstance().getString(R.string.available_sessions_shift)
                    sessionDate.text = request.requestDateString
                    sessionTime.text = request.requestTime
                    sessionDuration.text = request.durationString
                    sessionLocation.text = request.location
                    sessionLocationHolder.visibility = if (showAddress) View.VISIBLE else View.GONE
                    sessionResponseTimeLayout.visibility = View.GONE
                    submissionTrackerLayout.root.visibility = View.GONE
                }
            }
            // The listener is replaced on every bind, so a recycled row opens the item it
            // currently shows.
            holder.itemView.setOnClickListener { openItem(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    private companion object {
        const val SESSION_ROW = 0
        const val JOB_ROW = 1
    }
}
