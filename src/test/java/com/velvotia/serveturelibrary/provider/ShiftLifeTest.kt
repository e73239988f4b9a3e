package com.velvotia.serveturelibrary.provider

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.widget.Button
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.provider.activity.ProviderReviewActivity
import com.velvotia.serveturelibrary.service.ProviderJobsService
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A shift's life on the worker's side, through the details screen and the jobs service as the app
 * joins them: taken from the offer; checked in and paused (another shift: the seed's open shifts
 * start days ahead and check-in opens an hour before); ended with the review (a third: the review
 * asks for time worked, which a shift checked in a moment ago doesn't have).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocationServices::class, ShadowCrashlytics::class])
class ShiftLifeTest {

    private lateinit var session: WorkerSession

    @Before
    fun setUp() {
        session = WorkerSession(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun aShiftOnOfferIsTakenIntoTheWorkersShifts() {
        assertTrue(501 in session.available())
        session.open(501).onJobAcceptClicked()
        waitUntil { ProviderJobsService.getAllSessions().any { it.requestId == 501 } }

        assertEquals(Request.COMMITTED, session.shift(501).statusType)
        assertFalse(501 in session.available())
    }

    @Test
    fun takenShiftsAreCheckedInPausedAndEnded() {
        // The marketplace's check-in settings: from an hour before, wherever the worker is.
        DataManager.setConfigInfo(Gson().fromJson("""{"checkin_buffer":60,"checkin_gps_warning":"OFF"}""", ConfigInfo::class.java))
        shadowOf(session.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val details = session.open(504)

        details.onCheckInClick()
        session.press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { session.shift(504).statusType == Request.ACTIVE }

        val pause = details.findViewById<Button>(R.id.btn_pause)
        pause.performClick()
        waitUntil { pause.text == LanguageManager.getInstance().getString(R.string.btn_return_from_break) }
        assertNotNull(session.shift(504).onBreak)
        pause.performClick()
        waitUntil { pause.text == LanguageManager.getInstance().getString(R.string.btn_go_on_break) }
        assertEquals(null, session.shift(504).onBreak)

        // A shift is ended with time worked: the seed's shift under way for two hours.
        val underWay = session.open(510)
        underWay.onEndJobClick()
        val review = Robolectric.buildActivity(ProviderReviewActivity::class.java,
            shadowOf(underWay).nextStartedActivityForResult.intent).setup().get()
        review.findViewById<Button>(R.id.provider_review_end_button).performClick()
        session.press(DialogInterface.BUTTON_POSITIVE)
        waitUntil { review.isFinishing }

        val ended = session.shift(510)
        assertEquals(Request.COMPLETED, ended.statusType)
        assertNotNull(ended.checkoutDate)
    }
}
