package com.velvotia.serveturelibrary.receiver

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import com.velvotia.serveturelibrary.model.Request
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
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.UserAuth
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Work done in the background: the pre-shift reminder posts its notification (or the in-app
 * dialog while a screen shows) only for a shift still to start with reminders on, and the
 * positions the location updates bring are reported for a worker, so the backend keeps them.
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

    private fun remind(requestId: Int) {
        val request = Server.getInstance().getRequestDetails(UserAuth.getAuthToken(context), ModelUtil.getMapBody(requestId)).execute().body()!!.createRequest()
        val bundle = Bundle().apply { putParcelable("request", request as Parcelable) }
        PreShiftReminderReceiver().onReceive(context, Intent(context, PreShiftReminderReceiver::class.java).putExtra("bundled_request", bundle))
    }

    @Test
    fun thePreShiftReminderIsShownOnlyForAShiftStillToStartWithRemindersOn() {
        logIn(context, "worker")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        remind(506) // yesterday's shift
        DataManager.putBoolValueWithKey("pre_shift_reminder_enabled", false)
        remind(504)
        assertEquals(0, notifications.size())

        DataManager.putBoolValueWithKey("pre_shift_reminder_enabled", true)
        remind(504)
        val posted = shadowOf(notifications.getNotification(504))
        assertEquals("Reminder", posted.contentTitle)
        assertTrue(posted.contentText.toString(), posted.contentText.startsWith("Your Server shift starts in ") && posted.contentText.endsWith(" at Harbor Hotel."))
        assertEquals(504, shadowOf(notifications.getNotification(504).contentIntent).savedIntent.getIntExtra("id_from_notification", 0))

        // While a screen of the app shows, the reminder is a dialog instead.
        DataManager.increaseStackCount()
        try {
            remind(505)
        } finally {
            DataManager.decreaseStackCount()
        }
        assertEquals(1, notifications.size())
        assertEquals("505", (dialogs.args("createPushDialog")[2] as Bundle).getString("request_id"))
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
