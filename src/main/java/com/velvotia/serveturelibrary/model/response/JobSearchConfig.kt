/*
 * Holds a nullable list of filters, each naming an attribute, a search field and a search value.
 */
package com.velvotia.serveturelibrary.model.response

data class JobSearchConfig(
  val filters: List<JobSearchConfigFilter>?
) {
  data class JobSearchConfigFilter(
    val attribute: String,
    val search_value: String,
    val search_field: String
  )
}
