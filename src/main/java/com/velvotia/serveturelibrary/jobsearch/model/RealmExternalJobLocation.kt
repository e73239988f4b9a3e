/*
 * Pairs an id and a map coordinate with a store time that defaults to the epoch milliseconds at
 * construction.
 */
package com.velvotia.serveturelibrary.jobsearch.model

import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class RealmExternalJobLocation(
        var id: Long = 0L,
        var latlong: LatLng,
        var storeTime: Long? = Date().time
)
