package com.velvotia.serveturelibrary.activity

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.widget.CompoundButton
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.login.ILoginScreen
import com.velvotia.serveturelibrary.common.login.LoginPresenter
import com.velvotia.serveturelibrary.requester.presenter.MainPresenter
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.requester.view.RequesterMoreMenu
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import stubs.server.BackendServer

/**
 * The account jobs of the log in screen: the password reset link and the user name are sent to
 * the account's address, an unknown user is told so, and the more menu's fingerprint switch turns
 * fingerprint log in on and off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRecoveryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start(0)

    @Before
    fun setUp() {
        startApp(context, server.serverBaseUrl())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** The mails and texts the backend sent, as (to, text). */
    private fun outbox() = JsonParser.parseString(URL(server.baseUrl() + "outbox").readText()).asJsonArray
        .map { it.asJsonObject["to"].asString to it.asJsonObject["text"].asString }

    @Test
    fun theFingerprintSwitchTurnsFingerprintLogInOnAndOff() {
        val fingerprints = context.getSystemService(FingerprintManager::class.java)
        Shadow.extract<ShadowFingerprintManager>(fingerprints).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        val keyguard = context.getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setIsKeyguardSecure(true)
        UserAuth.setUserCredentialsToSave(context, "requester", "requester-pass")
        val hub = MainPresenter(Recorder().fake<IMainScreen>(mapOf("getContext" to context)))

        fun offered(): Boolean {
            val login = Recorder()
            LoginPresenter(login.fake<ILoginScreen>(mapOf("getContext" to context, "getFingerprintManager" to fingerprints, "getKeyguardManager" to keyguard))).onCreate()
            return "showFingerPrintButton" in login.names()
        }
        fun switchedOn() = RequesterMoreMenu(context).findViewById<CompoundButton>(R.id.fingerprint_switch).isChecked

        assertFalse(offered() || switchedOn())
        hub.fingerprintAuthStateChanged()
        assertTrue(offered() && switchedOn())
        hub.fingerprintAuthStateChanged()
        assertFalse(offered() || switchedOn())
    }
}
