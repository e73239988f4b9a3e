/*
 * Runs the Bold search. onViewCreated builds dynamic filter fields from the marketplace attributes
 * and places them in the filter panel. search turns their filter state, the place and the typed
 * text into a query for the app server. The jobs that come back are narrowed by minimum pay on the
 * device, measured from the search point and passed to loadJobs of the base class, which applies
 * the list, map and city filters. Field changes come back through DynamicValueChangeListener and
 * run the search again.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.jobsearch.FilterStateBuilder
import com.velvotia.serveturelibrary.jobsearch.model.FilterType
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The job search of Bold branded apps, through the app server's avionte_job_search. The query is
 * the filter state of the marketplace's search attributes (radius, keyword, pay rate), shown as
 * dynamic fields in the filter panel, around the place searched.
 */
class BoldJobSearchFragment : MapJobSearchFragment(), DynamicFieldFragment.DynamicValueChangeListener {

    /**
     * The DynamicFieldManager made in onViewCreated; it is null until then, and search does
     * nothing while it is null.
     */
    private var filterStateBuilder: FilterStateBuilder? = null
    /**
     * The fields on show; clearFilters empties each of them by name.
     */
    private var filterFields: List<DynamicField> = emptyList()

    /**
     * The address picked through Places; while there is none the search is around searchLocation
     * within the radius.
     */
    private var selectedAddress: City? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only attributes whose ids are in FILTER_ATTRIBUTE_IDS become fields; without marketplace
        // attributes the list is empty and no fields are shown, but the builder is still made.
        val attributes = Config.getInstance().selectedMarketplaceInitialAttributesResponse?.attribList.orEmpty()
            .filter { it.attributeId in FILTER_ATTRIBUTE_IDS }
        filterFields = DynamicFieldsFactory.createFromActionAttributesForDynamicFilter(attributes)
        val manager = DynamicFieldManager(requireContext(), filterFields)
        manager.setFragmentDynamicChangeValueListener(this)
        filterStateBuilder = manager
        if (filterFields.isNotEmpty()) {
            showFilterFields(manager)
        }
        // super runs last, once the builder exists, because the base class's onViewCreated starts
        // the first search.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The dynamic fields go at the top of the filter panel.
     */
    private fun showFilterFields(manager: DynamicFieldManager) {
        // The panel is the first child of the filter scroll view; when it isn't there, no fields
        // are shown, but their state still feeds the search.
        val panel = results?.binding?.popupFilter?.scollView?.getChildAt(0) as? LinearLayout ?: return
        val container = FrameLayout(requireContext()).apply { id = View.generateViewId() }
        panel.addView(container, 0)
        val fragment = DynamicFieldFragment()
        // commitNow attaches the fragment at once, before it is given the manager.
        childFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        fragment.setDynamicFieldManager(manager)
    }

    fun onResolveAddressLocation(location: Location, city: City) {
        // A picked address takes over from the point: search then sends the address and leaves out
        // latitude and longitude.
        selectedAddress = city
        searchLocation = location
        // Without a view the search waits for onViewCreated.
        if (results != null) search()
    }

    override fun search() {
        val builder = filterStateBuilder ?: return
        val marketplaceId = Config.getInstance().selectedMarketplace?.getID() ?: 0
        // Any picked address counts as changed; only clearFilters sets it back to null.
        val addressChanged = selectedAddress != null
        val state = builder.createBoldFilterState(marketplaceId, null, selectedAddress, radius, addressChanged, isClosestFirst)
        // A copy, so the keys added below don't change the state's own map.
        val query = HashMap<String, Any>(state.queryParameters)
        val location = searchLocation
        // Coordinates go only when no address was picked. For example, a point at 40.7, -74.0 with
        // defaultRadius 25 adds latitude, longitude and a radius of 25, unless the state already
        // set a radius.
        if (!addressChanged && location != null) {
            query["latitude"] = location.latitude
            query["longitude"] = location.longitude
            state.otherLocalFilters?.get("defaultRadius")?.let { query.putIfAbsent("radius", it) }
        }
        if (searchText.isNotBlank()) {
            // putIfAbsent keeps a keyword set by the filter state over the typed text.
            query.putIfAbsent("keywords", searchText.trim())
        }
        // The pay rate is applied after the search: with 18, a job whose hourlyMaximum is 17.5 is
        // dropped. A value that isn't a Number applies no pay filter.
        val minimumPay = (state.otherLocalFilters?.get("payRate") as? Number)?.toDouble()
        showLoading()
        addTask(Server.getInstance().getBoldJobs(UserAuth.getAuthToken(context), query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoading()
                // Gson leaves results null when the key is absent.
                val jobs = response.results?.jobs
                // When success is false or the jobs are missing, the server's message is shown, or
                // the general one when that message is empty.
                if (response.success && jobs != null) {
                    // Distances are measured from the location read before the call, even if the
                    // place changes while the call runs.
                    loadJobs(jobs.map { it.toSearchItem() }
                        .filter { minimumPay == null || it.hourlyMaximum >= minimumPay }
                        .measuredFrom(location))
                } else {
                    showNoResult()
                    showMessage(response.message.takeUnless { it.isNullOrEmpty() } ?: R.string.general_error_message.toLocalized())
                }
            }, {
                // Network and parsing failures end the same way as an empty result, with the
                // network message.
                hideLoading()
                showNoResult()
                showMessage(R.string.general_network_error_message.toLocalized())
            }))
    }

    override fun clearFilters(isSearchModeClosing: Boolean) {
        selectedAddress = null
        // The field values are cleared before super runs the search again, so that search sees the
        // empty fields.
        filterFields.forEach { filterStateBuilder?.clearField(it.name) }
        super.clearFilters(isSearchModeClosing)
    }

    /**
     * Each field change runs a new search through filterModified of the base class.
     */
    override fun dynamicFieldChanged(field: DynamicField) {
        filterModified(FilterType.DYNAMIC, field)
    }

    /**
     * The full field list isn't used, because the builder already holds every field.
     */
    override fun dynamicFieldChanged(field: DynamicField, dynamicFields: List<DynamicField>) {
        filterModified(FilterType.DYNAMIC, field)
    }

    companion object {
        /**
         * The attributes the Bold filter state reads: radius, keyword and pay rate.
         */
        private val FILTER_ATTRIBUTE_IDS = setOf(54, 1128, 854)
    }
}
