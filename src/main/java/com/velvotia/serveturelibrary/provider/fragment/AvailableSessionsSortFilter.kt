/*
 * Pure helper for the available list: it drops shifts whose first skill choice is not selected,
 * then sorts the rest by distance from the origin. Distances come from LocationUtil.
 */
package com.velvotia.serveturelibrary.provider.fragment

import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.model.AvailableListItem
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.util.LocationUtil

/**
 * The available list as the worker set it up: only shifts whose skill is one of the selected
 * skills (shifts without a skill always stay), nearest to origin first. Shifts without a position
 * come last; without an origin the server's order is kept.
 */
fun sortAndFilterAvailable(items: List<AvailableListItem>, selectedSkills: List<ListChoice>, origin: LatLng?): List<AvailableListItem> {
    // An empty selection keeps only the shifts that have no skill.
    val selectedIds = selectedSkills.map { it.id }.toSet()
    val kept = items.filter { item -> skillOf(item)?.let { it.id in selectedIds } ?: true }
    if (origin == null) return kept
    // sortedBy is stable, so equal distances and all shifts without a position keep their incoming
    // order, and Int.MAX_VALUE puts the unpositioned ones last. Distances of 500, none and 200
    // come out as 200, 500, none.
    return kept.sortedBy { item ->
        item.position?.let {
            LocationUtil.distanceBetweenLocationsInMeters(origin.latitude, origin.longitude, it.latitude, it.longitude)
        } ?: Int.MAX_VALUE
    }
}

/**
 * The first value of the shift's skill attribute, matched to the selected skills by choice id.
 */
private fun skillOf(item: AvailableListItem): ListChoice? =
    item.request?.actionAttributes?.skillAttribute?.valueList?.firstOrNull()
