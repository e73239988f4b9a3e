package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

/**
 * The candidate's Bullhorn job submissions; only its HTTP outcome is read.
 */
class BHJobSubmissionResponse
