package com.velvotia.serveturelibrary.server.dto.jobsearch

/**
 * Bold's answer to a job application.
 *
 * @param message Any data about the request, shown when the application fails.
 * @param success True if successful, false if otherwise.
 */
data class BoldJobApplyResponseDTO(
    val message: String?,
    val success: Boolean
)
