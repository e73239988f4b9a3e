/*
 * Runs the app from its launcher through AppStart. It checks which screens appear for a logged-out
 * user and for the seeded worker. It also checks that going back from Settings returns to the same
 * hub instance without creating any activity. screens collects names through run's onScreen
 * callback, and awhile lets real time pass through waitFor.
 */
package com.velvotia.hospitalityjobsworknow.start

import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.activity.SettingsActivity
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The app starts from its launcher intent in the manifest's application and the splash hands
 * each stored user to their screen: the landing screen when logged out, the worker's hub for the
 * seeded worker. Back from a screen over the hub returns to the hub, the app still in the foreground.
 */
class AppStartTest : AppTest() {

    /** The screens shown, in order, until one stays. */
    private fun screens(): List<String> {
        val shown = ArrayList<String>()
        // Three steps of three quiet seconds each; run stops early once a screen stays, so the
        // list ends with that screen. For example, a name is kept as
        // provider.activity.ProviderMainActivity.
        start.run(steps = 3, quietSeconds = 3) { _, activity -> shown.add(activity.javaClass.name.substringAfter("serveturelibrary.")) }
        return shown
    }

    @Test
    fun loggedOutTheSplashEndsOnTheLandingScreen() {
        assertEquals(listOf("activity.SplashActivity", "activity.LandingActivity"), screens())
    }

    @Test
    fun theSeededWorkerReachesTheirHub() {
        start.logIn("worker")
        assertEquals(listOf("activity.SplashActivity", "provider.activity.ProviderMainActivity"), screens())
    }

    @Test
    fun backFromTheSettingsStaysOnTheHubOfAWorkerWithAShiftUnderWay() {
        val hub = start.openAs<ProviderMainActivity>("worker")
        awhile()
        start.tap("More")
        start.tap("Communications")
        val settings = start.screen<SettingsActivity>()
        val screens = Recorder()
        // Registered only once Settings is up, so any onActivityCreated counted afterwards means
        // that going back created a screen.
        app.registerActivityLifecycleCallbacks(screens.fake())
        settings.onBackPressed()
        start.waitFor { start.top === hub }
        awhile()
        assertSame(hub, start.top)
        assertEquals(0, screens.names().count { it == "onActivityCreated" })
    }

    /** The user looks at the screen a few seconds. */
    private fun awhile() {
        val until = System.currentTimeMillis() + 3000
        start.waitFor { System.currentTimeMillis() > until }
    }
}
