/*
 * Starts the app against a Loopback server and opens UserValidationActivity for user 7, after
 * storing a logged-in user whose marketplace info differs per test. The server answers
 * get_profile_info with an email and a last name, and refuses every other path. The tests type an
 * email that differs from the profile's and submit it, then count the tries, watch for a
 * disable_worker request and read the dialog shown for a wrong answer.
 */
package com.velvotia.serveturelibrary.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ActivityUserValidationBinding
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.testsupport.Loopback
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The identity check allows 11 wrong answers; the next try disables the worker (disable_worker).
 * A marketplace without a support phone still checks the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserValidationTriesTest {

    /**
     * The handler gets the request path and body and returns a status and a body. The tests read
     * server.requests as pairs of path and body.
     */
    private val server = Loopback { path, _ ->
        if (path.contains("get_profile_info")) {
            200 to """{"success":true,"profile_info":[{"name":"email_address","type":"text","data":"worker@example.test"},
                {"name":"last_name","type":"text","data":"Walker"}]}"""
        } else {
            200 to """{"success":false,"message":"Not now."}"""
        }
    }

    /**
     * Koin is stopped and the server shut down after each test, because startApp sets them up
     * again for the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun validation(marketplaceInfo: String): ActivityUserValidationBinding {
        val context: Context = RuntimeEnvironment.getApplication()
        // Points the app at this server. The user is stored both as logged in and as the saved
        // response before the activity is built, so that the activity can read them.
        startApp(context, server.serverBaseUrl)
        val user = Gson().fromJson("""{"success":true,"token":"t1","user_type":4,"market_place_info":$marketplaceInfo}""",
            UserResponse::class.java)
        UserAuth.login(context, user)
        UserAuth.saveUserResponse(context, user)

        val activity = Robolectric.buildActivity(UserValidationActivity::class.java,
            Intent(context, UserValidationActivity::class.java).putExtra("userId", 7)).setup().get()
        // Binds to the activity's inflated layout, the first child of its content view. A filled
        // description is taken as the sign that loading has finished.
        val binding = ActivityUserValidationBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        waitUntil { binding.tvDescription.text.isNotEmpty() }
        return binding
    }

    @Test
    fun theTwelfthWrongTryDisablesTheWorker() {
        val binding = validation("""{"id":303,"market_place_id":303,"name":"Loopback Staffing","support_phone":"5550100"}""")

        binding.etEmail.setText("someone@example.test")
        // Eleven wrong tries must send no disable request and leave the button clickable.
        repeat(11) { binding.btnApply.performClick() }
        assertFalse(server.requests.any { it.first.contains("disable_worker") })
        assertTrue(binding.btnApply.isClickable)

        // The twelfth try disables the button at once. The disable_worker request is sent later,
        // so it is polled for, and its body, the last one recorded, must name user 7.
        binding.btnApply.performClick()
        assertFalse(binding.btnApply.isClickable)
        waitUntil { server.requests.any { it.first.contains("disable_worker") } }
        assertEquals("""{"user_id":7}""", server.requests.last().second)
    }

    @Test
    fun withoutASupportPhoneAWrongAnswerIsTold() {
        // The marketplace info has no support_phone.
        val binding = validation("""{"id":303,"market_place_id":303,"name":"Loopback Staffing"}""")

        binding.etEmail.setText("someone@example.test")
        binding.btnApply.performClick()
        // The latest dialog's message must be the wrong-try string formatted with the typed email
        // and an empty phone.
        val told = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(LanguageManager.getInstance().getString(R.string.user_validation_wrong_try, "someone@example.test", ""), told)
    }
}
