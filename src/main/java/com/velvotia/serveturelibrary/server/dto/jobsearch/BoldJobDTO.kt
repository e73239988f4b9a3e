/*
 * Holds one job as Gson reads it from the search response's JSON keys, and toSearchItem turns it
 * into a BoldJobSearchItem.
 */
package com.velvotia.serveturelibrary.server.dto.jobsearch

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.BoldJobSearchItem
import com.velvotia.serveturelibrary.util.toDate

data class BoldJobDTO(
    @SerializedName(value = "jobId")
    val jobId: Long,
    @SerializedName(value = "hourlyMinimum")
    val hourlyMinimum: Double,
    @SerializedName(value = "hourlyMaximum")
    val hourlyMaximum: Double,
    @SerializedName(value = "salaryMinimum")
    val salaryMinimum: Double,
    @SerializedName(value = "salaryMaximum")
    val salaryMaximum: Double,
    @SerializedName(value = "startDate")
    val startDate: String,
    @SerializedName(value = "endDate")
    val endDate: String,
    @SerializedName(value = "workSiteAddress")
    val workSiteAddress: WorkSiteAddress,
    @SerializedName(value = "employmentType")
    val employmentType: String,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "customJobDetails")
    val customJobDetails: List<CustomJobDetail>?,
    @SerializedName(value = "postedDate")
    val postedDate: String,
) {
    /**
     * Copies id, title, hourly range and address unchanged and replaces a null description with an
     * empty string. It parses both date strings with a year-month-day pattern, a literal T, and
     * 24-hour time with no zone or fraction. Salary range, employment type, custom details and
     * posted date do not go into the item.
     */
    fun toSearchItem(): BoldJobSearchItem {
        return BoldJobSearchItem(
            id = jobId,
            title = title,
            description = description ?: "",
            startDate = startDate.toDate("yyyy-MM-dd'T'HH:mm:ss"),
            endDate = endDate.toDate("yyyy-MM-dd'T'HH:mm:ss"),
            hourlyMinimum = hourlyMinimum,
            hourlyMaximum = hourlyMaximum,
            workSiteAddress = workSiteAddress
        )
    }
}
