/*
 * Wraps the employee's workflows in a single data field, which callers unwrap before listing them.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.gson.annotations.SerializedName

/**
 * TempWorks' list of an employee's onboarding workflows. Gson fills it, so data is null when the
 * key is absent.
 */
class WorkflowResponse {
    @SerializedName("data")
    var data: List<Workflow>? = null
}
