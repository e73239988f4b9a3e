/*
 * Adds a branch list to the success flag and message inherited from BaseResponse, so one answer
 * carries both the outcome and the data.
 */
package com.velvotia.serveturelibrary.jobsearch.model.rgs

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.response.BaseResponse

/**
 * Branches near a point or postal code, nearest first as the proxy sends them. Gson fills the
 * list, so it is null when the key is absent.
 */
class RGSBranchResponse : BaseResponse() {
    @SerializedName("branches")
    var branches: List<RGSBranch>? = null
}
