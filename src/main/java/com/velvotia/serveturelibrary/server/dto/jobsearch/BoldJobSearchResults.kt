package com.velvotia.serveturelibrary.server.dto.jobsearch

import com.google.gson.annotations.SerializedName

/**
 * Holds all the search results and total number of jobs returned.
 *
 * @param jobs The jobs returned (array maybe empty).
 * @param totalJobs The total count of jobs returned.
 */
data class BoldJobSearchResults(
    @SerializedName("totalJobs")
    val totalJobs: Int,
    val jobs: List<BoldJobDTO>
)
