/*
 * Shows the confirmation step after a phone number check and decides what happens when the user
 * continues. The continue button branches on the navigation argument type: an MFA check closes the
 * hosting modal, and a TEB check asks the presenter to log in automatically with the passed user
 * id and validation code. The presenter is attached only while the view exists. It calls back
 * through the screen interfaces to toggle a loading dialog, show toasts, open the error screen, or
 * post the login outcome to the activity as a fragment result.
 */
package com.velvotia.serveturelibrary.fragment.teb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.TebModalHolderScreen
import com.velvotia.serveturelibrary.databinding.FragmentTebSuccessBinding
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType
import com.velvotia.serveturelibrary.provider.presenter.ITebSuccessScreen
import com.velvotia.serveturelibrary.provider.presenter.TebSuccessPresenter
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.toLocalized

class TebSuccessFragment: Fragment(), TebModalScreen, ITebSuccessScreen, LoginManagerScreen {
    private var _binding: FragmentTebSuccessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val presenter = TebSuccessPresenter()

    private val args: TebSuccessFragmentArgs by navArgs()

    /**
     * Lazy, so the dialog is built on first use, when a context is attached, and the same instance
     * is then shown and hidden.
     */
    private val loadingDialog by lazy { ViewUtil.createLoadingDialog(requireContext()) }

    override fun showErrorScreen() {
        val action = TebSuccessFragmentDirections.toTebErrorFragment()
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTebSuccessBinding.inflate(inflater, container, false)
        // Pairs with removeView in onDestroyView, so the presenter never holds this fragment after
        // its view is gone.
        presenter.addView(this)
        presenter.setupLoginManager(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmText.text = R.string.phone_lookup_login_confirmed.toLocalized()
        binding.loginButton.text = R.string.phone_lookup_continue_button.toLocalized()

        binding.loginButton.setOnClickListener {

            /** sign in preparation **/
            when (args.type) {
                PhoneValidationType.MFA -> {
                    (requireActivity() as? TebModalHolderScreen)?.closePhoneNumberLookupModal()
                }
                // The trailing lambda is handed to the presenter and sends the user to the error
                // screen when it runs.
                PhoneValidationType.TEB -> presenter.autoLogin(
                    requireContext(),
                    args.userId,
                    args.validationCode
                ) {
                    showErrorScreen()
                }
                else -> {}
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.removeView()
        // Clearing the binding drops references to the destroyed view hierarchy while the fragment
        // itself may live on.
        _binding = null
    }

    override fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {
        presenter.createUpdateUser(requireContext())
        // Posted on the activity's fragment manager, so only a listener registered there under
        // this request key receives the parameter and location list.
        requireActivity().supportFragmentManager.setFragmentResult(
            "START_REQUESTER_MAIN_ACTIVITY_REQUEST",
            bundleOf(
                "PHONE_NUMBER_LOOKUP_REQUESTER_MAIN_ACTIVITY_PARAMETER" to parameter,
                "PHONE_NUMBER_LOOKUP_REQUESTER_MAIN_ACTIVITY_LIST" to list
            )
        )
    }

    override fun startProviderMainActivity(
        status: Int,
        isStaffWorker: Boolean,
        isFirstLogin: Boolean
    ) {
        // The user record is created or updated before the result is posted, matching the
        // requester path.
        presenter.createUpdateUser(requireContext())
        requireActivity().supportFragmentManager.setFragmentResult(
            "START_PROVIDER_MAIN_ACTIVITY_REQUEST",
            bundleOf(
                "PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_STATUS" to status,
                "PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_IS_STAFF_WORKER" to isStaffWorker,
                "PHONE_NUMBER_LOOKUP_PROVIDER_MAIN_ACTIVITY_IS_FIRST_LOGIN" to isFirstLogin,
                "PHONE_NUMBER_LOOKUP_EXISTING_TALENT" to args.existingTalent
            )
        )
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
