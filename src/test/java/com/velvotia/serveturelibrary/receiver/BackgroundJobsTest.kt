/*
 * Grants location, opens the worker's hub and places the device. Then it polls the worker's
 * account in the backend state until a location object appears, and compares its latitude and
 * longitude to within 1e-5.
 */
package com.velvotia.serveturelibrary.receiver

import android.Manifest
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.testsupport.openAs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * As the seeded worker who allows location: the hub starts the location updates, and the fix the
 * device then gets reaches the backend, which keeps it on the worker's account.
 */
class BackgroundJobsTest : AppTest() {

    @Test
    fun theWorkersPositionReachesTheBackend() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start.openAs<ProviderMainActivity>("worker")

        start.placeDevice(30.2702, -97.7411)
        // Returns null until the worker's account has a location field.
        fun kept() = start.server.state("accounts").map { it.asJsonObject }.single { it["username"].asString == "worker" }["location"]?.asJsonObject
        start.waitFor { kept() != null }
        assertEquals(30.2702, kept()!!["latitude"].asDouble, 1e-5)
        assertEquals(-97.7411, kept()!!["longitude"].asDouble, 1e-5)
    }
}
