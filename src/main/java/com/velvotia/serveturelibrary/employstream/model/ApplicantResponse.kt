package com.velvotia.serveturelibrary.employstream.model

import com.google.gson.annotations.SerializedName

/**
 * The EmployStream applicant of an employee; null when the reply has none.
 */
data class ApplicantResponse(
        @SerializedName("applicant_id")
        val applicantId: String?
)
