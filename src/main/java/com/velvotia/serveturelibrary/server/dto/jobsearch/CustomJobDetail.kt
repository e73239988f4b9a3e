/*
 * Holds one extra name/value detail attached to a job; the JSON key isActive is read into active.
 */
package com.velvotia.serveturelibrary.server.dto.jobsearch

import com.google.gson.annotations.SerializedName

data class CustomJobDetail(
    val id: Long,
    val jobId: Long,
    val name: String? = null,
    val value: String? = null,
    val additionalValue: String? = null,
    val type: String? = null,
    @SerializedName(value = "isActive")
    val active: Boolean,
)
