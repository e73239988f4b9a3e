/*
 * Holds job search filters as query parameters, remote and closest flags.
 */
package com.velvotia.serveturelibrary.jobsearch

data class FilterState(
    val queryParameters: Map<String, Any>,
    val showRemote: Boolean,
    val closest: Boolean,
    val otherLocalFilters: Map<String, Any>? = null
)
