/*
 * Wraps the filter rules; the list itself may be null.
 */
package com.velvotia.serveturelibrary.jobsearch.model

data class JobSearchConfigDataContent(
    val filters: List<JobSearchConfig>?
)
