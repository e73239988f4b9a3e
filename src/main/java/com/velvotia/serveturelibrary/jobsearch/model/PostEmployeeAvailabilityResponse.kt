package com.velvotia.serveturelibrary.jobsearch.model

/**
 * TempWorks' answer to an availability update; only its arrival is read.
 */
class PostEmployeeAvailabilityResponse
