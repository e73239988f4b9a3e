package com.velvotia.hospitalityjobsworknow.start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts from its launcher intent in the manifest's application and the splash hands
 * each stored user to their screen: the landing screen when logged out, the worker's hub for the
 * seeded worker.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val start = AppStart(RuntimeEnvironment.getApplication())

    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeApplication() = AppStart.bindRealServices()
    }

    @After
    fun tearDown() {
        start.stop()
        stopKoin()
    }

    /** The screens shown, in order, until one stays. */
    private fun screens(): List<String> {
        val shown = ArrayList<String>()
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
}
