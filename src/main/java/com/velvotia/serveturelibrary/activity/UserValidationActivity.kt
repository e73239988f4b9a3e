/*
 * Runs an identity check in which the user must type either their email address or, when no email
 * is on file, their last name, and then finishes login once the answer matches. onCreate reads the
 * user id, cached user response and token, then asks the presenter to log in without confirmation.
 * loadData stores the expected answers and picks which prompt to show. Each press of the apply
 * button goes through checkValidation and validateAgainst, which count wrong tries. A match
 * confirms the smart link and logs in again with confirmation, while too many misses disables the
 * user through the presenter.
 */
package com.velvotia.serveturelibrary.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Toast
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityUserValidationBinding
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.provider.presenter.UserValidationPresenter
import com.velvotia.serveturelibrary.provider.presenter.UserValidationScreen
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.ViewUtil

class UserValidationActivity : BaseActivity(), UserValidationScreen {

    private lateinit var binding: ActivityUserValidationBinding
    private var userId: Int? = null
    private var correctEmail: String? = null
    private var correctLastName: String? = null
    /**
     * Counts only mismatched answers and is never reset. checkValidation allows answers while it
     * is below 11, so eleven wrong tries are possible and the twelfth press locks the screen.
     */
    private var numberOfAttempts: Int = 0
    private var userResponse: UserResponse? = null
    private var userToken: String? = null
    private var presenter: UserValidationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = UserValidationPresenter(this)
        showLoadingBar()
        val extras: Bundle? = intent.extras
        if (extras != null) {
            // getInt returns 0 when the key is absent, so userId is non-null whenever extras
            // exist, and the later let blocks then run.
            userId = extras.getInt("userId")
            userResponse = UserAuth.getUserResponse(this)
            // This first login passes false. successfulValidation repeats the call with true once
            // the answer matches.
            userId?.let { userResponse?.let { it1 -> presenter?.loginUser(it1, false) } }
            userToken = UserAuth.getAuthToken(this)
        }
        binding.btnApply.setOnClickListener {
            // The support phone is only inserted into error messages. A value with no digit, such
            // as "N/A", or a missing value is replaced by an empty string.
            val marketplacePhone = userResponse?.market_place_info?.support_phone
            if (marketplacePhone != null) {
                if(marketplacePhone.matches(".*\\d+.*".toRegex())) {
                    checkValidation(marketplacePhone)
                } else {
                    checkValidation("")
                }
            } else {
                checkValidation("")
            }
        }
    }

    /**
     * Blank and null fields are handled alike. A non-empty email selects the email prompt.
     * Otherwise a non-empty last name selects the last-name prompt. With neither, the step is
     * skipped and the landing screen is opened.
     */
    override fun loadData(
        userProfile: UserProfile?,
        marketplaceName: String
    ) {
        if (userProfile != null) {
            correctEmail = userProfile.emailAddress
            correctLastName = userProfile.lastName
            if (correctEmail != null) {
                if (correctEmail!!.isNotEmpty()) {
                    binding.tvDescription.text = descriptionText(
                        true, userProfile.emailAddress, userProfile.lastName, marketplaceName)
                } else {
                    // The same input field is reused for the last name, so only its hint changes.
                    binding.etEmail.hint = LanguageManager.getInstance()
                        .getString(R.string.placeholder_lastname)
                    if (correctLastName != null) {
                        if (correctLastName!!.isNotEmpty()) {
                            binding.tvDescription.text = descriptionText(
                                false, userProfile.emailAddress, userProfile.lastName, marketplaceName)
                        } else {
                            skipStep()
                        }
                    } else {
                        skipStep()
                    }
                }
            } else {
                binding.etEmail.hint = LanguageManager.getInstance()
                    .getString(R.string.placeholder_lastname)
                if (correctLastName != null) {
                    if (correctLastName!!.isNotEmpty()) {
                        binding.tvDescription.text = descriptionText(
                            false, userProfile.emailAddress, userProfile.lastName, marketplaceName)
                    } else {
                        skipStep()
                    }
                } else {
                    skipStep()
                }
            }
            // This runs even after skipStep. When userProfile is null the progress bar stays
            // visible.
            hideLoadingBar()
        }
    }

    private fun skipStep() {
        presenter?.startLandingActivity()
    }

    private fun checkValidation(mpPhone: String) {
        // The email takes priority over the last name, mirroring loadData. If both are empty, a
        // press does nothing and no attempt is counted.
        if (numberOfAttempts < 11) {
            if (correctEmail != null && correctEmail!!.isNotEmpty()) {
                validateAgainst(correctEmail!!, mpPhone)
            } else if (correctLastName != null) {
                if (correctLastName!!.isNotEmpty()) {
                    validateAgainst(correctLastName!!, mpPhone)
                }
            }
        } else {
            // The lockout path can be reached only after the attempt limit. It disables the
            // button, shows the out-of-tries dialog with the support phone and asks the presenter
            // to disable the user.
            binding.btnApply.isClickable = false
            val errorMsg = LanguageManager.getInstance().getString(R.string.user_validation_out_of_try, mpPhone)
            ViewUtil.showMessageDialog(context, LanguageManager.getInstance().getString(R.string.validate_identity_error_title), errorMsg)
            userId?.let { presenter?.disableUser(it, userToken) }
        }
    }

    private fun validateAgainst(correctValue: String, MpPhone: String) {
        // The comparison is exact and case-sensitive, with no trimming, so "Smith " does not match
        // "Smith".
        if (correctValue != binding.etEmail.text.toString()) {
            val errorMsg =
                LanguageManager.getInstance().getString(R.string.user_validation_wrong_try, binding.etEmail.text.toString(), MpPhone)
            ViewUtil.showMessageDialog(context, LanguageManager.getInstance().getString(R.string.validate_identity_error_title), errorMsg)
            numberOfAttempts++
        } else {
            successfulValidation()
        }
    }

    private fun descriptionText(
        isEmailScreen: Boolean, email: String, lastname: String, marketplaceName: String
    ): Spanned {
        val message = if (isEmailScreen) {
            LanguageManager.getInstance().getString(
                R.string.user_validation_description, marketplaceName, createHiddenEmail(email))
        } else {
            LanguageManager.getInstance().getString(
                R.string.user_validation_last_name, marketplaceName, createHiddenLastName(lastname))
        }
        return createSpannedString(message)
    }

    private fun createSpannedString(message: String): Spanned {
        // Html.fromHtml without flags is used only below API 24. Newer versions take the legacy
        // mode flag to parse the same way.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(message)
        } else {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun createHiddenEmail(email: String): String {
        if (email.length > 2) {
            val firstPart = email.substring(0, 2)
            val lastPart = email.substring(email.indexOf('@', 0), email.length)
            return "$firstPart.....$lastPart"
        }
        return ""
    }

    /**
     * For example, "Smith" becomes "Sm.....", while "Al" becomes an empty string.
     */
    private fun createHiddenLastName(lastname: String): String {
        return if (lastname.length > 2) {
            val firstPart = lastname.substring(0, 2)
            "$firstPart....."
        } else ""
    }

    private fun successfulValidation() {
        binding.tvWarning.text = ""
        Toast.makeText(
            this,
            LanguageManager.getInstance().getString(R.string.validate_identity_success),
            Toast.LENGTH_LONG
        ).show()
        // The confirmation flag is stored under the user id as a string before the confirmed login
        // is requested.
        userId?.let {
            ConfigInfo.setSmartLinkConfirmed(true, it.toString())
            userResponse?.let { it1 -> presenter?.loginUser(it1, true) }
        }
    }

    override fun hideLoadingBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoadingBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun disabled() {
        Toast.makeText(this, "You are disabled", Toast.LENGTH_LONG).show()
    }

    override fun startJobDetailsActivity(request: Request) {
        TODO("not implemented")
    }

    override fun showProviderActivity() {
        val intent = activityIntents.getProviderMainActivity()
        // Clearing the task leaves the provider screen as the only activity, so back cannot return
        // to this validation screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The body is left empty so that back does not leave the screen until the check is passed or
     * skipped.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //Do nothing
    }
}
