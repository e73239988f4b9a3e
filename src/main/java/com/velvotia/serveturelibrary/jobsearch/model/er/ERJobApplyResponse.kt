package com.velvotia.serveturelibrary.jobsearch.model.er

import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Answer to an eRecruit application; only the HTTP outcome, success flag and message are read.
 */
class ERJobApplyResponse : BaseResponse()
