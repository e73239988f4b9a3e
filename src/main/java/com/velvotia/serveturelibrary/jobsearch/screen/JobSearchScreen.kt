/*
 * Declares the callbacks through which job search logic pushes loading states, job lists, map
 * locations, filters and navigation to a view. Nearly every method has an empty default body, so
 * an implementer overrides only the callbacks it reacts to, and calls to the rest do nothing. Only
 * setApplyButtonUrl and setupDynamicFilters lack a body, so every implementer must supply those
 * two.
 */
package com.velvotia.serveturelibrary.jobsearch.screen

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobLocation
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.StratusLocation

interface JobSearchScreen {
    fun hideLoading() {}
    fun showLoading() {}
    fun showBottomSheetLoading() {}
    fun loadJobs(externalJobs: List<JobSearchItem>?) {}
    fun loadJobsLocation(totalLocationList: List<ExternalJobLocation>) {}
    fun filterList(filteredExternalJobs: List<JobSearchItem>, markerClicked: Boolean) {}
    fun loadDoses(externalJobs: List<JobSearchItem>, stillLoad: Boolean) {}
    fun changeListByClosest(changedListByClosest: List<JobSearchItem>) {}
    fun setCurrentState(state: String?) {}
    fun showNoResult() {}
    fun setApplyButtonUrl(applyUrl: String?, applyExternalBrowser:Boolean)
    fun hideSearchBar() {}
    fun loadCategories(categories: List<FilterCategory>?) {}
    /**
     * existingTalent defaults to false, so Kotlin callers may leave it out.
     */
    fun startProviderMainActivity(
        status: Int,
        isStaffWorker: Boolean,
        isFirstLogin: Boolean,
        existingTalent: Boolean = false
    ) {
    }

    fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {}
    fun deleteClusters() {}
    /**
     * size is nullable and defaults to null, so callers can show the geocoding loading state
     * without giving a count.
     */
    fun showGeocodingLoading(size: Int? = null) {}
    fun loadCities(cities: List<City>?) {}
    fun setupDynamicFilters(dynamicList: List<DynamicField>?)
    fun setAutoCompleteItems(items: List<String>) {}
    fun setFooterItem(isFooterNeeded: Boolean) {}
    fun clearFiltersForUserInteraction() {}
    fun showIntercomButton() {}
    fun saveSearch() {}
    fun showMessage(message: String) {}
    fun containsPrice() {}
    fun containsRecruitId() {}
}
