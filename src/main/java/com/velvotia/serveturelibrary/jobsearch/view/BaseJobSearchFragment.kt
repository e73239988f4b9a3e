/*
 * Abstract base for the job search fragment: it ties the screen contract, map cluster clicks, view
 * clicks and the search, city and category list callbacks to one fragment type. It holds the
 * shared zip code and the open state of the filter and lists. It leaves location defaults, radius
 * limits, filter opening and clearing, and task stopping to subclasses.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.fragment.app.Fragment

import com.google.maps.android.clustering.ClusterManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.jobsearch.adapter.CategoryAdapter
import com.velvotia.serveturelibrary.jobsearch.adapter.CityAdapter
import com.velvotia.serveturelibrary.jobsearch.adapter.SearchAdapter
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobLocation
import com.velvotia.serveturelibrary.jobsearch.model.FilterType
import com.velvotia.serveturelibrary.jobsearch.screen.JobSearchScreen

abstract class BaseJobSearchFragment : Fragment(), JobSearchScreen, ClusterManager.OnClusterItemClickListener<ExternalJobLocation>,
        ClusterManager.OnClusterClickListener<ExternalJobLocation>, View.OnClickListener, SearchAdapter.OnListItemInteractionListener, CityAdapter.OnListItemInteractionListener,
        CategoryAdapter.OnListItemInteractionListener {

    /**
     * Zero until a zip code is supplied.
     */
    var zipCode: Int = 0
    var filterOpened: Boolean = false
    /**
     * Open, so a subclass can override the accessors, for example to update views when the list is
     * shown or hidden.
     */
    open var categoryListOpened: Boolean = false
    open var cityListOpened: Boolean = false

    abstract fun setDefaultLocation(location: Location)
    abstract fun setDefaultAndMaxRadius(radius: Int, radiusMax: Int)
    abstract fun stopTasks()
    abstract fun openFilter()
    abstract fun hideFilter()
    abstract fun hideCountryList()
    abstract fun hideCategoryList()
    abstract fun setEditText(editSearch: AutoCompleteTextView)
    /**
     * Callers that omit the argument pass false. Overrides inherit this default and cannot declare
     * their own.
     */
    abstract fun clearFilters(isSearchModeClosing: Boolean = false)
    /**
     * A no-op by default, so only subclasses with a search field need to override it.
     */
    open fun clearSearchText() {}
    /**
     * `dynamicFilter` defaults to null for filter types that have no dynamic field.
     */
    abstract fun filterModified(type: FilterType, dynamicFilter: DynamicField? = null)


}
