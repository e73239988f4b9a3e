/*
 * Base for app tests: each test gets the Robolectric application and its own AppStart. After the
 * test, the AppStart is stopped and Koin is stopped, so no state carries into the next test.
 */
package com.velvotia.hospitalityjobsworknow.start

import android.app.Application
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A job's test as the start runs the app: the manifest's application (Robolectric creates it for
 * each test) pointed at a backend replacement of its own, which stops with the test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val start = AppStart(app)

    companion object {
        // @JvmStatic makes this a static method, as @BeforeClass requires.
        @JvmStatic
        @BeforeClass
        fun beforeApplication() = AppStart.bindRealServices()
    }

    @After
    fun stopApp() {
        start.stop()
        stopKoin()
    }
}
