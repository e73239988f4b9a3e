/*
 * Runs the partner search. onViewCreated stores the partner's settings in DynamicJSServer and
 * builds the category choices from the partner's filters, then the base class starts the search.
 * search sends the point, radius, picked place and chosen category, and turns the partner's orders
 * into job items for loadJobs. createCategories has to run before search, because it sets the
 * filter name that the category is sent under.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSExternalJob
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSFilter
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSServer
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.ConfigWrapper
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The job search through the dynamic JS partner that app_settings.job_search_mobile_partner_id
 * names: the jobs within the radius of the place searched, narrowed by the partner's category
 * filter when the marketplace's attributes give it choices.
 */
class JobSearchFragment : MapJobSearchFragment() {

    /**
     * The place picked through Places; the search then centres on it.
     */
    private var selectedPlace: City? = null

    /**
     * The partner's filter the categories belong to (its output_name).
     */
    private var categoryFilterName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = Config.getInstance()
        // The app settings name the partner; they come with the default marketplace's data.
        if (config.defaultInitialDataResponse != null) {
            // The selected marketplace's data is used when there is one; the partner id is looked
            // up in it.
            val initialData = config.selectedMarketplaceInitialDataResponse ?: config.defaultInitialDataResponse
            // Without a partner id nothing is stored, and DynamicJSServer keeps whatever settings
            // it already had.
            ConfigWrapper(config).getJsMobilePartnerId()?.toInt()?.let { partnerId ->
                DynamicJSServer.initialize(initialData.getPartnerInfoForMobilePartnerID(partnerId))
            }
        }
        // This runs before super, which may search, so categoryFilterName is already set.
        loadCategories(createCategories())
        super.onViewCreated(view, savedInstanceState)
    }

    fun setSelectedPlace(city: City, location: Location) {
        // The place comes with its location, so createGetJobsRequest sends coordinates and radius,
        // and the city's name goes unused.
        selectedPlace = city
        searchLocation = location
        if (results != null) search()
    }

    override fun search() {
        val filters = HashMap<String, Any?>()
        val category = selectedCategory
        val filterName = categoryFilterName
        if (category != null && filterName != null) {
            // The key is the filter's output name after a slash: a filter named category with the
            // choice Nursing sends {"/category": "Nursing"}.
            filters["/$filterName"] = category.name
        }
        val request = DynamicJSServer.createGetJobsRequest(searchLocation, radius, selectedPlace, filters)
        // The point at send time; distances are measured from it even if the place changes in the
        // meantime.
        val center = searchLocation
        showLoading()
        addTask(DynamicJSServer.getJobs(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoading()
                // Gson leaves orders null when the key is absent.
                val orders: List<DynamicJSExternalJob>? = response.body()?.orders
                // Because the response is wrapped, HTTP errors land here, not in the error
                // callback; any non-2xx status or a body without orders shows the general error.
                if (response.isSuccessful && orders != null) {
                    loadJobs(orders.map { ModelUtil.createBaseJobSearchItem(it) }.measuredFrom(center))
                } else {
                    showNoResult()
                    showMessage(R.string.general_error_message.toLocalized())
                }
            }, {
                // Only network or conversion failures reach this handler.
                hideLoading()
                showNoResult()
                showMessage(R.string.general_network_error_message.toLocalized())
            }))
    }

    /**
     * The choices of the marketplace attribute that the first such partner filter names.
     */
    private fun createCategories(): List<FilterCategory> {
        val gson = Gson()
        // Each stored filter goes through Gson's tree and back into a DynamicJSFilter; items that
        // don't convert are skipped.
        val filters = ConfigInfo.dynamicJSFilters?.mapNotNull { item ->
            runCatching { gson.fromJson(gson.toJsonTree(item), DynamicJSFilter::class.java) }.getOrNull()
        } ?: return emptyList()
        val attributes = Config.getInstance().selectedMarketplaceInitialAttributesResponse?.attribList ?: return emptyList()
        // The first filter whose attribute_id names a marketplace attribute with a choice list
        // wins. With filters for attributes 12 and 30, where only 30 has choices, the choices of
        // 30 are used.
        for (filter in filters) {
            val attributeId = filter.attribute_id?.toInt() ?: continue
            val choices = attributes.find { it.attributeId == attributeId }?.choiceList ?: continue
            // Set only on a match; otherwise it keeps any earlier value.
            categoryFilterName = filter.output_name
            return choices.map { choice -> FilterCategory().apply { name = choice.name } }
        }
        return emptyList()
    }
}
