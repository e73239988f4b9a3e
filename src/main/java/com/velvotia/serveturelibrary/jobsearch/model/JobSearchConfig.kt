/*
 * Holds one search filter rule; each check compares search_value exactly and case-sensitively
 * against a fixed marker string.
 */
package com.velvotia.serveturelibrary.jobsearch.model

data class JobSearchConfig(
    val attribute: String,
    val search_field: String,
    val search_value: String,
    val map_action: String
) {
    /**
     * Returns false for any other value, including the marker in different letter case.
     */
    fun isLookUp(): Boolean {
        return search_value == LOOKUP
    }

    fun isExtCode(): Boolean {
        return search_value == EXT_CODE
    }

    companion object {
        private const val LOOKUP = "lookup"
        private const val EXT_CODE = "ext_code"
    }
}
