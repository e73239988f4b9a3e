package com.velvotia.serveturelibrary.jobsearch.model.rgs

import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Answer of the staffmark proxy to a job search or an application; only the HTTP outcome, success
 * flag and message are read.
 */
class RGSSearchResponse : BaseResponse()
