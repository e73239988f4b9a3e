/*
 * Chooses, by the item's runtime type, how a search result is prepared before the details screen
 * receives it.
 */
package com.velvotia.serveturelibrary.jobsearch

import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSExternalJob
import com.velvotia.serveturelibrary.util.ModelUtil

/**
 * A backend's job travels to the details screen as a BaseJobSearchItem parcel, which keeps only
 * the base fields; so the values its own getters give are written into those fields first. Items
 * that are not parceled (Bold's) are passed on as they are.
 */
class JobSearchItemFactoryImpl : JobSearchItemFactory {

    override fun createFrom(item: JobSearchItem): JobSearchItem {
        // RGSExternalJob extends BaseJobSearchItem, so its branch must come first; if the two were
        // swapped, every RGS job would take the generic copy instead.
        return when (item) {
            is RGSExternalJob -> ModelUtil.createRGSBaseJobSearchItem(item)
            is BaseJobSearchItem -> ModelUtil.createBaseJobSearchItem(item)
            else -> item
        }
    }
}
