package com.velvotia.serveturelibrary.provider

import android.app.Application
import com.velvotia.serveturelibrary.employstream.EmployStreamServer
import com.velvotia.serveturelibrary.onboarding.model.Step
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainExternalScreen
import com.velvotia.serveturelibrary.provider.presenter.IProviderMainScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderMainPresenter
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The worker's onboarding forms (partner 1, EmployStream): the onboarding step finds the
 * worker's applicant, fetching the partner's token when it is refused, and shows the forms
 * button; the button opens the forms page with the worker's token.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, shadows = [ShadowCrashlytics::class])
class OnboardingFormsTest {

    private lateinit var session: WorkerSession
    private val recorder = Recorder()

    @Before
    fun setUp() {
        session = WorkerSession(RuntimeEnvironment.getApplication())
        // As the hub does once the profile has loaded.
        EmployStreamServer.initializeESService(Config.getInstance().defaultInitialDataResponse.mobilePartners)
    }

    @After
    fun tearDown() = session.stop()

    private fun onboard(employeeId: String): ProviderMainPresenter {
        UserAuth.setUserEmployeeId(session.context, employeeId)
        val presenter = ProviderMainPresenter(recorder.fake<IProviderMainScreen>(mapOf("getContext" to session.context)),
            recorder.fake<IProviderMainExternalScreen>(), GlobalContext.get().get<AppConfigData>())
        presenter.onOnBoardingAction(Step("Forms", "", "", "Open", "", "", 1, Step.Status.PENDING, 1))
        waitUntil { "setESWorkflowButtonVisibility" in recorder.names() }
        return presenter
    }

    @Test
    fun onboardingStepFetchesTheTokenAndTheFormsButtonOpensTheWorkersForms() {
        val presenter = onboard("5001")
        assertEquals(true, recorder.args("setESWorkflowButtonVisibility")[0])
        assertEquals("es-5001", DataManager.stringValueWithKey("ApplicantId"))
        assertTrue(EmployStreamServer.isEmployStreamServerHasTokens())

        presenter.getCorrectWorkFlows()
        waitUntil { "showESWorkFlows" in recorder.names() }
        val (token, url, verified) = recorder.args("showESWorkFlows")
        assertEquals(session.server.baseUrl() + "employstream/forms", url)
        assertEquals(true, verified)
        // The page the web view screen loads, as ProviderMainActivity.showESWorkFlows builds its URL.
        val page = URL("$url?verified=1&access_token=$token&applicant_id=es-5001").readText()
        assertTrue(page, page.contains("I-9: pending") && page.contains("W-4: completed"))
    }

    @Test
    fun aWorkerWithoutAnApplicantGetsNoFormsButton() {
        onboard("9999")
        assertEquals(false, recorder.args("setESWorkflowButtonVisibility")[0])
        assertTrue("showESWorkFlows" !in recorder.names())
    }
}
