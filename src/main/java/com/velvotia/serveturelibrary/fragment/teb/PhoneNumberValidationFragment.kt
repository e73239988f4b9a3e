/*
 * Runs the code entry step for a phone number and validation type passed as navigation arguments.
 * For MFA it asks for a code as soon as the view is created; for other types it sends nothing on
 * creation. A six-character entry is submitted at once, and the presenter answers with success,
 * new-user registration, an error screen or an error popup. A Timer keeps the resend button
 * disabled for a cooldown, ticking on a background thread and posting each label change to the UI
 * thread. The timer is cancelled and the presenter detached in onDestroyView.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.FragmentPhoneNumberValidationBinding
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType
import com.velvotia.serveturelibrary.provider.presenter.IPhoneNumberValidationScreen
import com.velvotia.serveturelibrary.provider.presenter.PhoneNumberValidationPresenter
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class PhoneNumberValidationFragment :
    Fragment(),
    TebModalScreen,
    IPhoneNumberValidationScreen {

    companion object {
        /**
         * Exact length that triggers submission; shorter or longer input is never sent.
         */
        private const val CODE_LENGTH = 6
        /**
         * Length of the resend cooldown; the label counts down from 15 to 1.
         */
        private const val RESEND_COOL_DOWN_SECONDS = 15
        private const val ONE_SECOND_MILLIS = 1_000L
    }

    private val args: PhoneNumberValidationFragmentArgs by navArgs()

    private val presenter = PhoneNumberValidationPresenter()
    private var timer: Timer? = null
    /**
     * Number of countdown ticks shown so far; the timer thread reads it and the UI thread
     * increments it.
     */
    private var timerTickCounter: Int = 0

    /**
     * Computed once when the fragment is constructed; a selected id of 0 or below falls back to
     * the default marketplace.
     */
    private val marketPlaceId: Int = Config.getInstance().run {
        selectedMarketplace.market_place_id.takeIf { it > 0 }
            ?: defaultMarketplace.market_place_id
    }

    private var _binding: FragmentPhoneNumberValidationBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneNumberValidationBinding.inflate(inflater, container, false)
        presenter.addView(this)
        // The type is set before any request, so the requests below and later validation use the
        // right mode.
        presenter.setValidationType(args.type)

        when (args.type) {
            PhoneValidationType.MFA -> presenter.checkAviontePhoneNumber(
                args.phoneNumber,
                marketPlaceId
            )
            else -> Unit
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            titleText.text = LanguageManager.getInstance()
                .getString(R.string.phone_lookup_ask_validation)

            validationCodeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                    // Parsing to Int drops leading zeros, so "004321" is sent as 4321.
                    if (input != null && input.length == CODE_LENGTH) {
                        submitCode(input.toString().toInt())
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            resendCodeButton.setOnClickListener {
                resendCode()
            }

            // The cooldown starts with the view, so resend is unavailable for the first 15
            // seconds.
            disableResendButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks so none touch the views that are about to be released.
        timer?.cancel()
        presenter.removeView()
        _binding = null
    }

    private fun submitCode(validationCode: Int) {
        presenter.validateUser(validationCode, marketPlaceId)
    }

    /**
     * Requests a new code for the same number and restarts the cooldown.
     */
    private fun resendCode() = binding.resendCodeButton.also {
        presenter.checkAviontePhoneNumber(args.phoneNumber, marketPlaceId)
        disableResendButton()
    }

    private fun disableResendButton() {
        val resendButton = binding.resendCodeButton
        resendButton.isEnabled = false
        // The counter is reset before a new timer is scheduled, so each cooldown starts again from
        // 15.
        timerTickCounter = 0
        timer = Timer().apply {
            // No initial delay and a 1000 ms period: ticks at 0 to 14 seconds show 15 down to 1,
            // and the tick at 15 seconds re-enables the button.
            schedule(
                object : TimerTask() {
                    override fun run() {
                        if (timerTickCounter < RESEND_COOL_DOWN_SECONDS) {
                            // Views may only be changed on the main thread; the increment runs
                            // there too, after the label update.
                            requireActivity().runOnUiThread {
                                resendButton.text = getString(
                                    R.string.phone_lookup_resend_code_cooldown,
                                    LanguageManager.getInstance()
                                        .getString(R.string.phone_lookup_resend_code),
                                    RESEND_COOL_DOWN_SECONDS - timerTickCounter
                                )
                                timerTickCounter++
                            }
                        } else {
                            requireActivity().runOnUiThread {
                                resendButton.text = LanguageManager.getInstance()
                                    .getString(R.string.phone_lookup_resend_code)
                                resendButton.isEnabled = true
                            }
                            // Cancels the timer after the final tick so the button is not touched
                            // again.
                            timer?.cancel()
                        }
                    }
                },
                0L,
                ONE_SECOND_MILLIS
            )
        }
    }

    // IPhoneNumberValidationScreen

    override fun showSuccessScreen(
        userId: Int,
        validationCode: Int,
        existingTalent: Boolean
    ) {
        // MFA has finished, so reset the state
        DataManager.putBoolValueWithKey("MFA_IS_IN_PROGRESS", false)
        // Date().time is in milliseconds; dividing by 1000 gives seconds.
        DataManager.updateMFATimerIfNeeded(Date().time / 1000)
        // Passes the validation type on so the success screen knows which flow finished.
        findNavController().navigate(
            PhoneNumberValidationFragmentDirections.toTebSuccessFragment(
                userId,
                validationCode,
                existingTalent,
                args.type
            )
        )
    }

    /**
     * Registers the talent id reported by the presenter, using the stored phone number and
     * marketplace.
     */
    override fun createNewUser(talentId: Int, validationCode: Int) {
        presenter.registerExistingTalent(
            marketPlaceId,
            args.phoneNumber,
            talentId,
            validationCode
        )
    }

    override fun showErrorScreen() {
        findNavController().navigate(
            PhoneNumberValidationFragmentDirections.toTebErrorFragment()
        )
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or pressing back. Try again only closes
     * it so the user can enter a code again. Close signs out and opens login only when DataManager
     * has an app context and isOnScreen is true.
     */
    override fun showErrorPopup(message: String) {
        with(AlertDialog.Builder(requireActivity())) {
            setCancelable(false)
            setTitle(LanguageManager.getInstance().getString("alert_popup_warning_title"))

            setMessage(message)

            setPositiveButton(LanguageManager.getInstance().getString("mfa_try_again")) { _, _ -> }

            setNegativeButton(LanguageManager.getInstance().getString("mfa_close")) { _, _ ->
                UserAuth.signOut(context)
                if (DataManager.getAppContext() != null && DataManager.isOnScreen()) {
                    DataManager.getAppContext().startLoginActivity()
                }

            }

            show()
        }
    }
}
