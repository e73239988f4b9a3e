/*
 * Holds paging, ordering and filter settings for a sessions query. It turns them into a nested map
 * with snake_case keys, where the system filters become a list of maps.
 */
package com.velvotia.serveturelibrary.model

class SessionsFilterParams {
  var pageSize = 50
  var pageNumber = 1
  var orderBy = OrderBy()
  var requesterOnly = false
  var jobId: Int? = null
  var jobInstance: Int? = null

  fun toMap(): Map<String, Any> {
    val params = mutableMapOf<String, Any> (
        "page_size" to pageSize,
        "page_number" to pageNumber,
        "order_by" to mapOf(
            "field_id" to orderBy.fieldId,
            "descending" to orderBy.descending
        ),
        "system_filters" to systemFilters.map {
          mapOf(
              "type" to it.type,
              "options" to it.options
          )
        },
        "requester_only" to requesterOnly
    );
    // The job id and instance are added only when set, so unset values leave their keys out
    // instead of sending null.
    if (jobId != null) {
      params["job_id"] = jobId!!
    }
    if (jobInstance != null) {
      params["job_instance"] = jobInstance!!
    }
    return params
  }

  var systemFilters: List<SystemFilter> = listOf(SystemFilter())

  inner class SystemFilter(
    var type: Int = 3,
    var options: List<Int> = listOf<Int>(1,2,3,4,5,6)
  )

  inner class OrderBy(
    var fieldId: Int = 1,
    var descending: Boolean = true
  )
}
