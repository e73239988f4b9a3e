package com.velvotia.serveturelibrary.requester

import android.app.Application
import android.os.Looper
import android.widget.Spinner
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.RequesterCommunicationsActivity
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.util.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The requester's communications screen: the silence chosen holds notifications back until it
 * ends, the screen opens on it again, and "Not set" lets them through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequesterCommunicationsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the screen, picks the item (unless null), saves; gives the item it opened on. */
    private fun choose(item: Int?): Int {
        val activity = Robolectric.buildActivity(RequesterCommunicationsActivity::class.java).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.silence_spinner)
        val openedOn = spinner.selectedItemPosition
        if (item != null) {
            spinner.setSelection(item)
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<android.view.View>(R.id.communications_save).performClick()
            assertTrue(activity.isFinishing)
        }
        return openedOn
    }

    @Test
    fun theChosenSilenceHoldsNotificationsBackUntilItEnds() {
        startApp(RuntimeEnvironment.getApplication())
        val minute = 60_000L

        assertEquals(0, choose(3)) // 4 hours
        assertTrue(DataManager.isNotificationsAreDisabled())
        assertEquals((System.currentTimeMillis() + 240 * minute).toDouble(), DataManager.longValueWithKey("silence").toDouble(), minute.toDouble())
        assertEquals(3, choose(9)) // indefinitely
        assertTrue(DataManager.longValueWithKey("silence") > System.currentTimeMillis() + 99L * 365 * 24 * 60 * minute)

        assertEquals(9, choose(0)) // not set
        assertFalse(DataManager.isNotificationsAreDisabled())
        assertEquals(0, choose(null))
    }
}
