package com.velvotia.serveturelibrary.requester

import android.view.View
import android.widget.Spinner
import com.velvotia.hospitalityjobsworknow.start.AppStart
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.RequesterCommunicationsActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.util.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The requester's hub as the app starts: the communications' silence from the more menu.
 */
@RunWith(RobolectricTestRunner::class)
class RequesterHubTest {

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

    @Test
    fun theChosenSilenceHoldsNotificationsBackUntilItEnds() {
        start.openAs<RequesterMainActivity>("requester")
        start.tap("More")
        start.tap("Communications")
        val screen = start.screen<RequesterCommunicationsActivity>()
        screen.findViewById<Spinner>(R.id.silence_spinner).setSelection(3)  // 4 hours
        screen.findViewById<View>(R.id.communications_save).performClick()
        start.screen<RequesterMainActivity>()
        assertTrue(DataManager.isNotificationsAreDisabled())
        assertEquals(System.currentTimeMillis() + 240 * 60_000.0, DataManager.longValueWithKey("silence").toDouble(), 60_000.0)
    }
}
