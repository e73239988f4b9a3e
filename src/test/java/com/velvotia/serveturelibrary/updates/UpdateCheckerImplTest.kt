package com.velvotia.serveturelibrary.updates

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.util.DataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update check against Play Core's fake store: an update not offered before starts
 * the flexible flow, which ends in the restart dialog; without one nothing happens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckerImplTest {

    private lateinit var activity: Activity
    private lateinit var manager: FakeAppUpdateManager

    @Before
    fun setUp() {
        startApp(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        manager = FakeAppUpdateManager(activity)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun check() {
        UpdateCheckerImpl(manager).checkForFlexibleUpdate(activity, 7)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAvailableUpdateIsOfferedOnceAndInstallsFromTheRestartDialog() {
        val states = mutableListOf<Int>()
        manager.registerListener { states.add(it.installStatus()) }
        manager.setUpdateAvailable(42)
        check()

        assertEquals(42, DataManager.integerValueWithKey("app_update_suggestion_for_version_code"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InstallStatus.INSTALLED, states.last())

        // The same version isn't offered again.
        ShadowDialog.reset()
        manager = FakeAppUpdateManager(activity).apply { setUpdateAvailable(42) }
        check()
        assertFalse(manager.isConfirmationDialogVisible)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun noUpdateStartsNothing() {
        manager.setUpdateNotAvailable()
        check()

        assertFalse(manager.isConfirmationDialogVisible)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0, DataManager.integerValueWithKey("app_update_suggestion_for_version_code"))
    }
}
