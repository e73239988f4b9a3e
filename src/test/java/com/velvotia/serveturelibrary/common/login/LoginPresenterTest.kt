/*
 * Tests LoginPresenter on its own, with a Recorder fake of ILoginScreen whose getContext returns
 * the application. The Loopback server refuses every login with a fixed message. The fake records
 * calls by method name and arguments, so the tests can check which screen methods ran and in what
 * order. The server's request list shows what was actually sent.
 */
package com.velvotia.serveturelibrary.common.login

import android.app.Application
import android.content.Context
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.UserAuth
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
import org.robolectric.annotation.Config

/**
 * The log in screen's presenter: an empty field is not sent, and a login the server refuses shows
 * the server's message, gives the inputs back and stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPresenterTest {

    private lateinit var context: Context
    private val server = Loopback { _, _ -> 200 to """{"success":false,"message":"Invalid username or password."}""" }
    private val recorder = Recorder()
    private lateinit var presenter: LoginPresenter

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        startApp(context, server.serverBaseUrl)
        // The map gives the fake's return values by method name.
        presenter = LoginPresenter(recorder.fake<ILoginScreen>(mapOf("getContext" to context)))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun anEmptyFieldIsNotSent() {
        // A password of only spaces counts as empty, just as an empty user name does.
        presenter.login("worker", "  ", false)
        presenter.login("", "secret", false)

        val message = "Enter your user name and password."
        // Both attempts show the same toast, and neither reaches the server.
        assertEquals(listOf(message, message), recorder.calls.filter { it.first == "showToast" }.map { it.second.single() })
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun aRefusedLoginShowsTheServersMessageAndStoresNothing() {
        // The third argument is true here, yet shouldRemember stays false below because the login
        // is refused.
        presenter.login("worker", "wrong", true)
        // The reply comes back asynchronously, so the test waits until a toast has been recorded.
        waitUntil { "showToast" in recorder.names() }

        assertEquals("/api/login/", server.requests.single().first)
        assertEquals("Invalid username or password.", recorder.args("showToast").single())
        // The inputs are disabled while the request runs and enabled again after the refusal, in
        // that order; no screen method whose name starts with start may be called.
        assertEquals(listOf(false, true), recorder.calls.filter { it.first == "setInputsEnabled" }.map { it.second.single() })
        assertFalse(recorder.names().any { it.startsWith("start") })
        assertFalse(UserAuth.isLoggedIn(context))
        assertFalse(UserAuth.shouldRemember(context))
    }
}
