package com.velvotia.serveturelibrary.jobsearch.model

/**
 * TempWorks' page of an employee's candidacies; only the HTTP outcome is read.
 */
class ExternalAppliedResponse
