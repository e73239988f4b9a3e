package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

/**
 * A page of the Bullhorn job search; only its HTTP outcome is read.
 */
class BHJobResponse
