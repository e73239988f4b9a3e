/*
 * Shows the professional step of registration. It builds a DynamicFieldManager from the screen's
 * professional dynamic fields and attaches it to the embedded DynamicFieldFragment, and Next
 * advances only when that manager reports no field errors. The screen is the host activity cast to
 * IRegisterScreen; file picks and removals from the child are forwarded to it, and its
 * onNextButton runs on a valid Next tap. onCreateView sets up the labels, the Next button and the
 * optional policy links, then onViewCreated wires up the child fragment.
 */
package com.velvotia.serveturelibrary.dynamic.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.registration.IRegisterScreen
import com.velvotia.serveturelibrary.databinding.RegisterProfessionalDynamicBinding
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.wrapToLocalized

class RegisterProfessionalDynamicFragment : Fragment() {
    private var _binding: RegisterProfessionalDynamicBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, so setNextButton works only
     * while the view exists.
     */
    private val binding get() =  _binding!!
    private var screen: IRegisterScreen? = null
    /**
     * Readable from outside, but assigned only in onViewCreated from the child fragment container.
     */
    var dynamicFragment: DynamicFieldFragment? = null
        private set
    private lateinit var dynamicFieldManager: DynamicFieldManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RegisterProfessionalDynamicBinding.inflate(inflater.wrapToLocalized(), container, false)
        binding.tvProfessionalHeader.text = toLocalized(R.string.registration_professional_section_title)
        binding.registerNextStep.text = toLocalized(R.string.next_button_professional)
        binding.registerNextStep.backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.primary)
        binding.registerNextStep.setOnClickListener {
            val dynamicFragment = dynamicFragment
            val dynamicFieldManager = dynamicFragment?.dynamicFieldManager
            // If the child or its manager is missing, or any field has an error, the fragment
            // stays on this step and scrolls the content back to the top.
            if(dynamicFragment == null || dynamicFieldManager == null || dynamicFieldManager.hasDynamicFieldError()) {
                binding.registerProfessionalContent.scrollTo(0, 0)
                return@setOnClickListener
            }

            // If the activity does not implement IRegisterScreen, screen stays null and even a
            // valid tap does nothing.
            screen?.let {
                it.onNextButton()
            }
        }

        val privacyPolicy = Config.getInstance().privacyPolicy
        // Each link appears only when Config holds that document; tapping it opens a confirmation
        // dialog with the document's content and localized OK/Cancel labels.
        privacyPolicy?.let {
            binding.tvPrivacyPolicy.visibility = View.VISIBLE
            binding.tvPrivacyPolicy.setOnClickListener {
                ViewUtil.showConfirmationMessage("", privacyPolicy.data_content, toLocalized(R.string.alert_popup_OK), toLocalized(R.string.alert_popup_cancel), null, context, false)
            }
        }

        val termsAndConditions = Config.getInstance().termsAndConditions
        termsAndConditions?.let {
            binding.tvTc.visibility = View.VISIBLE
            binding.tvTc.setOnClickListener {
                ViewUtil.showConfirmationMessage("", termsAndConditions.data_content, toLocalized(R.string.alert_popup_OK), toLocalized(R.string.alert_popup_cancel), null, context, false)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dynamicFragment = childFragmentManager.findFragmentById(R.id.register_professional_dynamic_fragment) as? DynamicFieldFragment

        // Keeps any screen already set and only falls back to the activity.
        if(screen == null) {
            screen = activity as? IRegisterScreen
        }
        val professionalDynamicFields = screen?.registrationManager?.professionalDynamicFields
        // The manager is built here, not in the child, so the child shows these professional
        // fields with setRadiusDisplayAsCount(true) already applied.
        dynamicFieldManager = DynamicFieldManager(requireContext(), professionalDynamicFields, true).apply {
            setRadiusDisplayAsCount(true)
        }
        dynamicFragment?.dynamicFieldManager = dynamicFieldManager

        dynamicFragment?.setListener(object : DynamicFieldFragment.DynamicFragmentListener {
            override fun getS3AbsoluteUrl(s3Key: String) {

            }

            // The register screen handles selected files and removals; this fragment only passes
            // them on.
            override fun setUriItem(uri: Uri, fileName: String, attributeId: Int) {
                screen?.resolveUriAttribute(uri, fileName, attributeId)
            }

            override fun showMessage(message: String) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }

            override fun removeFile(widgetId: Int) {
                screen?.removeFile(widgetId)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results reach the child fragment; request 1232 is forwarded only with
        // non-null data, and every other code is forwarded even when data is null.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1232 -> {
                    if (data != null) {
                        dynamicFragment?.onActivityResult(requestCode, resultCode, data)
                    }
                }
                else -> dynamicFragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * When disabled, the button shows the given message (blank if null); when enabled, it shows
     * the localized next_button label, not the next_button_professional text set in onCreateView.
     */
    fun setNextButton(disabled : Boolean, message: String?) {
        binding.registerNextStep.isEnabled = !disabled
        if(disabled) {
            binding.registerNextStep.text = message
        } else {
            binding.registerNextStep.text = toLocalized(R.string.next_button)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}
