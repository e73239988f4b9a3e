package com.velvotia.serveturelibrary.model.requester.job

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.model.Attribute

/**
 * A job the requester can order from (get_jobs): its id and name and the attribute values it
 * fills in. A template made on the device ("Custom", "Select from templates") has a name only.
 */
class JobTemplate(
    @SerializedName("job_id")
    val jobId: Int?,
    @SerializedName("market_place_id")
    val marketPlaceId: Int?,
    @SerializedName("enterprise_id")
    val enterpriseId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("attrib_list")
    val attributes: List<Attribute>?
)
