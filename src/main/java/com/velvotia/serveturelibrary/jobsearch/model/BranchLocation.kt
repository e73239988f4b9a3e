/*
 * Adapts a branch for marker clustering. The position is fixed when the marker is built, while
 * title and snippet are read from the branch on each call, so either may be null.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch

/**
 * A branch as a map marker.
 */
class BranchLocation(private val latLng: LatLng, val branch: RGSBranch) : ClusterItem {

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = branch.name

    override fun getSnippet(): String? = branch.location?.getLocationString()
}
