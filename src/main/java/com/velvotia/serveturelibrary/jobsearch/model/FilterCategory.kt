/*
 * Only the name is read, and it is null when the key is missing.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.gson.annotations.SerializedName

/**
 * A job category a search can be narrowed to, as a backend lists it.
 */
class FilterCategory {
    @SerializedName("name")
    var name: String? = null
}
