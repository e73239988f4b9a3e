/*
 * Wraps a BoldJobSearchItem as an AvailableListItem: the job id and the request's jobOrderId both
 * come from the wrapped item's id, while position, instance id, expiry and when-type are fixed at
 * zero.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.model.AvailableListItem
import com.velvotia.serveturelibrary.model.Request

/**
 * This model is for Bold jobs that have already been applied to.
 */
data class AppliedBoldJob(
    val jobSearchItem: BoldJobSearchItem
) : AvailableListItem {
    override fun getPosition() = LatLng(0.0, 0.0)

    override fun getJobId(): Int {
        return jobSearchItem.id.toInt()
    }

    override fun appendRequest(request: Request) {

    }

    override fun getJobInstanceId(): Int {
        return 0
    }

    override fun getTimeTilExpires(): Long {
        return 0
    }

    override fun getWhenType(): Int {
        return 0
    }

    override fun getRequest(): Request {
        // A new Request is built on each call, so edits made to one returned Request are not kept.
        return Request().apply {
            this.jobOrderId = jobSearchItem.id.toInt()
        }
    }

    override fun isJob(): Boolean {
        return true
    }
}
