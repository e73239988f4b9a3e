/*
 * Decides whether the caller should start an Auth0 login or log out, and reports the choice back
 * as extras on the result intent. onCreate fills the localized labels and then finishes at once
 * with an auth0_login result if Auth0Manager already reports authentication. Otherwise the
 * authenticate and logout buttons each finish with RESULT_OK and their own flag. The url_data
 * extra is read from the launching intent and sent back only on the login paths.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ActivityAuth0LoginBinding
import com.velvotia.serveturelibrary.provider.Auth0Manager
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth

class Auth0LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAuth0LoginBinding
    private var urlData: HomeMenuItem.UrlData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuth0LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is missing. An extra of another type makes the cast throw.
        urlData = intent.getSerializableExtra("url_data") as HomeMenuItem.UrlData?
        initViews()

        // Runs after initViews, so the labels are set even when the activity finishes immediately.
        checkIfAlreadyAuthorized()
    }

    private fun checkIfAlreadyAuthorized() {
        if (Auth0Manager.getInstance().isAuth0Authenticated()) {
            // putExtra returns the launching intent itself, so the result also carries every extra
            // the caller originally sent.
            val result = intent.putExtra("auth0_login", true)
            result.putExtra("url_data", urlData)
            setResult(RESULT_OK, result)
            finish()
        }
    }

    private fun initViews() {
        binding.textWelcome.text = LanguageManager.getInstance().getString(R.string.welcome_auth_title_label, UserAuth.getUserFirstName())
        binding.textWelcomeDescription.text = LanguageManager.getInstance().getString(R.string.welcome_auth_description_label)
        binding.btnAuthenticate.text = LanguageManager.getInstance().getString(R.string.welcome_authenticate_button)
        binding.btnLogout.text = LanguageManager.getInstance().getString(R.string.welcome_auth_logout_button)
        binding.textLoginLabel.text = LanguageManager.getInstance().getString(R.string.welcome_auth_login_label)

        // The button starts no sign-in here. It returns the same result as the already-authorized
        // path and leaves the login to the caller.
        binding.btnAuthenticate.setOnClickListener {
            val result = intent.putExtra("auth0_login", true)
            result.putExtra("url_data", urlData)
            setResult(RESULT_OK, result)
            finish()
        }
        binding.btnLogout.setOnClickListener {
            // url_data is not set again here, but any url_data already on the launching intent
            // stays in the result.
            val result = intent.putExtra("auth0_logout", true)
            setResult(RESULT_OK, result)
            finish()
        }
    }
}
