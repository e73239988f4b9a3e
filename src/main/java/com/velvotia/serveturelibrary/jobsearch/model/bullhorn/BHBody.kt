package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

import com.google.gson.annotations.SerializedName

/**
 * A reference to a Bullhorn entity by its id, e.g. the job order or the candidate of a submission.
 */
class BHBody(
    @SerializedName("id")
    val id: Long
)
