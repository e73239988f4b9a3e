/*
 * Holds the search flow the job search fragments share. onCreateView builds the
 * JobSearchResultsView, onViewCreated finds the point to search around and starts the subclass's
 * search, and the subclass passes the jobs it gets to loadJobs. loadJobs keeps them unfiltered in
 * jobs, and showResults runs them through the text, city and closest filters whenever one of those
 * changes, without a new search; radius, category and other changes run search again. Requests in
 * flight are kept in one CompositeDisposable and dropped when the view is destroyed. results is
 * null while there is no view, so every view call is skipped then.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import com.google.maps.android.clustering.Cluster
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.JsFragmentSearchBinding
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.jobsearch.adapter.SearchAdapter
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobLocation
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory
import com.velvotia.serveturelibrary.jobsearch.model.FilterType
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.screen.JobSearchScreen
import com.velvotia.serveturelibrary.jobsearch.screen.MainSearchScreen
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.util.firstOrDefault
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * What the two job search fragments share: the search around a place (the location the landing
 * screen knows, else the zip code it was given), the map and list of the jobs found, and the
 * filters applied to them. The search itself is the subclass's, which hands its jobs to loadJobs.
 */
abstract class MapJobSearchFragment : BaseJobSearchFragment() {

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var binding: JsFragmentSearchBinding? = null
    /**
     * Null without a view; subclasses check it before they search.
     */
    internal var results: JobSearchResultsView? = null
    /**
     * The landing screen's field, handed over in setEditText; its text narrows the titles shown.
     */
    private var editSearch: AutoCompleteTextView? = null
    /**
     * Cleared rather than disposed, so it still takes new tasks after onDestroyView.
     */
    private val tasks = CompositeDisposable()
    /**
     * Both stay 1 until setDefaultAndMaxRadius, which may come before the view exists;
     * onCreateView applies them then.
     */
    private var defaultRadius = 1
    private var maxRadius = 1

    /**
     * The point searched around; null until one is known, then the search is by place or not
     * narrowed at all.
     */
    protected var searchLocation: Location? = null

    /**
     * The jobs of the last search, before the city, text and closest filters.
     */
    private var jobs: List<JobSearchItem> = emptyList()
    /**
     * The city chosen in the filter panel; it is applied on the device only, never sent.
     */
    private var selectedCity: City? = null
    /**
     * Read by subclasses when they build their request.
     */
    protected var selectedCategory: FilterCategory? = null

    /**
     * The seek bar's value while there is a view, else the default.
     */
    protected val radius: Int
        get() = results?.radius ?: defaultRadius

    protected val isClosestFirst: Boolean
        get() = results?.isClosestFirst == true

    /**
     * The ALL_JOBS text counts as no text: "All Jobs" gives "", while "nurse" is kept.
     */
    protected val searchText: String
        get() = editSearch?.text?.toString()?.takeIf { it != ALL_JOBS } ?: ""

    /**
     * Runs the search with the current place and filters.
     */
    abstract fun search()

    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Typing narrows the list on the device, with no new search.
        override fun afterTextChanged(s: Editable?) {
            if (results != null) showResults()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = JsFragmentSearchBinding.inflate(inflater, container, false)
        this.binding = binding
        results = JobSearchResultsView(this, binding, inflater).also {
            // Applies a radius that was set before the view existed.
            it.setRadius(defaultRadius, maxRadius)
            it.onCreate(savedInstanceState)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A point set earlier, through setDefaultLocation or a picked place, is kept; otherwise
        // the landing screen's current location is used.
        if (searchLocation == null) {
            searchLocation = (activity as? MainSearchScreen)?.getMyCurrentLocation()
        }
        // The argument's zip when it is positive, else the base class's zipCode; a missing
        // argument reads as 0 and falls back.
        val zip = arguments?.getInt("zipcode")?.takeIf { it > 0 } ?: zipCode
        // Geocoding happens only when no point is known; otherwise the search starts at once, even
        // with neither a point nor a zip.
        if (searchLocation == null && zip > 0) {
            geocodeZipCode(zip)
        } else {
            search()
        }
    }

    /**
     * Searches around the zip code's place; when the geocoder knows none, the search isn't
     * narrowed by place.
     */
    private fun geocodeZipCode(zip: Int) {
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        addTask(Maybe.fromCallable<Location> {
            // Zero-padded to five digits, so zip 2134 is looked up as "02134"; Locale.US keeps the
            // digits ASCII.
            geocoder.getFromLocationName(String.format(Locale.US, "%05d", zip), 1).firstOrDefault()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                searchLocation = location
                // The error and completion handlers after this one also search, leaving
                // searchLocation as it was.
                search()
            }, { search() }, { search() }))
    }

    protected fun addTask(task: Disposable) {
        tasks.add(task)
    }

    override fun onResume() {
        super.onResume()
        results?.onResume()
    }

    override fun onPause() {
        // The map pauses before the fragment, the reverse of the order in onResume.
        results?.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        results?.onLowMemory()
    }

    override fun onDestroyView() {
        // Drops pending requests so their callbacks never reach a view that is gone.
        tasks.clear()
        results?.onDestroy()
        // With results null, view updates and subclass searches do nothing until a new view is
        // made.
        results = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The watcher can outlive the view, so it is removed only here and in setEditText.
        editSearch?.removeTextChangedListener(searchTextWatcher)
        super.onDestroy()
    }

    override fun setDefaultLocation(location: Location) {
        // It doesn't search by itself; the next search, or onViewCreated, uses it.
        searchLocation = location
    }

    override fun setDefaultAndMaxRadius(radius: Int, radiusMax: Int) {
        defaultRadius = radius
        maxRadius = radiusMax
        results?.setRadius(radius, radiusMax)
    }

    override fun stopTasks() {
        // Running searches are dropped without a result, so loading is hidden here because their
        // callbacks won't run.
        tasks.clear()
        hideLoading()
    }

    override fun openFilter() {
        filterOpened = true
        results?.setFilterOpened(true)
    }

    override fun hideFilter() {
        // The lists are closed too, so the panel reopens with them collapsed.
        hideCountryList()
        hideCategoryList()
        filterOpened = false
        results?.setFilterOpened(false)
    }

    override fun hideCountryList() {
        cityListOpened = false
        results?.setCityListOpened(false)
    }

    override fun hideCategoryList() {
        categoryListOpened = false
        results?.setCategoryListOpened(false)
    }

    /**
     * The landing screen's search field: typing narrows the list to matching titles, and the
     * search key keeps the text among the session's searches.
     */
    override fun setEditText(editSearch: AutoCompleteTextView) {
        // Detaches from any earlier field, so only one field drives the list.
        this.editSearch?.removeTextChangedListener(searchTextWatcher)
        this.editSearch = editSearch
        editSearch.addTextChangedListener(searchTextWatcher)
        editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                (activity as? JobSearchScreen)?.saveSearch()
                (activity as? MainSearchScreen)?.hideKeyBoard()
            }
            // Returning false lets the field's own action run as well.
            false
        }
    }

    /**
     * Back to the default radius, no city, no category and no sorting; a new search follows
     * unless search mode is closing.
     */
    override fun clearFilters(isSearchModeClosing: Boolean) {
        selectedCity = null
        selectedCategory = null
        results?.setRadius(defaultRadius, maxRadius)
        results?.setClosestFirst(false)
        // When search mode is closing, the filters are reset without a search.
        if (!isSearchModeClosing && results != null) {
            search()
        }
    }

    override fun clearSearchText() {
        editSearch?.setText("")
    }

    override fun filterModified(type: FilterType, dynamicFilter: DynamicField?) {
        // City and closest only refilter the jobs already loaded; every other type, including
        // radius, category and dynamic fields, searches again.
        when (type) {
            FilterType.CITY, FilterType.CLOSEST -> showResults()
            else -> search()
        }
    }

    /**
     * Handles a chip click by resetting that chip's filter and then updating as if it had changed;
     * the radius chip goes back to the default radius and searches.
     */
    private fun clearFilter(type: FilterType) {
        when (type) {
            FilterType.CITY -> selectedCity = null
            FilterType.CATEGORY -> selectedCategory = null
            FilterType.RADIUS -> results?.setRadius(defaultRadius, maxRadius)
            FilterType.CLOSEST -> results?.setClosestFirst(false)
            else -> {}
        }
        filterModified(type)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.container_filter -> openFilter()
            R.id.tv_close -> hideFilter()
            R.id.tv_clear, R.id.btn_clear_search -> clearFilters()
            R.id.container_city -> {
                // Each click toggles the list open or shut.
                cityListOpened = !cityListOpened
                results?.setCityListOpened(cityListOpened)
            }
            R.id.container_category -> {
                categoryListOpened = !categoryListOpened
                results?.setCategoryListOpened(categoryListOpened)
            }
            // Moves to the searched point, else to the device's current one; with neither, nothing
            // happens.
            R.id.btn_my_location -> (searchLocation ?: (activity as? MainSearchScreen)?.getMyCurrentLocation())?.let { results?.moveTo(it) }
            // Restores the filtered list after a marker click narrowed it.
            R.id.btn_all_pois -> showResults()
        }
    }

    override fun onListItemInteractionListener(item: JobSearchItem) {
        (activity as? MainSearchScreen)?.startJobSearchDetailsActivity(item)
    }

    override fun startApplyProcess() {
        (activity as? SearchAdapter.OnListItemInteractionListener)?.startApplyProcess()
    }

    /**
     * Choosing the chosen city again drops the city filter.
     */
    override fun onListItemInteractionListener(item: City) {
        selectedCity = if (item == selectedCity) null else item
        hideCountryList()
        filterModified(FilterType.CITY)
    }

    override fun onListItemInteractionListener(item: FilterCategory) {
        // Choosing a category always sets it; only its chip or clearFilters clears it.
        selectedCategory = item
        hideCategoryList()
        filterModified(FilterType.CATEGORY)
    }

    /**
     * A marker's jobs replace the list until "all jobs" is pressed or the filters change.
     */
    override fun onClusterItemClick(item: ExternalJobLocation): Boolean {
        // The map keeps every marker; only the list and its header change.
        filterList(item.jobs, true)
        return true
    }

    override fun onClusterClick(cluster: Cluster<ExternalJobLocation>): Boolean {
        // Returning true stops the default marker handling from also running.
        results?.zoomTo(cluster)
        return true
    }

    override fun loadJobs(externalJobs: List<JobSearchItem>?) {
        jobs = externalJobs ?: emptyList()
        // If Austin was chosen and a new search has no jobs in Austin, the city is dropped, so a
        // stale filter doesn't leave the list empty.
        if (selectedCity != null && jobs.citiesOf().none { it == selectedCity }) {
            selectedCity = null
        }
        showResults()
    }

    /**
     * The jobs of the last search through the text, city and closest filters, on the list and the
     * map.
     */
    protected fun showResults() {
        val shown = jobs.filteredBy(searchText, selectedCity, isClosestFirst)
        filterList(shown, false)
        loadJobsLocation(shown.locationsOf())
        // Cities come from all the jobs, not only the shown ones, so the other choices stay while
        // a city is selected.
        loadCities(jobs.citiesOf())
        // Chips for the city, the category and a radius other than the default; closest first and
        // the typed text get none.
        val modifiers = listOfNotNull(
            selectedCity?.let { it.name to FilterType.CITY },
            selectedCategory?.name?.let { it to FilterType.CATEGORY },
            if (radius != defaultRadius) R.string.js_custom_filter_radius_value.toLocalized(radius.toString()) to FilterType.RADIUS else null
        )
        results?.showModifiers(modifiers) { clearFilter(it) }
    }

    override fun filterList(filteredExternalJobs: List<JobSearchItem>, markerClicked: Boolean) {
        // Miles are shown only when there is a point, since without one the search wasn't narrowed
        // by radius.
        results?.showJobs(filteredExternalJobs, searchLocation?.let { radius })
    }

    override fun loadJobsLocation(totalLocationList: List<ExternalJobLocation>) {
        results?.showLocations(totalLocationList)
    }

    override fun loadCities(cities: List<City>?) {
        results?.setCities(cities ?: emptyList(), selectedCity)
    }

    override fun loadCategories(categories: List<FilterCategory>?) {
        results?.setCategories(categories ?: emptyList())
    }

    override fun showNoResult() {
        // Empties the list, markers and chips along the same path as a result, and drops the
        // selected city, since no job is in it.
        loadJobs(emptyList())
    }

    override fun showLoading() {
        (activity as? JobSearchScreen)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? JobSearchScreen)?.hideLoading()
    }

    override fun showMessage(message: String) {
        (activity as? JobSearchScreen)?.showMessage(message)
    }

    override fun setApplyButtonUrl(applyUrl: String?, applyExternalBrowser: Boolean) {
        (activity as? JobSearchScreen)?.setApplyButtonUrl(applyUrl, applyExternalBrowser)
    }

    override fun setupDynamicFilters(dynamicList: List<DynamicField>?) {
        (activity as? JobSearchScreen)?.setupDynamicFilters(dynamicList)
    }

    companion object {
        /**
         * The hint LandingActivity puts in (and sometimes as text into) the search field; it
         * searches for nothing.
         */
        private const val ALL_JOBS = "All Jobs"
    }
}
