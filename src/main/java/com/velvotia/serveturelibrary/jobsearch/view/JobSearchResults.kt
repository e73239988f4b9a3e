/*
 * List helpers that MapJobSearchFragment applies to the jobs of a search: narrowing by text, city
 * and order, the city choices, the map markers, and distances from the search point. All of them
 * except measuredFrom return new lists; measuredFrom changes the items in place and returns the
 * same list.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobLocation
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.model.City

/**
 * The metres in an international mile, used to turn Location's metre distances into miles.
 */
private const val METERS_PER_MILE = 1609.344

/**
 * The jobs whose title holds text (any case), in city when one is chosen, nearest first when
 * closest is set (jobs without a distance last).
 */
internal fun List<JobSearchItem>.filteredBy(text: String?, city: City?, closest: Boolean): List<JobSearchItem> {
    val filtered = filter { item ->
        (text.isNullOrBlank() || item.jobTitle?.contains(text.trim(), ignoreCase = true) == true) &&
                (city == null || (item.municipality.equals(city.name, ignoreCase = true) && item.region.equals(city.region, ignoreCase = true)))
    }
    // A job without a distance sorts as Int.MAX_VALUE; sortedBy is stable, so jobs at equal
    // distances keep the server's order.
    return if (closest) filtered.sortedBy { it.distance ?: Int.MAX_VALUE } else filtered
}

/**
 * The distinct cities the jobs are in, by name.
 */
internal fun List<JobSearchItem>.citiesOf(): List<City> {
    // The key compares name and region ignoring case, so "Austin, TX" and "austin, tx" count as
    // one city, and the first spelling is kept.
    return mapNotNull { item -> item.municipality?.let { City(it, item.region, null) } }
        .distinctBy { "${it.name.lowercase()}|${it.region?.lowercase()}" }
        .sortedBy { it.name }
}

/**
 * One map marker per place, holding every job found there; jobs without coordinates have none.
 */
internal fun List<JobSearchItem>.locationsOf(): List<ExternalJobLocation> {
    // Jobs at exactly the same coordinates share one marker.
    return filter { it.latLong != null }
        .groupBy { it.latLong!! }
        .map { (latLng, jobs) -> ExternalJobLocation(latLng, jobs) }
}

/**
 * Sets each job's distance in whole miles from center; without a center the distances are left
 * as they are.
 */
internal fun List<JobSearchItem>.measuredFrom(center: Location?): List<JobSearchItem> {
    if (center == null) return this
    forEach { item ->
        item.latLong?.let { latLng ->
            val result = FloatArray(1)
            Location.distanceBetween(center.latitude, center.longitude, latLng.latitude, latLng.longitude, result)
            // For example, 16093 metres is 9.9997 miles, which rounds to 10.
            item.distance = Math.round(result[0] / METERS_PER_MILE).toInt()
        }
    }
    return this
}
