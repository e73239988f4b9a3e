/*
 * Runs the provider registration flow. One activity stacks the personal, professional, payment,
 * terms and apply-question fragments in a single container and implements IRegisterScreen so that
 * RegisterPresenter can drive the screens. onCreate reads the intent extras, builds the presenter
 * and then a RegistrationManager around it, and creates the fragments. onResume keeps asking the
 * presenter for registration info until the manager holds it. Dynamic fields from the professional
 * fragment are copied into the manager before moving forward, on back navigation and when payment
 * is shown. On success the activity returns the credentials and the optional order and brand in a
 * result intent and finishes.
 */
package com.velvotia.serveturelibrary.provider.activity.registration

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.common.registration.IRegisterScreen
import com.velvotia.serveturelibrary.common.registration.RegisterPresenter
import com.velvotia.serveturelibrary.databinding.ProviderRegisterBinding
import com.velvotia.serveturelibrary.dynamic.fragment.RegisterProfessionalDynamicFragment
import com.velvotia.serveturelibrary.fragment.ApplyQuestionsFragment
import com.velvotia.serveturelibrary.model.RegistrationInfo
import com.velvotia.serveturelibrary.model.registration.RegistrationManager
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm
import com.velvotia.serveturelibrary.provider.fragment.TermsAndConditionsFragment
import com.velvotia.serveturelibrary.provider.fragment.registration.RegisterPaymentFragment
import com.velvotia.serveturelibrary.provider.fragment.registration.RegisterPersonalFragment
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LoadingViewManager
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.util.wrapToLocalized

class RegisterActivity : BaseActivity(), IRegisterScreen {
    companion object {
        /**
         * Request code matched in onRequestPermissionsResult; a grant there starts image handling
         * through the presenter.
         */
        const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 666
        const val READ_MEDIA_IMAGES_PERMISSION_REQUEST = 777
        /**
         * Intent extra read once in onCreate; it defaults to false when absent, and the presenter
         * reads the value back through isApplyQuestionsWereAnswered.
         */
        const val EXTRA_KEY_SELECTED_MP_APPLY_QUESTION_WERE_ANSWERED = "selectedMarketplaceApplyQuestionsWasSet"
    }

    private lateinit var registrationManager: RegistrationManager
    private lateinit var presenter: RegisterPresenter
    private var userPhoneNumber: String? = null
    private lateinit var binding: ProviderRegisterBinding
    /**
     * Created when the activity is constructed, unlike the other fragments, which are built in
     * onCreate; its screen is attached there.
     */
    private val applyQuestionsFragment = ApplyQuestionsFragment()
    private lateinit var registerPersonalFragment: RegisterPersonalFragment
    private lateinit var registerPaymentFragment: RegisterPaymentFragment
    private lateinit var registerProfessionalFragment: RegisterProfessionalDynamicFragment
    private lateinit var termsAndConditionsFragment: TermsAndConditionsFragment
    private lateinit var loadingViewManager: LoadingViewManager
    private var applyQuestionsWereAnswered: Boolean = false
    /**
     * Stays 0 unless the external job bundle contains "primaryOwnerId".
     */
    private var primaryOwnerId: Int = 0
    private var autoNavigated: Boolean = false
    /**
     * 0 means no external job; sendRegistration and signInUser both test against 0L.
     */
    private var orderID: Long = 0
    private var jobTitle: String? = null
    private var brandCode: String? = null

    override fun getRegistrationManager(): RegistrationManager {
        return registrationManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderRegisterBinding.inflate(layoutInflater.wrapToLocalized())
        setContentView(binding.root)
        applyQuestionsWereAnswered = intent.getBooleanExtra(EXTRA_KEY_SELECTED_MP_APPLY_QUESTION_WERE_ANSWERED, false)
        intent.getStringExtra("EXTRA_PHONE_NUMBER")?.let {
            userPhoneNumber = it
        }
        // The presenter must exist before the bundle block below, because the staffmark branch
        // calls it, and before RegistrationManager, which wraps it.
        presenter = RegisterPresenter(this)
        binding.toolbar.run {
            title = R.string.registration_title.toLocalized()
            setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Loading is shown at once; hideLoadingBar switches the view to content once the presenter
        // reports back.
        loadingViewManager = LoadingViewManager(binding).apply {
            startLoading()
        }

        intent.getBundleExtra("external_job_bundle")?.apply {
            // The job card is filled only when both a nonzero orderId and a jobTitle are present;
            // with orderId 0, orderID stays 0L and sendRegistration passes false.
            if (getLong("orderId") != 0L && this.getString("jobTitle") != null) {
                orderID = getLong("orderId")
                jobTitle = getString("jobTitle")
                brandCode = getString("brandCode")
                binding.containerJobCard.run {
                    tvJobName.text = jobTitle
                    tvJobId.text = orderID.toString()
                    root.isVisible = true
                }
            }


            if (containsKey("primaryOwnerId")) {
                primaryOwnerId = getInt("primaryOwnerId")
            }

            // For staffmark the job card is shown even when the check above failed; the eRecruit
            // id and brand code reach the presenter only when both keys exist. Note that the
            // brandCode field comes from "brandCode", not "external_job_brand_code".
            if (appIsOneOf(AppName.staffmark)) {
                if (containsKey("primaryOwnerId") && containsKey("external_job_brand_code")) {
                    presenter.setERecruitId(getInt("primaryOwnerId"), true)
                    presenter.setBrandCode(getString("external_job_brand_code"))
                }
                binding.containerJobCard.root.isVisible = true
            }
        }
        // getRegistrationManager depends on this lateinit; reading it before this line throws
        // UninitializedPropertyAccessException.
        registrationManager = RegistrationManager(presenter)
        applyQuestionsFragment.setScreen(this)

        registerPersonalFragment = RegisterPersonalFragment.newInstance(userPhoneNumber)
        registerProfessionalFragment = RegisterProfessionalDynamicFragment()
        registerPaymentFragment = RegisterPaymentFragment()
        termsAndConditionsFragment = TermsAndConditionsFragment().apply {
            attachScreen(this@RegisterActivity)
        }
        // Used only in onBackPressed to decide whether to return RESULT_OK on final back.
        if (intent.hasExtra("autoNavigated")) {
            autoNavigated = intent.getBooleanExtra("autoNavigated", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a fetch that has not yet reached useRegInfo is requested
        // again next time.
        if (!registrationManager.hasRegInfo()) {
            presenter.getRegInfo()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST -> {
                // An empty grantResults (a cancelled request) falls to the else branch; when the
                // system would not show a rationale, the presenter is asked to open app settings
                // instead.
                if (!(grantResults.isEmpty()) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.startImageHandling()
                } else if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                    presenter.showAppSettings()
                }
            }
        }
    }

    /**
     * Returns true for any selection.
     */
    override fun isGenderSelected(selection: Int): Boolean {
        return true
    }

    override fun isAccountSelected(selection: Int): Boolean {
        return selection == R.id.register_savings_account
    }

    override fun isTextSelected(selection: Int): Boolean {
        return selection == R.id.register_text_contact
    }

    override fun isEmailSelected(selection: Int): Boolean {
        return selection == R.id.register_email_contact
    }

    /**
     * The isAdded guard stops the same instance from being added twice; each show pushes a named
     * back stack entry, so back pops just that page.
     */
    fun showProfessionalFragment() {
        if (registerProfessionalFragment.isAdded) {
            return
        }
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("prof_fragment_transaction")
            .add(R.id.load_content, registerProfessionalFragment).commit()
    }

    fun showPaymentFragment() {
        if (registerPaymentFragment.isAdded) {
            return
        }
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("payment_fragment_transaction")
            .add(R.id.load_content, registerPaymentFragment).commit()
        // commit is asynchronous, so the fields are read before the payment fragment is attached;
        // they come from the professional fragment.
        addDynamicFieldsToManager()
    }

    override fun showTermsAndConditionsFragment() {
        if (termsAndConditionsFragment.isAdded) {
            return
        }
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("terms_and_cond_fragment_transaction")
            .add(R.id.load_content, termsAndConditionsFragment).commit()
        this.setToolbarTitle(LanguageManager.getInstance().getString(R.string.terms_conditions))
    }

    /**
     * The safe-call chain passes null when the professional fragment has no dynamic fragment yet;
     * any exception pops the top back stack entry, sending the user one step back.
     */
    override fun addDynamicFieldsToManager() {
        try {
            registrationManager.createAndAddResolvedDynamicFields(
                registerProfessionalFragment.dynamicFragment
                    ?.dynamicFieldManager
                    ?.dynamicFields
            )
        } catch (e: Exception) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun loadLinkedInInfo(firstName: String, lastName: String, email: String, profileImg: String?) {
        if (appIsOneOf(AppName.staffmark)) {
            registerPersonalFragment.loadLinkedInInfo(firstName, lastName, email, profileImg)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Fields are captured before popping, so edits on the page being left are kept; the title
        // reset also undoes the terms title.
        if (supportFragmentManager.backStackEntryCount > 0) {
            addDynamicFieldsToManager()
            this.setToolbarTitle(LanguageManager.getInstance().getString(R.string.registration_title))
            supportFragmentManager.popBackStack()
        } else {
            // For an auto-navigated staffmark launch, RESULT_OK with an empty intent is set and
            // finish is called before super still runs.
            if (autoNavigated && appIsOneOf(AppName.staffmark)) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            super.onBackPressed()
        }
    }

    override fun hideLoadingBar() {
        super.hideLoadingBar()
        loadingViewManager.showContent()
    }

    override fun showLoadingBar() {
        super.showLoadingBar()
        loadingViewManager.startLoading()
    }

    /**
     * Shows only the base loading dialog, leaving loadingViewManager's content state untouched.
     */
    fun showLoadingDialog() {
        super.showLoadingBar()
    }

    fun hideLoadingDialog() {
        super.hideLoadingBar()
    }

    override fun useRegInfo(registrationInfo: List<RegistrationInfo>) {
        registrationManager.setRegistrationInfo(registrationInfo)
    }

    override fun showPersonalFragment(isFirstPage: Boolean) {
        // The first page replaces the container without a back stack entry, so back from it leaves
        // the activity; commitAllowingStateLoss lets this run after state is saved. Later calls
        // add on top with a back stack entry.
        if (isFirstPage) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.load_content, registerPersonalFragment).commitAllowingStateLoss()
        } else {
            if (registerPersonalFragment.isAdded) {
                return
            }
            supportFragmentManager.beginTransaction().addToBackStack("personal_fragment_transaction")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.load_content, registerPersonalFragment).commit()
        }
    }

    override fun showApplyQuestions() {
        if (applyQuestionsFragment.isAdded) {
            return
        }
        // Replaces the container content without adding to the back stack.
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.load_content, applyQuestionsFragment)
            .commitAllowingStateLoss()
    }

    override fun navigateToAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // The settings result arrives in onActivityResult, which forwards every result to the
        // professional fragment.
        startActivityForResult(intent, 667)
    }

    override fun startImageHandling() {
        registerPersonalFragment.startImageHandlingActivity()
    }

    override fun onNextButton() {
        addDynamicFieldsToManager()
        presenter.handleNextButton()
    }

    override fun sendRegistration() {
        // Passes true only when an external order id was supplied in the job bundle.
        presenter.sendRegistrationForm(orderID != 0L)
    }

    override fun setNextButton(disabled: Boolean, message: String) {
        registerProfessionalFragment.setNextButton(disabled, message)
    }

    override fun signInUser(registrationForm: RegistrationForm) {
        // Credentials always go back to the caller; orderId and brandCode are added only when set,
        // e.g. orderID 0L omits orderId.
        val returnIntent = Intent().apply {
            putExtra("username", registrationForm.username)
            putExtra("password", registrationForm.password)
            if (orderID != 0L) {
                putExtra("orderId", orderID)
            }
            if (!brandCode.isNullOrEmpty()) {
                putExtra("brandCode", brandCode)
            }
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    fun linkedInRequestForAccessToken(linkedinCode: String) {
        presenter.linkedInRequestForAccessToken(linkedinCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super for every request code, without filtering.
        registerProfessionalFragment.onActivityResult(requestCode, resultCode, data)
    }

    private fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun resolveUriAttribute(uri: Uri, fileName: String, attributeId: Int) {
        Log.d("RegisterActivity", "resolveUriAttribute")
        // A local URI upload tied to a widget attribute; resumeUploaded uses the overload that
        // takes an already uploaded key.
        registrationManager.resolveFileUpload(uri, fileName, attributeId)
    }

    override fun resumeUploaded(s3key: String, fileName: String) {
        Log.d("RegisterActivity", "resumeUploaded")
        registrationManager.resolveFileUpload(s3key, fileName)
    }

    override fun removeFile(widgetId: Int) {
        Log.d("RegisterActivity", "removeFile")
        // Clears the manager's resolved file attribute for that widget, so it is no longer sent.
        registrationManager.clearImageResolvedAttribute(widgetId)
    }

    override fun isApplyQuestionsWereAnswered() = applyQuestionsWereAnswered
}
