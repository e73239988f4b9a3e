package com.velvotia.serveturelibrary.provider

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.provider.activity.JobAcceptanceActivity
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The worker turns a shift down with a reason, gives back one shift of a job ("replace me", this
 * shift only), and takes the shifts of a job order on the job acceptance screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocationServices::class, ShadowCrashlytics::class])
class ShiftLifeChangesTest {

    private lateinit var session: WorkerSession

    @Before
    fun setUp() {
        session = WorkerSession(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun aDeclinedShiftLeavesTheOfferAndStaysOpenToOthers() {
        val details = session.open(502)
        details.onJobDeclinedClicked()
        val reasonScreen = shadowOf(details).nextStartedActivityForResult
        // "Not available", of the marketplace's decline reasons.
        shadowOf(details).receiveResult(reasonScreen.intent, Activity.RESULT_OK,
            Intent().putExtra("decline_reason_choice_id", 2).putExtra("decline_reason_attribute_id", 61))
        waitUntil { details.isFinishing }

        assertFalse(502 in session.available())
        assertEquals(Request.OPEN, session.shift(502).statusType)
    }

    @Test
    fun theSelectedShiftsOfAJobAreTaken() {
        val screen = Robolectric.buildActivity(JobAcceptanceActivity::class.java, Intent(session.context, JobAcceptanceActivity::class.java)
            .putExtra("job_id", 66).putExtra("job_instance", 1)
            .putExtra(session.context.getString(R.string.interest_flag), false)).setup().get()
        waitUntil { screen.findViewById<RecyclerView>(R.id.rvRequestList).adapter != null }
        screen.findViewById<ToggleButton>(R.id.toggleClearSelect).isChecked = true
        screen.onJobAcceptClicked()
        waitUntil { session.shift(511).statusType == Request.COMMITTED }

        assertEquals(Request.COMMITTED, session.shift(512).statusType)
        assertFalse(session.available().any { it == 511 || it == 512 })
    }
}
