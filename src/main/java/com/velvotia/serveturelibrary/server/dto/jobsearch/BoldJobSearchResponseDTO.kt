package com.velvotia.serveturelibrary.server.dto.jobsearch

/**
 * Bold's job search response.
 *
 * @param message Any data about the request.
 * @param results Holds all the search results and total number of jobs returned.
 * @param success True if successful, false if otherwise.
 */
data class BoldJobSearchResponseDTO(
    val message: String,
    val success: Boolean,
    val results: BoldJobSearchResults
)
