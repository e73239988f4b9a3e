/*
 * Inflates the splash layout through ActivitySplashBinding with an inflater from the application
 * context, then checks the root's type and that the three bound views were found. This passes only
 * when the generated R ids, the packaged resources and the binding class all agree.
 */
package com.velvotia.serveturelibrary.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.RelativeLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build chain end to end: aapt's R and resource APK, the compiled binding, Robolectric loading both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashBindingTest {

    @Test
    fun splashLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = ActivitySplashBinding.inflate(inflater)

        // The one-argument inflate gets no parent, so the root is the layout's own top view.
        assertTrue(binding.root is RelativeLayout)
        assertNotNull(binding.animImage)
        assertNotNull(binding.backgroundImage)
        assertNotNull(binding.splashVideoView)
    }
}
