package com.velvotia.serveturelibrary.jobsearch.model

import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Answer to GetMappedERecruitParam; only the success flag and message are read.
 */
class GetMappedERecruitResult : BaseResponse()
