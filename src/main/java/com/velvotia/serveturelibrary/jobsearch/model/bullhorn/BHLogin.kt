package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

/**
 * Bullhorn's answer to a REST login; only its HTTP outcome is read.
 */
class BHLogin
