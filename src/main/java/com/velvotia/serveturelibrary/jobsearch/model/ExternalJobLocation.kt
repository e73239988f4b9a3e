/*
 * Groups the jobs sharing a place under one marker. The title is the first job's, null for an
 * empty list, and no snippet is shown.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One map marker of a job search: a place and the jobs found there.
 */
class ExternalJobLocation(private val latLng: LatLng, val jobs: List<JobSearchItem>) : ClusterItem {

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = jobs.firstOrNull()?.jobTitle

    override fun getSnippet(): String? = null
}
