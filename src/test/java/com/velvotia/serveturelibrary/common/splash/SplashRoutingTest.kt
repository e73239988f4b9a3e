package com.velvotia.serveturelibrary.common.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.repository.InitialDataRepository
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.Config as Settings
import stubs.server.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Once the default marketplace's initial data and the strings are loaded (here the strings fail,
 * which only warns) and the video has ended, the splash sends each kind of user to their screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRoutingTest {

    private lateinit var context: Context
    private lateinit var appConfigData: AppConfigData
    private val backend = BackendServer.start(0)

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        appConfigData = startApp(context, backend.serverBaseUrl())
        // The splash keeps the initial data through Config, which logs to Crashlytics.
        FirebaseApp.initializeApp(context)
        Settings.getInstance().initConfig("app-token", 119, "app", "1", "1", context.packageName, null, InitialDataRepository())
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun storeUser(userType: Int, staff: Boolean = false) {
        val enterprise = if (staff) ""","enterprise_info":{}""" else ""
        val json = """{"success":true,"token":"t1","user_type":$userType,"login_status":102,
            "market_place_info":{"id":303,"market_place_id":303,"name":"Loopback Staffing"}$enterprise}"""
        val user = Gson().fromJson(json, UserResponse::class.java)
        UserAuth.login(context, user)
        UserAuth.saveUserResponse(context, user)
    }

    /** The calls the splash made once it routed; the screen was opened with link as its data. */
    private fun route(link: String? = null, until: String = "close"): List<Pair<String, List<Any?>>> {
        val recorder = Recorder()
        val screen = recorder.fake<ISplashScreen>(mapOf(
            "getContext" to context,
            "getIntent" to Intent().setData(link?.let { Uri.parse(it) })
        ))
        SplashPresenter(screen, appConfigData).apply {
            splashVideoFinished()
            getLanguageFiles()
        }
        waitUntil { until in recorder.names() }
        return recorder.calls.filter { it.first.startsWith("start") }
    }

    @Test
    fun eachKindOfUserGoesToTheirScreen() {
        assertEquals("startLandingActivity", route().single().first)
        assertNotNull(Settings.getInstance().defaultInitialDataResponse.getGeneralName("app_settings"))

        storeUser(UserAuth.USER_TYPE_REQUESTER)
        assertEquals("startRequesterMainActivity", route().single().first)

        storeUser(UserAuth.USER_TYPE_PROVIDER, staff = true)
        assertEquals("startProviderMainActivity" to listOf<Any?>(102, true), route().single())
    }

    @Test
    fun aWorkerWithAnUnconfirmedSmartLinkMustConfirmTheirIdentityFirst() {
        storeUser(UserAuth.USER_TYPE_PROVIDER)
        val link = "https://example.test/shift?user_id=7&request_id=42"

        val (name, args) = route(link).single()
        assertEquals("startUserValidationActivity", name)
        assertEquals(listOf<Any?>(7, link, 42), args.take(3))

        ConfigInfo.setSmartLinkConfirmed(true, "7")
        assertEquals("startProviderMainActivity", route(link).single().first)
    }

    @Test
    fun withoutTheInitialDataTheSplashShowsTheErrorAndStays() {
        backend.stop()
        assertEquals(emptyList<Any>(), route(until = "showMarketplaceError"))
    }
}
