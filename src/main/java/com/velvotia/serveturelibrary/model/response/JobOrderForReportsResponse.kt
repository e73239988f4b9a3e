/*
 * Pairs the JobOrderReports list from job_list with total_count, which stays null when the payload
 * leaves it out.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.requester.job.JobOrderReports

data class JobOrderForReportsResponse(
    @SerializedName("job_list")
    val jobList: List<JobOrderReports>,

    @SerializedName("total_count")
    val totalCount: Int?
)
