package com.velvotia.hospitalityjobsworknow.start

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The app starts from its launcher intent in the manifest's application and the splash hands
 * each stored user to their screen: the landing screen when logged out, the worker's hub for the
 * seeded worker.
 */
class AppStartTest : AppTest() {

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
