package com.velvotia.serveturelibrary.activity

import android.app.KeyguardManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.gson.JsonParser
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.requester.activity.RequesterMainActivity
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.PushMessagingService
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.press
import com.velvotia.serveturelibrary.testsupport.shows
import com.velvotia.serveturelibrary.testsupport.tap
import com.velvotia.serveturelibrary.testsupport.type
import com.velvotia.serveturelibrary.updates.UpdateChecker
import com.velvotia.serveturelibrary.updates.UpdateCheckerImpl
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/**
 * The account as the app starts: the splash routes the requester to their hub (AppStartTest: the
 * logged out user and the worker) and stays without the server; the worker signs out, also of a
 * session the server already ended, and the next user logs in on the phone (their review status, the phone's push token); a forgotten
 * password or user name is sent from the log in screen; the landing screen's in-app update; the
 * requester's fingerprint switch offers fingerprint log in.
 */
class AccountTest : AppTest() {

    @After
    fun tearDown() {
        start.close()
    }

    /** The mails and texts the backend sent, as (to, text). */
    private fun outbox() = JsonParser.parseString(URL(start.server.baseUrl() + "outbox").readText()).asJsonArray
        .map { it.asJsonObject["to"].asString to it.asJsonObject["text"].asString }

    private fun toast(text: String) = start.waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theSplashSendsTheRequesterToTheirHub() {
        start.openAs<RequesterMainActivity>("requester")
    }

    @Test
    fun withoutTheServerTheSplashTellsAndStays() {
        start.stop()
        start.run(0, 0)
        start.waitFor { ShadowToast.getLatestToast() != null }
        assertTrue(start.top is SplashActivity)
    }

    @Test
    fun signingOutEndsTheSessionOnBothSidesAndTheNextUserLogsIn() {
        start.openAs<ProviderMainActivity>("worker")
        val token = UserAuth.getAuthToken(app)
        start.tap("More")
        start.tap("Sign Out")
        start.press()
        start.screen<LandingActivity>()
        assertFalse(UserAuth.isLoggedIn(app))
        assertFalse(Server.getInstance().getProfileInfo(token, HashMap()).execute().body()?.isSuccess ?: false)

        // Firebase's token of the logged-out phone reaches the backend as the next user, not yet approved, logs in.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("phone-token")
        start.tap("Log in")
        val login = start.screen<LoginActivity>()
        login.findViewById<EditText>(R.id.et_username).setText("newworker")
        login.findViewById<EditText>(R.id.et_password).setText("newworker-pass")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The phone's first log in through the app: the hub is told so (its welcome screen).
        assertTrue(start.screen<ProviderMainActivity>().intent.getBooleanExtra("is_first_login", false))
        start.shows(LanguageManager.getInstance().getString(R.string.profile_status_view_waiting))
        fun account() = start.server.state("accounts").map { it.asJsonObject }.single { it["username"].asString == "newworker" }
        start.waitFor { account()["push_token"]?.asJsonObject?.get("push_token")?.asString == "phone-token" }
    }

    @Test
    fun aSessionTheServerAlreadyEndedIsSignedOutOnThePhone() {
        start.openAs<ProviderMainActivity>("worker")
        Server.getInstance().logout(UserAuth.getAuthToken(app), "").execute()
        start.tap("More")
        start.tap("Sign Out")
        start.press()
        start.screen<LandingActivity>()
        assertFalse(UserAuth.isLoggedIn(app))
    }

    @Test
    fun aForgottenPasswordOrUserNameIsSentToTheAccountsAddress() {
        start.openAs<LandingActivity>(null)
        start.tap("Log in")
        start.screen<LoginActivity>()
        start.tap("Forgot password?")
        start.type(" worker ")
        start.press()
        toast("A reset link was sent.")
        start.tap("Forgot user name?")
        start.type("worker@loopback.test")
        start.tap("Send")
        toast("Your user name was sent to you.")
        assertEquals(listOf("worker@loopback.test" to "Your user name is worker"), outbox().drop(1))
        assertEquals("worker@loopback.test", outbox()[0].first)
    }

    @Test
    fun anUpdateTheStoreOffersInstallsFromTheLandingsRestartDialog() {
        // The phone's store, with version 42 out.
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(42) }
        val states = mutableListOf<Int>()
        store.registerListener { states.add(it.installStatus()) }
        loadKoinModules(module { single<UpdateChecker> { UpdateCheckerImpl(store) } })
        start.openAs<LandingActivity>(null)
        start.press()
        assertEquals(InstallStatus.INSTALLED, states.last())
        assertEquals(42, DataManager.integerValueWithKey("app_update_suggestion_for_version_code"))
    }

    @Test
    fun theFingerprintSwitchOffersFingerprintLogInOnTheLogInScreen() {
        // The phone: a finger enrolled, a secure lock screen.
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        start.openAs<LandingActivity>(null)
        start.tap("Log in")
        val login = start.screen<LoginActivity>()
        login.findViewById<EditText>(R.id.et_username).setText("requester")
        login.findViewById<EditText>(R.id.et_password).setText("requester-pass")
        login.findViewById<CheckBox>(R.id.cb_remember_me).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        start.screen<RequesterMainActivity>()
        start.tap("More")
        start.tap("Fingerprint sign in")
        start.tap("More")
        start.tap("Sign Out")
        start.screen<LandingActivity>()
        start.tap("Log in")
        val again = start.screen<LoginActivity>()
        start.waitFor { again.findViewById<View>(R.id.btn_fingerprint).isShown }
    }
}
