package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.bullhorn.BHBody

/**
 * The "app_info" of a Bullhorn job application: the job order, the candidate and the submission
 * status to record (the marketplace's name for "submitted").
 */
class AppInfoParam(
    @SerializedName("jobOrder")
    val jobOrder: BHBody,
    @SerializedName("candidate")
    val candidate: BHBody,
    @SerializedName("status")
    val status: String
)
