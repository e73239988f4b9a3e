/*
 * Tells which single filter a change or a clear applies to.
 */
package com.velvotia.serveturelibrary.jobsearch.model

/**
 * The filter of a job search that the user changed or cleared.
 */
enum class FilterType {
    RADIUS, CITY, CATEGORY, CLOSEST, REMOTE, PAY, JOB_ID, DYNAMIC
}
