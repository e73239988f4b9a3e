package com.velvotia.serveturelibrary.jobsearch.model

/**
 * TempWorks' page of job search results; only the HTTP outcome is read.
 */
class ExternalJobSearch
