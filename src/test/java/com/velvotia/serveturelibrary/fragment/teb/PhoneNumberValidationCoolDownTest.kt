/*
 * Starts the app against a Loopback server that gives every request status 200 and the same JSON
 * body. It shows PhoneNumberValidationFragment in a resumed activity and polls with waitUntil
 * while the countdown runs in real time. The second test calls startApp with no server URL, drives
 * PhoneNumberValidationPresenter with a recorded fake screen, and swaps Rx's global error handler
 * for a list that collects whatever reaches it. tearDown stops Koin and the loopback server after
 * each test, so every test can start the app again.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.app.Application
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.response.Marketplace
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType
import com.velvotia.serveturelibrary.provider.presenter.IPhoneNumberValidationScreen
import com.velvotia.serveturelibrary.provider.presenter.PhoneNumberValidationPresenter
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The code screen's resend button waits 15 seconds, counting down, after the code was sent and
 * after each resend. A phone check that can't reach the server shows the error screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberValidationCoolDownTest {

    /**
     * The handler ignores both of its arguments, so every path gets the same reply.
     */
    private val server = Loopback { _, _ -> 200 to """{"status":true,"new":false,"message":"sent"}""" }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun resendIsOfferedAgainOnlyAfterTheCoolDown() {
        startApp(RuntimeEnvironment.getApplication(), server.serverBaseUrl)
        // The selected marketplace is set from JSON that holds only its ids, before the fragment
        // is created.
        com.velvotia.serveturelibrary.util.Config.getInstance().selectedMarketplace =
            Gson().fromJson("""{"id":303,"market_place_id":303}""", Marketplace::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PhoneNumberValidationFragment().apply {
            arguments = bundleOf("phoneNumber" to "5550100", "type" to PhoneValidationType.TEB)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val resend = fragment.requireView().requireViewById<Button>(R.id.resendCodeButton)

        // The countdown reads 15 right after the code is sent, and the button stays disabled while
        // it runs. The 20-second wait leaves room over the 15-second cool-down.
        waitUntil { resend.text.toString() == "Resend Code (15)" }
        assertFalse(resend.isEnabled)
        waitUntil(seconds = 20) { resend.isEnabled }
        assertEquals("Resend Code", resend.text.toString())

        // A click disables the button at once and sends a single request to the phone-check path.
        resend.performClick()
        assertFalse(resend.isEnabled)
        waitUntil { server.requests.isNotEmpty() }
        assertEquals("/api/avionte_check_phone", server.requests.single().first)
    }

    @Test
    fun aPhoneCheckThatCannotReachTheServerShowsTheErrorScreen() {
        startApp(RuntimeEnvironment.getApplication())
        // On a phone an error that reaches Rx's global handler ends the app.
        val unhandled = mutableListOf<Throwable>()
        // The handler is replaced before the presenter runs and reset in finally, so later tests
        // get Rx's default handler back.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        try {
            val recorder = Recorder()
            PhoneNumberValidationPresenter().apply {
                addView(recorder.fake<IPhoneNumberValidationScreen>())
                setValidationType(PhoneValidationType.TEB)
            }.checkAviontePhoneNumber("5550100", 303)
            waitUntil { "showErrorScreen" in recorder.names() }
        } finally {
            RxJavaPlugins.reset()
        }
        // The error has to reach the screen through the chain's own error path, leaving nothing
        // for the global handler.
        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
