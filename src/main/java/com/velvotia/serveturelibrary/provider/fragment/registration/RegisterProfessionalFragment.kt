/*
 * Collects a provider's professional details as one registration step. Four buttons each open
 * RegistrationMultiListActivity with a list of choices and a request code. The integer list that
 * comes back is stored in the RegistrationManager owned by the hosting RegisterActivity, and the
 * matching summary label is redrawn from it. Selections already held by the manager are shown when
 * the activity is ready. Next moves on to the payment step only if the biography passes
 * validation.
 */
package com.velvotia.serveturelibrary.provider.fragment.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.registration.activity.RegistrationMultiListActivity
import com.velvotia.serveturelibrary.databinding.ProviderRegisterProfessionalBinding
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.registration.RegistrationManager
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity

class RegisterProfessionalFragment : RegisterValidationFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after it is gone. Reading binding outside that window throws.
     */
    private var _binding: ProviderRegisterProfessionalBinding? = null
    private val binding get() = _binding!!
    /**
     * The cast runs on every access and fails if any other activity hosts this fragment.
     */
    private val registerActivity: RegisterActivity get() = requireActivity() as RegisterActivity
    /**
     * Assigned in onActivityCreated, and onClick and onActivityResult both read it, so they rely
     * on that call having run first.
     */
    private lateinit var registrationManager: RegistrationManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProviderRegisterProfessionalBinding.inflate(inflater, container, false)

        binding.registerNextStep.setOnClickListener { onNextClick() }
        binding.registerLanguagesOffered.setOnClickListener(this)
        binding.registerSpecialties.setOnClickListener(this)
        binding.registerStatsLicense.setOnClickListener(this)
        binding.registerMedicalVaccinations.setOnClickListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registrationManager = registerActivity.registrationManager

        // Fills all four summary labels from what the manager already holds, so earlier picks show
        // again when this step is recreated. A null or empty selection keeps its label hidden.
        setSelectedText(binding.registerSelectedLanguages, registrationManager.selectedLanguages)
        setSelectedText(binding.registerSelectedSpecialties, registrationManager.selectedSpecialties)
        setSelectedText(binding.registerSelectedStates, registrationManager.selectedStates)
        setSelectedText(binding.registerSelectedVaccinations, registrationManager.selectedVaccinations)
    }

    override fun onClick(v: View) {
        // The Next button has its own lambda listener and never reaches this dispatch.
        when (v.id) {
            R.id.register_languages_offered -> {
                // The result for this code is saved through setSelectedKeyAttributes and displayed
                // from selectedLanguages in onActivityResult.
                startMultiListActivity(
                    registrationManager.toLanguagesList,
                    "Select Languages Offered",
                    KEY_ATTRIBUTES_OFFERED_REQUEST
                )
            }
            R.id.register_specialties -> {
                startMultiListActivity(
                    registrationManager.specialties,
                    "Select Specialties",
                    SPECIALTIES_REQUEST
                )
            }
            R.id.register_stats_license -> {
                startMultiListActivity(
                    registrationManager.statesLicensed,
                    "Select Registered States",
                    STATES_LICENSED_REQUEST
                )
            }
            R.id.register_medical_vaccinations -> {
                startMultiListActivity(
                    registrationManager.vaccinations,
                    "Select Vaccinations",
                    VACCINATIONS_REQUEST
                )
            }
        }
    }

    private fun onNextClick() {
        // On success the error banner is hidden. On failure the content scrolls back to the top
        // and the banner is shown.
        if (validateAndResolveFields()) {
            registerActivity.showPaymentFragment()
            binding.registrationErrorView.visibility = View.GONE
        } else {
            binding.registerProfessionalContent.scrollTo(0, 0)
            binding.registrationErrorView.visibility = View.VISIBLE
        }
    }

    private fun startMultiListActivity(
        choiceList: List<ListChoice>,
        title: String,
        requestCode: Int
    ) {
        // putParcelableArrayListExtra needs an ArrayList, so the List is copied into one. The
        // picker reads the choices under "items" and its heading under "title".
        val intent =
            Intent(activity, RegistrationMultiListActivity::class.java)
                .putParcelableArrayListExtra("items", ArrayList(choiceList))
                .putExtra("title", title)

        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, missing data or a missing "list_choices" extra leaves the stored
        // selections unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val list = data.getIntegerArrayListExtra("list_choices") ?: return

        // An unknown request code falls through and changes nothing.
        when (requestCode) {
            KEY_ATTRIBUTES_OFFERED_REQUEST -> {
                registrationManager.setSelectedKeyAttributes(list)
                setSelectedText(binding.registerSelectedLanguages, registrationManager.selectedLanguages)
            }
            SPECIALTIES_REQUEST -> {
                registrationManager.setSelectedSpecialties(list)
                setSelectedText(binding.registerSelectedSpecialties, registrationManager.selectedSpecialties)
            }
            STATES_LICENSED_REQUEST -> {
                registrationManager.setSelectedStateLicenses(list)
                setSelectedText(binding.registerSelectedStates, registrationManager.selectedStates)
            }
            VACCINATIONS_REQUEST -> {
                registrationManager.setSelectedVaccinations(list)
                setSelectedText(binding.registerSelectedVaccinations, registrationManager.selectedVaccinations)
            }
        }
    }

    private fun validateAndResolveFields(): Boolean {
        val validationErrors = ArrayList<Int>()

        // The bio must hold 1 to 1023 characters. An empty field or one with 1024 characters
        // records the bio view's id as an error. Otherwise the text is handed to the manager under
        // "biography".
        with(binding.registerBio.text.toString()) {
            if (isEmpty() || length > 1023) validationErrors.add(binding.registerBio.id)
            else registrationManager.resolveTextItem(this, "biography")
        }

        if (validationErrors.isNotEmpty()) setErrorStates(validationErrors)

        return validationErrors.isEmpty()
    }

    private fun setSelectedText(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    companion object {
        /**
         * The codes are 8, then 9, then 9 + 7 = 16, then 17. Each must stay distinct so
         * onActivityResult can route the result to the right selection.
         */
        const val KEY_ATTRIBUTES_OFFERED_REQUEST = 8
        const val SPECIALTIES_REQUEST = KEY_ATTRIBUTES_OFFERED_REQUEST + 1
        const val STATES_LICENSED_REQUEST = SPECIALTIES_REQUEST + 7
        const val VACCINATIONS_REQUEST = STATES_LICENSED_REQUEST + 1
    }
}
