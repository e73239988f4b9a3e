package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

/**
 * Details of a Bullhorn job order or job submission; only its HTTP outcome is read.
 */
class BHJobDetailsResults
