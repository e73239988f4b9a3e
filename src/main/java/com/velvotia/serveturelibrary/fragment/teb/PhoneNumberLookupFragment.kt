/*
 * Runs the phone number entry step of the modal flow: the user types a number, and the continue
 * button stays enabled only while the field is not blank. A tap sends the number and a marketplace
 * id to the presenter. The presenter answers through one of three screen callbacks:
 * startRegistration posts a fragment result, showValidationCodeScreen opens code entry, and
 * showErrorScreen opens the error page. The presenter is attached in onCreateView and detached in
 * onDestroyView, so callbacks reach this screen only while a view exists.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.FragmentPhoneNumberLookupBinding
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType
import com.velvotia.serveturelibrary.provider.presenter.IPhoneNumberLookupScreen
import com.velvotia.serveturelibrary.provider.presenter.PhoneNumberLookupPresenter
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth

class PhoneNumberLookupFragment :
    Fragment(),
    TebModalScreen,
    IPhoneNumberLookupScreen {

    /**
     * Created once per fragment instance and outlives each view; only the attached view changes
     * across view recreations.
     */
    private val presenter = PhoneNumberLookupPresenter()

    private var _binding: FragmentPhoneNumberLookupBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, for example
     * by a presenter callback arriving late.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Read fresh from the field on each access, so callbacks use whatever text is present at the
     * moment they run.
     */
    private val phoneNumber: String
        get() = binding.phoneNumberInput.text.toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneNumberLookupBinding.inflate(inflater, container, false)
        // Registered before the root is returned so the presenter can call back as soon as a
        // request is made.
        presenter.addView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            LanguageManager.getInstance().let {
                questionText.text = it.getString(R.string.phone_lookup_ask_phone_number)
                phoneNumberInput.hint = it.getString(R.string.phone_lookup_phone_placeholder)
                continueButton.text = it.getString(R.string.phone_lookup_continue_button)
            }

            phoneNumberInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
                    // Blank text such as "   " counts as empty and disables the button; the
                    // button's state before the first edit comes from the layout.
                    continueButton.isEnabled = !input.isNullOrBlank()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            continueButton.setOnClickListener {
                val config = Config.getInstance()
                // A selected id of 0 or below means no usable selection, so the default is used;
                // with selected 0 and default 3, the id sent is 3.
                val marketPlaceId =
                    (config.getSelectedMarketplace().market_place_id.takeIf { it > 0 }
                        ?: config.defaultMarketplace.market_place_id)
                presenter.checkAviontePhoneNumber(phoneNumber, marketPlaceId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is cleared, so it stops calling back before
        // the views go away.
        presenter.removeView()
        _binding = null
    }

    /**
     * Needs a live view; setting the text also fires the watcher above, which updates the continue
     * button.
     */
    fun setPhoneNumber(phoneNumber: String) {
        binding.phoneNumberInput.setText(phoneNumber)
    }

    // IPhoneNumberLookupScreen

    override fun startRegistration() {
        // The bundle reads phoneNumber before the clear below, so the listener receives the typed
        // number rather than an empty string.
        requireActivity().supportFragmentManager.setFragmentResult(
            "PHONE_NUMBER_LOOKUP_REQUEST",
            bundleOf("EXTRA_PHONE_NUMBER" to phoneNumber)
        )
        binding.phoneNumberInput.text?.clear()
    }

    override fun showValidationCodeScreen() {
        // A signed-out user gets TEB and a signed-in user gets MFA; the validation screen sends a
        // code request itself only for MFA.
        val validationType =
            if (!UserAuth.isLoggedIn(requireContext())) PhoneValidationType.TEB
            else PhoneValidationType.MFA

        findNavController().navigate(
            PhoneNumberLookupFragmentDirections.toPhoneNumberValidationFragment(
                phoneNumber,
                validationType,
            )
        )
        // Cleared after navigating so the number is already captured in the navigation arguments.
        binding.phoneNumberInput.text?.clear()
    }

    override fun showErrorScreen() {
        findNavController().navigate(
            PhoneNumberLookupFragmentDirections.toTebErrorFragment()
        )
        binding.phoneNumberInput.text?.clear()
    }
}
