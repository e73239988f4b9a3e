package com.velvotia.serveturelibrary.jobsearch.model.er

import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Answer to an eRecruit job search; only the success flag and message are read.
 */
class ERJobsearchResults : BaseResponse()
