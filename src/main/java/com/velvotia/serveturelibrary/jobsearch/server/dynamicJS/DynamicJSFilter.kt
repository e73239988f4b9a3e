/*
 * Describes one filter: name and type default to empty strings, and the other three fields may be
 * null.
 */
package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

data class DynamicJSFilter(
        var output_name: String = "",
        var type: String = "",
        var attribute_id: Double? = null,
        var output_type: String? = null,
        var default_count: Double? = null
)
