/*
 * Shows the error step of the modal flow with a localized description and a return button. The
 * button label comes from an optional "errorMessageRes" argument and falls back to a default
 * string. A tap closes the modal only when the hosting activity implements TebModalHolderScreen;
 * otherwise the tap does nothing.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.TebModalHolderScreen
import com.velvotia.serveturelibrary.databinding.FragmentTebErrorBinding
import com.velvotia.serveturelibrary.util.LanguageManager

class TebErrorFragment :
    Fragment(),
    TebModalScreen {

    private var _binding: FragmentTebErrorBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTebErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            LanguageManager.getInstance().let {
                errorText.text = it.getString(R.string.phone_lookup_error_description)
                // Bundle.getInt returns 0 for a missing key, so a missing, zero or negative id
                // uses the default back button text.
                val buttonTextRes =
                    arguments?.getInt("errorMessageRes")
                        ?.takeIf { id -> id > 0 }
                        ?: R.string.phone_lookup_error_back_button
                returnButton.text = it.getString(buttonTextRes)
            }

            returnButton.setOnClickListener {
                val activity = requireActivity()
                // Other hosting activities ignore the tap.
                if (activity is TebModalHolderScreen) {
                    activity.closePhoneNumberLookupModal()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws if it is used after this point.
        _binding = null
    }
}
