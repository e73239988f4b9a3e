/*
 * Owns the view side of the search screen for MapJobSearchFragment, which creates it in
 * onCreateView and drops it in onDestroyView. The constructor wires the list, city and category
 * adapters and sends every click to the fragment. The fragment then pushes results back through
 * showJobs, showLocations, setCities, setCategories and showModifiers. The map arrives later:
 * onCreate asks for it, and until onMapReady the markers are only kept in locations, then shown
 * once the map is ready. The fragment has to forward the map's lifecycle calls to it.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.JsCustomBottomSheetBinding
import com.velvotia.serveturelibrary.databinding.JsCustomFilterModifierBinding
import com.velvotia.serveturelibrary.databinding.JsFragmentSearchBinding
import com.velvotia.serveturelibrary.jobsearch.adapter.CategoryAdapter
import com.velvotia.serveturelibrary.jobsearch.adapter.CityAdapter
import com.velvotia.serveturelibrary.jobsearch.adapter.SearchAdapter
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobLocation
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory
import com.velvotia.serveturelibrary.jobsearch.model.FilterType
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.util.toLocalized

/**
 * The views both job search fragments show: the map with a marker per place that has jobs, the
 * list of jobs under it with the count found, the chips of the active filters, and the filter
 * panel (radius, city, category, closest first). Clicks go to the fragment, which owns the search.
 */
internal class JobSearchResultsView(
    private val fragment: BaseJobSearchFragment,
    val binding: JsFragmentSearchBinding,
    inflater: LayoutInflater
) : OnMapReadyCallback {

    /**
     * Inflated into containerBottom and attached at once, so it is part of the binding's view tree
     * from the start.
     */
    val sheet: JsCustomBottomSheetBinding = JsCustomBottomSheetBinding.inflate(inflater, binding.containerBottom, true)
    private val searchAdapter = SearchAdapter(fragment, false)
    private val cityAdapter = CityAdapter(fragment)
    private val categoryAdapter = CategoryAdapter(fragment)
    /**
     * Null until onMapReady; camera moves before then do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Made in onMapReady; until then showLocations only stores the locations.
     */
    private var clusterManager: ClusterManager<ExternalJobLocation>? = null
    /**
     * The last locations shown, kept so that onMapReady and showAllMarkers can use them.
     */
    private var locations: List<ExternalJobLocation> = emptyList()

    /**
     * The radius the seek bar shows, in miles; never below 1.
     */
    var radius: Int = 1
        private set

    /**
     * The city and category lists start hidden; the fragment opens them through setCityListOpened
     * and setCategoryListOpened.
     */
    init {
        val context = binding.root.context
        sheet.list.layoutManager = LinearLayoutManager(context)
        sheet.list.adapter = searchAdapter
        with(binding.popupFilter) {
            listCountry.layoutManager = LinearLayoutManager(context)
            listCountry.adapter = cityAdapter
            listCountry.visibility = View.GONE
            listCategory.layoutManager = LinearLayoutManager(context)
            listCategory.adapter = categoryAdapter
            listCategory.visibility = View.GONE
            // The category row stays hidden until setCategories gets a non-empty list.
            containerCategory.visibility = View.GONE
            // Filters the partner searches don't take are not offered.
            containerSearchAddress.visibility = View.GONE
            containerOnlyQualified.visibility = View.GONE
            containerRemote.visibility = View.GONE
            containerPay.visibility = View.GONE
            containerJobId.visibility = View.GONE
            containerRecruitId.visibility = View.GONE
            // The fragment is the click listener and tells these views apart by id in its onClick.
            listOf(tvClose, tvClear, containerCity, containerCategory).forEach { it.setOnClickListener(fragment) }
            // Any change of the switch reorders the jobs shown, without a new search.
            switchClosest.setOnCheckedChangeListener { _, _ -> fragment.filterModified(FilterType.CLOSEST) }
            seekBarRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // A progress of 0 is shown and used as 1 mile.
                    radius = progress.coerceAtLeast(1)
                    tvRadius.text = R.string.js_custom_filter_radius_value.toLocalized(radius.toString())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                // The search runs when the finger lifts, not at every step of a drag.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    fragment.filterModified(FilterType.RADIUS)
                }
            })
        }
        listOf(sheet.containerFilterHeader.containerFilter, sheet.btnClearSearch, binding.btnMyLocation, binding.btnAllPois)
            .forEach { it.setOnClickListener(fragment) }
    }

    /**
     * The max is set before the progress so that the progress isn't clamped to the old max; with
     * an old max of 1, setRadius(25, 100) would otherwise show 1. setRadius(0, 50) shows and uses
     * 1.
     */
    fun setRadius(radius: Int, radiusMax: Int) {
        binding.popupFilter.seekBarRadius.max = radiusMax
        binding.popupFilter.seekBarRadius.progress = radius
        this.radius = radius.coerceAtLeast(1)
        binding.popupFilter.tvRadius.text = R.string.js_custom_filter_radius_value.toLocalized(this.radius.toString())
    }

    /**
     * Read from the switch itself, so the switch holds the only copy of this state.
     */
    val isClosestFirst: Boolean
        get() = binding.popupFilter.switchClosest.isChecked

    fun setClosestFirst(closest: Boolean) {
        binding.popupFilter.switchClosest.isChecked = closest
    }

    fun onCreate(savedInstanceState: Bundle?) {
        binding.map.onCreate(savedInstanceState)
        // onMapReady runs later, once the map is loaded.
        binding.map.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isMapToolbarEnabled = false
        // The cluster manager receives camera-idle and marker clicks, so it reclusters as the zoom
        // changes and passes cluster clicks to the fragment.
        clusterManager = ClusterManager<ExternalJobLocation>(binding.root.context, map).also {
            it.setOnClusterClickListener(fragment)
            it.setOnClusterItemClickListener(fragment)
            map.setOnCameraIdleListener(it)
            map.setOnMarkerClickListener(it)
        }
        // Shows the locations that arrived before the map did.
        showLocations(locations)
    }

    /**
     * Shows jobs in the list and the count and radius in the header; an empty list shows the "no
     * jobs" text instead.
     */
    fun showJobs(jobs: List<JobSearchItem>, radius: Int?) {
        // The adapter gets a new list every call, even when the caller passes the same one.
        searchAdapter.submitList(jobs.toList())
        sheet.tvNoResult.visibility = if (jobs.isEmpty()) View.VISIBLE else View.GONE
        sheet.containerFilterHeader.tvJobFound.text = R.string.js_fragment_search_jobs_found.toLocalized(jobs.size.toString())
        // A null radius, as when no point is known, blanks the miles text.
        sheet.containerFilterHeader.tvMiles.text = radius?.let { R.string.js_fragment_search_within_miles.toLocalized(it.toString()) } ?: ""
    }

    fun showLocations(locations: List<ExternalJobLocation>) {
        this.locations = locations
        clusterManager?.let {
            // All markers are replaced, then reclustered, and the camera fits them.
            it.clearItems()
            it.addItems(locations)
            it.cluster()
            showAllMarkers()
        }
    }

    fun showAllMarkers() {
        val map = googleMap ?: return
        // An empty list leaves the camera where it is, since bounds can't be built from no points.
        if (locations.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        locations.forEach { bounds.include(it.position) }
        // 100 pixels of padding around the fitted markers.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }

    fun zoomTo(cluster: Cluster<ExternalJobLocation>) {
        val map = googleMap ?: return
        val bounds = LatLngBounds.Builder()
        cluster.items.forEach { bounds.include(it.position) }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
    }

    fun moveTo(location: Location) {
        // Always zoom 10, whatever the radius.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 10f))
    }

    fun setCities(cities: List<City>, selected: City?) {
        cityAdapter.setList(cities)
        cityAdapter.setSelectedCity(selected)
    }

    fun setCategories(categories: List<FilterCategory>) {
        categoryAdapter.setList(categories)
        binding.popupFilter.containerCategory.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * One chip per active filter; clicking a chip hands its type to onClear.
     */
    fun showModifiers(modifiers: List<Pair<String, FilterType>>, onClear: (FilterType) -> Unit) {
        // Rebuilt from scratch on every call, so the chips never pile up.
        sheet.listModifier.removeAllViews()
        modifiers.forEach { (text, type) ->
            val chip = JsCustomFilterModifierBinding.inflate(LayoutInflater.from(binding.root.context), sheet.listModifier, true)
            chip.tvModifier.text = text
            chip.root.setOnClickListener { onClear(type) }
        }
        // The chip row is hidden when there are no chips.
        sheet.containerSearchModifiers.visibility = if (modifiers.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setFilterOpened(opened: Boolean) {
        binding.popupFilter.root.visibility = if (opened) View.VISIBLE else View.GONE
    }

    fun setCityListOpened(opened: Boolean) {
        binding.popupFilter.listCountry.visibility = if (opened) View.VISIBLE else View.GONE
    }

    fun setCategoryListOpened(opened: Boolean) {
        binding.popupFilter.listCategory.visibility = if (opened) View.VISIBLE else View.GONE
    }

    /**
     * Each lifecycle call is passed on to the MapView, which needs them from its host.
     */
    fun onResume() = binding.map.onResume()

    fun onPause() = binding.map.onPause()

    fun onLowMemory() = binding.map.onLowMemory()

    fun onDestroy() = binding.map.onDestroy()
}
