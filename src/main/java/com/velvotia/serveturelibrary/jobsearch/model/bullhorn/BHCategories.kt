/*
 * Starts as an empty list, so a missing data key yields an empty list rather than null.
 */
package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory

/**
 * Bullhorn's to-many wrapper around a job order's categories.
 */
class BHCategories {
    @SerializedName("data")
    var data: ArrayList<FilterCategory> = arrayListOf()
}
