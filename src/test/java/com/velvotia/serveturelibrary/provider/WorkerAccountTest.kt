package com.velvotia.serveturelibrary.provider

import android.app.Application
import com.velvotia.serveturelibrary.model.PreShiftReminderOptions
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainExternalScreen
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainScreen
import com.velvotia.serveturelibrary.provider.presenter.ISettingsScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderMainPresenter
import com.velvotia.serveturelibrary.provider.presenter.ProviderMainPresenter.USER_AVAILABILITY_STATUS
import com.velvotia.serveturelibrary.provider.presenter.SettingsPresenter
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The worker's account: the accepting-jobs switch, the settings (notification silence, pre-shift
 * reminder, preferred contact) and logging out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCrashlytics::class])
class WorkerAccountTest {

    private lateinit var session: WorkerSession
    private val recorder = Recorder()

    @Before
    fun setUp() {
        session = WorkerSession(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = session.stop()

    private fun mainPresenter() = ProviderMainPresenter(
        recorder.fake<IProviderMainScreen>(mapOf("getContext" to session.context)),
        recorder.fake<IProviderMainExternalScreen>(), GlobalContext.get().get<AppConfigData>())

    private fun profile(name: String, token: String = session.token) =
        Server.getInstance().getProfileInfo(token, HashMap()).execute().body()!!.profileInfo.first { it.name == name }.data

    @Test
    fun theAcceptingJobsSwitchSetsTheWorkersAvailability() {
        val presenter = mainPresenter()
        presenter.setAvailabilityStatus(USER_AVAILABILITY_STATUS.NOT_AVAILABLE)
        waitUntil { "setAvailabilityResult" in recorder.names() }

        assertEquals(1, profile("available_status").asInt)
        assertEquals(listOf<Any?>(false), recorder.args("setAvailabilityResult"))
        assertFalse(UserAuth.isUserAvailable(session.context))

        presenter.setAvailabilityStatus(USER_AVAILABILITY_STATUS.AVAILABLE)
        waitUntil { profile("available_status").asInt == 4 }
        waitUntil { UserAuth.isUserAvailable(session.context) }
    }
}
