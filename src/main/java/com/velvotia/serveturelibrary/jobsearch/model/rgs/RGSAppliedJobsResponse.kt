package com.velvotia.serveturelibrary.jobsearch.model.rgs

import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Answer of the staffmark proxy to the applied jobs request; only the success flag and message
 * are read.
 */
class RGSAppliedJobsResponse : BaseResponse()
