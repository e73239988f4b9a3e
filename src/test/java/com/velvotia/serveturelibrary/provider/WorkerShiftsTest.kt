package com.velvotia.serveturelibrary.provider

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.SettingsActivity
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.shift
import com.velvotia.serveturelibrary.testsupport.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The worker's side, from the worker's hub as the app starts: a shift under way ended through the
 * review, a shift given back (replace me), the settings.
 */
@RunWith(RobolectricTestRunner::class)
class WorkerShiftsTest {

    private val start = AppStart(RuntimeEnvironment.getApplication())

    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeApplication() = AppStart.bindRealServices()
    }

    @After
    fun tearDown() {
        start.close()
        start.stop()
        stopKoin()
    }

    /** The worker's hub, the phone at the Harbor Hotel with location on. */
    private fun hub(): ProviderMainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start.placeDevice(30.2641, -97.7432)
        return start.openAs("worker")
    }

    private fun awaitStatus(requestId: Int, status: Int) = start.waitFor { shift(requestId).statusType == status }

    /** My shifts, as a list by day. */
    private fun myShifts() {
        val hub = hub()
        start.tap("Shifts")
        hub.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.provider_toolbar_calendar, 0)
    }

    @Test
    fun aShiftUnderWayIsEndedFromTheReview() {
        myShifts()
        start.tap("Server", shift(510).startEndTimeString)
        start.tap("Check Out")
        start.tap("Check Out")
        start.press()
        awaitStatus(510, Request.COMPLETED)
    }

    @Test
    fun replaceMeGivesBackOnlyThisShiftOfTheJob() {
        myShifts()
        start.tap("Cook", shift(508).requestDateString)
        start.tap("Replace Me")
        start.press()
        start.press(DialogInterface.BUTTON_NEGATIVE)
        awaitStatus(508, Request.OPEN)
        assertEquals(Request.COMMITTED, shift(509).statusType)
    }

    private fun profile(name: String) = Server.getInstance().getProfileInfo(UserAuth.getAuthToken(RuntimeEnvironment.getApplication()), HashMap())
        .execute().body()!!.profileInfo.first { it.name == name }.data.asInt

    @Test
    fun theSettingsKeepTheSilenceAndSendThePreferredContact() {
        hub()
        start.tap("More")
        start.tap("Communications")
        val settings = start.screen<SettingsActivity>()
        start.waitFor { settings.findViewById<View>(R.id.communications_content).isShown }
        settings.findViewById<Spinner>(R.id.silence_spinner).setSelection(3)  // 4 hours
        settings.findViewById<View>(R.id.communications_contact_text).performClick()
        settings.findViewById<View>(R.id.communications_contact_email).performClick()
        settings.findViewById<View>(R.id.communications_save).performClick()
        start.waitFor { profile("pref_contact") == 2 }  // e-mail only
        assertEquals(System.currentTimeMillis() + 240 * 60_000.0, DataManager.longValueWithKey("silence").toDouble(), 60_000.0)
    }
}
