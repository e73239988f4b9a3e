/*
 * Registers one callback with TermsConditionsRepository each time the view is created, and enables
 * the accept button only once terms text arrives. Accepting hands control to the IRegisterScreen
 * given through attachScreen.
 */
package com.velvotia.serveturelibrary.provider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.registration.IRegisterScreen
import com.velvotia.serveturelibrary.common.registration.TermsConditionsRepository
import com.velvotia.serveturelibrary.databinding.FragmentTermsConditionsBinding
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.wrapToLocalized
import org.koin.android.ext.android.inject

/**
 * Registration step shown when the marketplace has terms and conditions: it shows them, and the
 * registration is sent only when the user accepts them here. The accept button stays disabled
 * until the terms are shown.
 */
class TermsAndConditionsFragment : Fragment() {
    private var _binding: FragmentTermsConditionsBinding? = null
    private val binding get() = _binding!!
    private var screen: IRegisterScreen? = null
    private val termsConditions by inject<TermsConditionsRepository>()

    /**
     * Held here because the repository keeps its listeners only weakly.
     */
    private val onTermsFetched: (Boolean, String?) -> Unit = { _, terms ->
        _binding?.let {
            it.progressBarTermsConditions.visibility = View.GONE
            // With null terms the progress bar is hidden, but the button stays disabled, so
            // registration can't be sent.
            if (terms != null) {
                // Terms arrive as HTML and are rendered in compact mode.
                it.termsConditions.text = HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_COMPACT)
                it.registerNextStep.isEnabled = true
            }
        }
    }

    fun attachScreen(screen: IRegisterScreen) {
        // If no screen is attached, the accept click does nothing.
        this.screen = screen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTermsConditionsBinding.inflate(inflater.wrapToLocalized(), container, false)
        binding.registerNextStep.text = toLocalized(R.string.fragment_terms_conditions_accept)
        // Stays disabled until onTermsFetched receives text.
        binding.registerNextStep.isEnabled = false
        binding.registerNextStep.setOnClickListener {
            screen?.sendRegistration()
        }
        binding.progressBarTermsConditions.visibility = View.VISIBLE
        // The same callback instance is registered on every view creation.
        termsConditions.addOnFetchFinishCallback(onTermsFetched)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the callback finds no binding and returns without touching views.
        _binding = null
    }
}
