/*
 * Collects the direct-deposit details for a registration (account type, account number and routing
 * number) and hands submission to a RegisterPaymentPresenter. The presenter drives the screen back
 * through the callbacks below: it shows and hides the loading dialog, checks the inputs through
 * validateData and ends the flow with showRegistrationProcessEndingDialog. The registration
 * manager is fetched from the hosting RegisterActivity in onActivityCreated, so validateData must
 * not run before that point. A successful registration returns the username and password to the
 * caller as RESULT_OK and finishes the activity.
 */
package com.velvotia.serveturelibrary.provider.fragment.registration

import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.common.registration.IRegisterPaymentScreen
import com.velvotia.serveturelibrary.common.registration.RegisterPaymentPresenter
import com.velvotia.serveturelibrary.databinding.ProviderRegisterPaymentBinding
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.registration.RegistrationManager
import com.velvotia.serveturelibrary.provider.activity.registration.RegisterActivity
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.ViewUtil

class RegisterPaymentFragment : RegisterValidationFragment(), IRegisterPaymentScreen {

    private var _binding: ProviderRegisterPaymentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so reading it outside that span
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var alertDialog: AlertDialog
    private lateinit var registrationManager: RegistrationManager

    /**
     * The cast throws if the fragment is hosted by any activity other than RegisterActivity.
     */
    private val registerActivity get() = requireActivity() as RegisterActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProviderRegisterPaymentBinding.inflate(inflater, container, false)
        // The presenter is kept only by the listeners that capture it, so it lasts as long as this
        // view.
        val presenter = RegisterPaymentPresenter(this)

        binding.registerAccountType.setOnCheckedChangeListener { _, _ ->
            presenter.accountRadioGroupCheckChanged()
        }

        alertDialog = ViewUtil.createLoadingDialog(context)
        binding.registerCreateAccount.setOnClickListener {
            // Each click builds a new form from the activity's current manager state and passes
            // false to createRegistrationForm.
            presenter.submitRegistration(
                registerActivity.getRegistrationManager().createRegistrationForm(
                    false
                )
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // validateData writes into this field, so it relies on this assignment having already run.
        registrationManager = registerActivity.getRegistrationManager()
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun getApplication(): Application {
        return requireActivity().application
    }

    override fun startLandingActivity() {
        throw UnsupportedOperationException()
    }

    override fun hideLoadingBar() {
        alertDialog.dismiss()
    }

    override fun showLoadingBar() {
        alertDialog.show()
    }

    override fun showLoadingBar(msg: String) {
        // The message is ignored, and the same loading dialog is shown as in the no-argument
        // overload.
        alertDialog.show()
    }

    override fun getContext(): Context {
        return requireContext()
    }

    /**
     * Each of the three fields either writes its value into the manager under its key or adds a
     * view id to errorStates. For example, if an account type is checked but both text fields are
     * blank, two ids are collected, setErrorStates gets them and false is returned. Valid fields
     * are still written even when other fields fail.
     */
    override fun validateData(): Boolean {
        val errorStates = ArrayList<Int>()
        when (binding.registerAccountType.checkedRadioButtonId) {
            R.id.register_checking_account, R.id.register_savings_account -> registrationManager.resolveRadioButton(
                binding.registerAccountType.checkedRadioButtonId,
                "dd_acct_type"
            )
            else -> errorStates.add(binding.registerAccountTypeText.id)
        }
        // Trimming before the emptiness check makes whitespace-only input count as missing.
        val serverAcctNum = binding.registerAccountNumber.text.trim().toString()
        if (serverAcctNum.isNotEmpty()) registrationManager.resolveTextItem(
            serverAcctNum,
            "dd_acct_number"
        ) else errorStates.add(binding.registerAccountNumber.id)
        val serverRouteNum = binding.registerRoutingNumber.text.trim().toString()
        if (serverRouteNum.isNotEmpty()) registrationManager.resolveTextItem(serverRouteNum, "dd_route_number")
        else errorStates.add(binding.registerRoutingNumber.id)
        // setErrorStates is called only when there is at least one error.
        if (errorStates.isNotEmpty()) setErrorStates(errorStates)
        return errorStates.isEmpty()
    }

    override fun getMyRequests(): List<Request>? {
        return null
    }

    override fun showRegistrationProcessEndingDialog(
        success: Boolean,
        username: String,
        password: String
    ) {
        // This local builder shadows the loading-dialog field, which is left untouched here.
        val alertDialog = AlertDialog.Builder(
            requireContext()
        )
        if (success) {
            alertDialog.setTitle("Success")
            alertDialog.setMessage(
                LanguageManager.getInstance().getString(
                    R.string.registration_success_message,
                    Config.getInstance().selectedMarketplace.name
                )
            )
        } else {
            alertDialog.setTitle("Error")
            alertDialog.setMessage(
                LanguageManager.getInstance().getString(R.string.registration_failed_message)
            )
        }
        alertDialog.setPositiveButton(
            LanguageManager.getInstance().getString(R.string.alert_popup_OK)
        ) { dialog, _ -> dialog.dismiss() }
        // Runs on any dismissal, not only the OK button. On failure nothing else happens, and the
        // user stays on this screen.
        alertDialog.setOnDismissListener {
            if (success) {
                val i = Intent().putExtra("username", username).putExtra("password", password)
                // The caller gets the credentials in the result intent before close finishes the
                // activity.
                requireActivity().setResult(RESULT_OK, i)
                close()
            }
        }
        alertDialog.create().show()
    }

    override fun setErrorViewVisible(visible: Boolean) {
        binding.registrationErrorView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun startJobDetailsActivity(request: Request) {

    }

    override fun changeAccountTypeColor() {
        // textColor comes from the base validation fragment.
        binding.registerAccountTypeText.setTextColor(textColor)
    }

    override fun showAlertDialog(msg: String) {

    }

    override fun showAlertDialog(
        title: String?,
        message: String?,
        posButtonTitle: String?,
        negButtonTitle: String?,
        posAction: Runnable?,
        negAction: Runnable?
    ) {

    }

    override fun showFlyoverWebView(
        url: String?,
        title: String?,
        areJobsFavorited: Boolean,
        registerForOnBoarding: Boolean,
        headers: HashMap<String, String>?
    ) {

    }
}
