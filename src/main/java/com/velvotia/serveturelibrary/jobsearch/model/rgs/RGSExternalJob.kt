/*
 * Adds only a remote flag to the base job. It defaults to false, so a missing isRemote key reads
 * as not remote.
 */
package com.velvotia.serveturelibrary.jobsearch.model.rgs

import com.google.gson.annotations.SerializedName
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem

/**
 * A job of the RGS (staffmark) search. A remote job has no place to be measured from, so the list
 * shows no distance for it.
 */
class RGSExternalJob : BaseJobSearchItem() {
    @SerializedName("isRemote")
    var isRemote: Boolean = false
}
