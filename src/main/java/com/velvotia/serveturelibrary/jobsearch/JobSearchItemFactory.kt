/*
 * Declares the single conversion step between picking a search result and opening its details.
 */
package com.velvotia.serveturelibrary.jobsearch

import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem

/**
 * Turns a search result into the item the job details screen is opened with.
 */
interface JobSearchItemFactory {
    fun createFrom(item: JobSearchItem): JobSearchItem
}
