package com.velvotia.serveturelibrary.receiver

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.velvotia.serveturelibrary.model.serverRequest.ProviderLocationObject
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.LocationService
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.logIn
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.DialogFactory
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.UserAuth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Work done in the background: the positions the location updates bring are reported for a
 * worker, so the backend keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)
    private val dialogs = Recorder()

    @Before
    fun setUp() {
        startApp(context, server.serverBaseUrl())
        loadKoinModules(module { single { dialogs.fake<DialogFactory>() } })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theWorkersPositionIsReportedAndKeptByTheBackend() {
        logIn(context, "worker")
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1)

        fun move(latitude: Double, longitude: Double) = shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }).also { shadowOf(Looper.getMainLooper()).idle() }
        move(30.2702, -97.7411)
        // "lat" takes the position once the server accepted it (kept as a float).
        waitUntil { Math.abs(DataManager.doubleValueWithKey("lat") - 30.2702) < 1e-5 }

        // A requester's device keeps its position but reports none.
        logIn(context, "requester")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)) // the updates come at most every 5 minutes
        move(30.3, -97.8)
        assertEquals(30.3, LocationUtil.getUserLocation().latitude, 1e-5)
        Thread.sleep(300)
        assertEquals(30.2702, DataManager.doubleValueWithKey("lat"), 1e-5)

        val asked = ProviderLocationObject().apply { setMarketPlace(303); setProviderId(11) }
        val kept = Server.getInstance().getProviderLocations(UserAuth.getAuthToken(context), asked).execute().body()!!.providerLocationList.single()
        assertEquals(30.2702, kept.latLng.latitude, 1e-5)
        assertEquals(-97.7411, kept.latLng.longitude, 1e-5)
    }
}
