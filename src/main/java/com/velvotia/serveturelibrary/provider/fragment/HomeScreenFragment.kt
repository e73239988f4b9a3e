/*
 * Shows the provider home screen as an expandable menu and turns each tap into a navigation: a
 * flyover web view in the host activity, the external browser, a partner-specific flow or another
 * activity. A HomeScreenPresenter, created with the view, loads the profile and menu and then
 * calls back through IHomeScreen methods such as showMenu, forwardJwtAuthentication and
 * startPayAndHours. Taps that may need a login go through startAuthIfNeeded, which either asks the
 * presenter for an Avionte JWT, starts Auth0, or runs the action at once. Login results come back
 * through forwardJwtAuthentication or onActivityResult, which store authToken and urlData in
 * fields that forwardUserWithAuthentication then reads. Many methods cast the host activity to
 * ProviderMainActivity, so the fragment expects to be hosted there.
 */
package com.velvotia.serveturelibrary.provider.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.auth0.android.result.Credentials
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.TebModalHolderScreen
import com.velvotia.serveturelibrary.activity.BranchSearchActivity
import com.velvotia.serveturelibrary.activity.NotificationHistoryActivity
import com.velvotia.serveturelibrary.activity.changecard.ListCardsActivity
import com.velvotia.serveturelibrary.databinding.ProviderHomeFragmentBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.prism.PrismResponse
import com.velvotia.serveturelibrary.provider.Auth0Manager
import com.velvotia.serveturelibrary.provider.activity.Auth0LoginActivity
import com.velvotia.serveturelibrary.provider.activity.PreferencesMenuActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.provider.adapter.HomeMenuAdapter
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.provider.presenter.HomeScreenPresenter
import com.velvotia.serveturelibrary.provider.presenter.IHomeScreen
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.FirebaseDynamicLinkHelper
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.onGroupClickWithThrottle
import io.intercom.android.sdk.Intercom
import org.koin.android.ext.android.inject

/**
 * Acts as the view side of HomeScreenPresenter; the presenter holds this fragment through addView
 * and drives it via the IHomeScreen callbacks.
 */
class HomeScreenFragment : Fragment(), IHomeScreen {
    /**
     * Valid only between onCreateView and onDestroyView; after _binding is cleared, this getter
     * throws on the null assertion.
     */
    internal val binding get() = _binding!!
    private var _binding: ProviderHomeFragmentBinding? = null

    /**
     * Replaced on every showMenu call.
     */
    lateinit var adapter: HomeMenuAdapter
    /**
     * Assigned in onCreateView, so any call that reaches presenter earlier, such as
     * openMobilePartnerFromDeeplink before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomeScreenPresenter
    /**
     * Request codes that onActivityResult matches to tell the Auth0 login result from the card
     * list result.
     */
    private val AUTH0_REQUESET_CODE: Int = 100
    private val ADD_TO_WALLET_REQUESET_CODE: Int = 101
    private var listener: HomeScreenFragmentListener? = null
    /**
     * Item waiting for authentication; set by forwardJwtAuthentication or by the Auth0 login
     * result, then read by forwardUserWithAuthentication.
     */
    var urlData: HomeMenuItem.UrlData? = null
    /**
     * Once set, the token is kept, so later avionte_sso clicks and startBoldPayAndHours reuse it
     * without fetching a new one.
     */
    var authToken: String? = null

    internal val intentFactory by inject<IntentFactory>()
    private val appConfigData by inject<AppConfigData>()
    /**
     * Empty until the presenter calls setESWorkFlows; while empty, showESWorkFlows shows an error
     * instead of a page.
     */
    private var ESWorkflowUrl: String = ""
    private val TAG = "HomeScreenFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ProviderHomeFragmentBinding.inflate(inflater, container, false)
        // A new presenter is built each time the view is created, bound to the current activity.
        presenter = HomeScreenPresenter(requireActivity(), appConfigData)
        presenter.addView(this)
        // Reaches the listener only if setListener was called before the view is created.
        listener?.onCreated()
        return binding.root
    }

    fun setListener(listener: HomeScreenFragmentListener) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested after the view exists because presenter callbacks such as showMenu write to
        // binding.
        presenter.getUserProfile()
        presenter.getHomeMenuItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callback reaches a listener after the fragment leaves its activity.
        listener = null
    }

    override fun showError(message: String){
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showJwtError() {
       // The phone number lookup modal opens only when the host implements TebModalHolderScreen;
       // otherwise the JWT error has no visible effect.
       val context = requireActivity()
        (context as? TebModalHolderScreen)?.openPhoneNumberLookupModal()
    }


    override fun showMenu(menu: List<HomeMenuItem>) {
        // The same menu list backs both the adapter and the click handlers below, so group and
        // child positions index straight into it.
        adapter = HomeMenuAdapter(menu)
        // Hard cast: throws ClassCastException if the host is not ProviderMainActivity.
        val context = getActivity() as ProviderMainActivity
        binding.expandableList.setAdapter(adapter)

        binding.expandableList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val childMenuItem : HomeMenuItem.UrlData =  menu[groupPosition].urlData[childPosition]
            startAuthIfNeeded(childMenuItem) {
                // A non-zero mobilePartnerId takes priority over any link; a link is used only
                // when the partner id is 0, and neither gives the "Not configured" toast.
                if (childMenuItem.mobilePartnerId != 0) {
                    onMobilePartnerItemClicked(childMenuItem)
                }
                else if(childMenuItem.link.length > 0){
                    if (childMenuItem.externalBrowser) {
                        openWebPage(childMenuItem.link)
                    } else {
                        // Child links open without an auth header map, unlike the group handlers
                        // that pass presenter.getAuthHeaderMap(authToken).
                        context.showFlyoverWebView(childMenuItem.link, childMenuItem.title, false, false, null)
                    }
                }
                else{
                    showError("Not configured")
                }
            }
                // Returning false reports the child click as not consumed.
                false
        }

        // Group taps go through onGroupClickWithThrottle so rapid repeated taps are filtered
        // before reaching this action.
        binding.expandableList.onGroupClickWithThrottle(
            action = { _, _, groupPosition, _ ->
                val item = menu[groupPosition]

                if (!item.isNested) {
                    // Groups that are not nested act on their first urlData entry only; first()
                    // throws NoSuchElementException if that list is empty.
                    when (item.urlData.first().type) {
                        HomeMenuItem.MenuType.notifications -> {
                            val intent = Intent(requireContext(), NotificationHistoryActivity::class.java)
                            // Started on the activity, so this result is delivered to the host
                            // activity, not to this fragment's onActivityResult.
                            activity?.startActivityForResult(intent, 102)
                        }
                        HomeMenuItem.MenuType.share -> {
                            presenter.onReferColleagueClicked()
                        }
                        HomeMenuItem.MenuType.job_preferences -> {
                            startActivity(Intent(requireContext(), PreferencesMenuActivity::class.java))
                        }
                        HomeMenuItem.MenuType.branch -> {
                            // Branch search exists only in the staffmark app; other apps get a
                            // toast.
                            if (appIsOneOf(AppName.staffmark)) startActivity(Intent(requireContext(), BranchSearchActivity::class.java))
                            else showError("branch type not implemented")
                        }
                        // ep_target and nest are accepted but do nothing here.
                        HomeMenuItem.MenuType.ep_target -> {}

                        HomeMenuItem.MenuType.review -> startActivity(intentFactory.getReviewInterpreterActivity());

                        HomeMenuItem.MenuType.redirection -> startRedirection(item.urlData.first())

                        HomeMenuItem.MenuType.external -> startAuthIfNeeded(item.urlData.first()) {
                            // First: open in the external browser if the item is configured for it
                            if (item.urlData.first().externalBrowser) openWebPage(item.urlData.first().link)
                            // Then, if web view, check for auth requirement
                            else startAuthIfNeeded(item.urlData.first()){
                                // Adds an auth header map built from authToken, which holds the
                                // last JWT or Auth0 token if one was obtained.
                                context.showFlyoverWebView(item.urlData.first().link, item.urlData.first().title, false, false, presenter.getAuthHeaderMap(authToken))
                            }
                        }

                        HomeMenuItem.MenuType.mobile_partner_id -> startAuthIfNeeded(item.urlData.first()){
                            onMobilePartnerItemClicked(item.urlData.first())
                        }

                        HomeMenuItem.MenuType.pay_hours -> startAuthIfNeeded(item.urlData.first()) {
                            // Routing for pay and hours: staffmark hands off to the activity;
                            // otherwise the partner decides, e.g. partner type avionte_sso or ids
                            // 23 and 27 go to startBoldPayAndHours, and any other partner goes to
                            // Prism.
                            if (appIsOneOf(AppName.staffmark)) {
                                (activity as ProviderMainActivity).onPayHoursClicked()
                            } else {
                                val mobilePartner = presenter.getMobilePartnerForId(item.urlData.first().mobilePartnerId)
                                if (mobilePartner != null) {
                                    if (mobilePartner.partnerType == HomeMenuItem.MobilePartnerType.avionte_sso ||
                                        mobilePartner.partnerId == 23 ||
                                        mobilePartner.partnerId == 27
                                    ) {
                                        startBoldPayAndHours(item.urlData.first())
                                    } else {
                                        presenter.getPrismPayAndHours()
                                    }
                                } else if (appIsOneOf(AppName.shcweconnect, AppName.gospindle)) {
                                    presenter.getPrismPayAndHours()
                                }
                            }
                        }

                        HomeMenuItem.MenuType.none -> startAuthIfNeeded(item.urlData.first()){
                            // For staffmark a menu item of type none is a no-op.
                            if (!appIsOneOf(AppName.staffmark)) {
                                context.showFlyoverWebView(item.urlData.first().link, item.urlData.first().title, false, false, presenter.getAuthHeaderMap(authToken))
                            }
                        }
                        HomeMenuItem.MenuType.nest -> {}
                        else -> showError("This menu is not available")
                    }
                } else {
                    // collapseGroup returns true only when it collapsed an expanded group, so a
                    // false result means the group was closed and is expanded instead.
                    if (!binding.expandableList.collapseGroup(groupPosition)) {
                        binding.expandableList.expandGroup(groupPosition)
                    } else binding.expandableList.collapseGroup(groupPosition)
                }
            }
        )
    }

    /**
     * Resumes the item stored in urlData after a token arrives: a non-empty link opens in the
     * browser or in the flyover with the auth header, otherwise the partner flow runs.
     */
    private fun forwardUserWithAuthentication() {
        // Returns without navigating when the stored item has partner id 0.
        if (urlData != null && urlData?.mobilePartnerId == 0) return
        val context = getActivity() as ProviderMainActivity
        if (urlData?.link != null && urlData?.link!!.length > 0) {
            if (urlData != null && urlData?.externalBrowser!!) {
                openWebPage(urlData?.link)
            } else {
                context.showFlyoverWebView(urlData?.link, urlData?.title, false,
                    false,
                    presenter.getAuthHeaderMap(authToken))
            }
        } else {
            // With no link, the stored item is passed to onMobilePartnerItemClicked, which looks
            // up its partner again.
            if (urlData != null) {
                onMobilePartnerItemClicked(urlData!!)
            }
        }
    }

    /**
     * Silently does nothing when the fragment is detached or the presenter has no Auth0 partner.
     */
    private fun startAuth0Authentication(urlData: HomeMenuItem.UrlData){
        val context = activity ?: return
        val mobilePartner = presenter.getAuth0MobilePartner() ?: return

        Auth0Manager.getInstance().initAuth0(context, mobilePartner, object: Auth0Manager.OnAuthenticatedListener {
            // Both success and error launch Auth0LoginActivity with the item, so the login result
            // in onActivityResult can resume the same item.
            override fun onAuth0Authenticated(credentials: Credentials) {
                val intent = Intent(requireContext(), Auth0LoginActivity::class.java)
                intent.putExtra("url_data", urlData)
                startActivityForResult(intent, AUTH0_REQUESET_CODE)
            }

            override fun onAuth0OpenResetPasswordURL(passwordResetUrl: String) {
                showFlyoverWebView(
                    passwordResetUrl,
                    LanguageManager.getInstance().getString(R.string.auth0_reset_password_title),
                    false,
                    null
                )
            }

            // An Auth0 logout also logs the user out through the presenter.
            override fun onAuth0Logout() {presenter.logout()}

            override fun onAuth0Error(error: String) {
                val intent = Intent(requireContext(), Auth0LoginActivity::class.java)
                intent.putExtra("url_data", urlData)
                startActivityForResult(intent, AUTH0_REQUESET_CODE)
            }
        })
    }

    /**
     * Handles the response from the jwt token fetcher. Stores the token and the item data,
     * then forwards the user to the item with the authentication header.
     * @param jwtToken - token response from the server
     * @param urlData - the items data
     */
    override fun forwardJwtAuthentication(jwtToken: String, urlData: HomeMenuItem.UrlData) {
        // Kept in authToken so later clicks and startBoldPayAndHours can reuse the token.
        this@HomeScreenFragment.authToken = jwtToken
        this@HomeScreenFragment.urlData = urlData
        forwardUserWithAuthentication()
    }

    /**
     * Sends the partner's partnerInfo map, with login and base url entries added, to the pay list
     * activity under "bold_response".
     */
    internal fun startBoldPayAndHours(urlData: HomeMenuItem.UrlData) {
        // Returns without starting anything when no partner matches the item's id.
        val mobilePartner = presenter.getMobilePartnerForId(urlData.mobilePartnerId) ?: return
        val intent = intentFactory.getPayListActivity()

        // Provide the login token of the partner
        if (authToken != null) {
            // The Auth0 or JWT token is added only when one is held; otherwise the map keeps
            // whatever auth0_access_token entry it had.
            mobilePartner.partnerInfo?.put("auth0_access_token", authToken!!)
        }
        mobilePartner.partnerInfo?.put("ext_employee_id", UserAuth.getUserEmployeeId(requireContext()))
        mobilePartner.partnerInfo?.put("partner_id", mobilePartner.partnerId)
        // Uses the nullable context, and the login token entry is added only when UserAuth returns
        // one.
        UserAuth.getAuthToken(context)?.let { mobilePartner.partnerInfo?.put("login_token", it) }
        mobilePartner.partnerInfo?.put("workn_baseurl", appConfigData.resourceBaseUrl)

        intent.putExtra("bold_response", mobilePartner.partnerInfo)
        startActivity(intent)
    }

    private fun openAddToWallet(){
        // A result code of 999 from this activity makes onActivityResult open partner 35 through
        // the deep link path.
        startActivityForResult(Intent(requireContext(), ListCardsActivity::class.java), ADD_TO_WALLET_REQUESET_CODE)
    }

    /**
     * Performs the partner-specific operation for the given mobilePartnerId.
     */
    internal fun onMobilePartnerItemClicked(urlData: HomeMenuItem.UrlData) {
        // Returns silently when the presenter knows no partner for the id.
        val mobilePartner = presenter.getMobilePartnerForId(urlData.mobilePartnerId) ?: return

        when (mobilePartner.partnerType){
            // For avionte_sso, a held token opens the partner's base_url with the auth header;
            // with no token, the presenter fetches a TOTP for this partner and title instead.
            HomeMenuItem.MobilePartnerType.avionte_sso -> {
                // Partner bearer needs to built with base_url provided by the external partner
                authToken?.let {
                    showFlyoverWebView(mobilePartner.partnerInfo?.get("base_url")
                        .toString(), "", false, presenter.getAuthHeaderMap(it))
                } ?: presenter.getAvionteTotP(urlData.mobilePartnerId, urlData.title)
            }

            HomeMenuItem.MobilePartnerType.saml -> presenter.startSAMLWorkflow(urlData.mobilePartnerId)

            else -> {
                // Partners of other types are dispatched by id; id 6 and any unlisted id both
                // start the SAML workflow.
                when (urlData.mobilePartnerId) {
                    // Shows the workflow url only if setESWorkFlows has already run.
                    1 -> { showESWorkFlows() }
                    10 -> presenter.getBullhornTimeAndExpenseHtml()
                    12 -> presenter.getPrismPayAndHours()
                    21 -> presenter.getAvionteTotP(urlData.mobilePartnerId, urlData.title)
                    23 -> startBoldPayAndHours(urlData)
                    27 -> startBoldPayAndHours(urlData)
                    36 -> openAddToWallet()
                    3 -> presenter.onReferColleagueClicked()
                    4 -> presenter.initEmployeePortal(urlData)
                    5 -> Intercom.client().displayMessenger()
                    6 -> presenter.startSAMLWorkflow(urlData.mobilePartnerId)
                    else -> presenter.startSAMLWorkflow(urlData.mobilePartnerId)
                }
            }
        }
    }

    /**
     * Intended to emulate `onMobilePartnerItemClicked` for DeepLink URLs.
     */
    fun openMobilePartnerFromDeeplink(mobilePartnerId: Int, title: String) {
        print(mobilePartnerId)
        // The built item carries only the partner id and title, so it follows the partner path
        // rather than a link.
        val fakeUrlData = HomeMenuItem.UrlData()
        fakeUrlData.mobilePartnerId = mobilePartnerId
        fakeUrlData.title = title
        // Goes through startAuthIfNeeded so deep links to partners that need a JWT or Auth0 still
        // authenticate first.
        startAuthIfNeeded(fakeUrlData){ onMobilePartnerItemClicked(fakeUrlData) }
    }

    /**
     * Builds the redirection url from the item's smart link, android package name,
     * the auth token and the item's link, then shows it in the web view.
     *
     * @param urlData - home menu item data
     */
    internal fun startRedirection(urlData: HomeMenuItem.UrlData){
        val puserauth = UserAuth.getAuthTokenWithoutPrefix(activity)
        val params = urlData.redirectionParams
        // Items without redirection params or a smart link are ignored.
        if(params?.smartLink == null) return
        // A missing user auth token is passed as an empty string rather than aborting the
        // redirection.
        val preRedirectionUrl = FirebaseDynamicLinkHelper.getRedirectionUrl(params.smartLink, params.androidPackageName, puserauth ?: "", urlData.link)
        showFlyoverWebView(preRedirectionUrl, urlData.title, false)
    }

    /**
     * Starts the VIEW intent only when some activity resolves it, so an unhandled url or a
     * detached fragment silently does nothing instead of throwing ActivityNotFoundException.
     */
    fun openWebPage(url: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager: PackageManager? = activity?.packageManager
        var resolvedActivity: ComponentName? = null

        activity?.let { context ->
            packageManager?.let { pknManager ->
                resolvedActivity = intent.resolveActivity(pknManager)
            }

            if (resolvedActivity != null) {
                startActivity(intent)
            }
        }
    }

    override fun startPayAndHours(prismResponse: PrismResponse) {
        val bundle = Bundle()
        // The Prism response travels as a Serializable extra under "prism_response".
        bundle.putSerializable("prism_response", prismResponse)
        val intent = intentFactory.getPayListActivity()
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK Auth0 result is handled; a cancelled login leaves urlData and authToken
        // unchanged.
        if (requestCode == AUTH0_REQUESET_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val context: Context = getContext() ?: return

                // The "auth0_login" extra signals a completed login; the item comes back from the
                // extras because the fragment's own urlData may not survive the trip.
                if (data != null && data.extras?.keySet()?.contains("auth0_login") == true) {
                    urlData = data.getSerializableExtra("url_data") as HomeMenuItem.UrlData

                    presenter.getAuth0MobilePartner()?.let { mobilePartner ->
                        Auth0Manager.getInstance().initAuth0(context, mobilePartner, object: Auth0Manager.OnAuthenticatedListener {
                            override fun onAuth0Authenticated(credentials: Credentials) {
                                this@HomeScreenFragment.authToken = credentials.accessToken
                                forwardUserWithAuthentication()
                            }

                            override fun onAuth0OpenResetPasswordURL(passwordResetUrl: String) {
                                showFlyoverWebView(
                                    passwordResetUrl,
                                    LanguageManager.getInstance().getString(R.string.auth0_reset_password_title),
                                    false,
                                    null
                                )
                            }

                            override fun onAuth0Logout() {presenter.logout()}

                            // On this second pass an error shows a toast instead of relaunching
                            // the login activity, so errors cannot loop.
                            override fun onAuth0Error(error: String) {this@HomeScreenFragment.showError(error)}
                        })
                    }
                }

                // Checked independently of "auth0_login", so a result carrying both extras resumes
                // the item and also logs out of Auth0.
                if (data?.extras?.keySet()?.contains("auth0_logout") == true){
                    Auth0Manager.getInstance().logout()
                }
            }
        } else if (requestCode == ADD_TO_WALLET_REQUESET_CODE && resultCode == 999){
            openMobilePartnerFromDeeplink(35, "Experience Change")
        }
    }

    /**
     * Passes isHtml as true so htmlData is rendered as content rather than loaded as a url.
     */
    override fun loadHtmlToWebview(title: String, htmlData: String) {
        (activity as ProviderMainActivity).showFlyoverWebView(htmlData, title, true, false, null)
    }

    /**
     * Forwards to the host activity, always with false for its fourth flag.
     */
    override fun showFlyoverWebView(urlToShow: String, title: String, isHtml: Boolean, header: HashMap<String, String>?) {
        (activity as ProviderMainActivity).showFlyoverWebView(urlToShow, title, isHtml, false, header)
    }

    override fun getDynamicLink(): String? {
        val context = activity as ProviderMainActivity
        return context.getDynamicLink()
    }

    override fun setESWorkFlows(accessToken: String?, signingUrl: String) {
        // Builds the workflow url with the access token and the ApplicantId stored in DataManager
        // as query parameters.
        ESWorkflowUrl = "$signingUrl?verified=1&access_token=$accessToken&applicant_id=${DataManager.stringValueWithKey("ApplicantId")}"
    }

    override fun hideProfileIcon() {
        (activity as ProviderMainActivity).hideProfileIcon()
    }

    /**
     * Restarts the app from the splash screen and exits the process
     */
    override fun closeAndDestroy(){
        // Relaunches the app at the splash screen and then ends the process, so nothing after this
        // call keeps running.
        val intent = intentFactory.getSplashActivity()

        // These apps restart the whole task
        if (appIsOneOf(AppName.kellynow, AppName.staffmark, AppName.pridestaffEdge )){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context?.startActivity(intent)
        // The hosting activity is finished before the process exits.
        if (context is Activity) (context as Activity).finish();
        Runtime.getRuntime().exit(0);
    }

    fun showESWorkFlows() {
        // Any non-empty url counts as ready; the value is whatever setESWorkFlows last built.
        if (ESWorkflowUrl.length > 0){
            (activity as ProviderMainActivity).showFlyoverWebView(
                ESWorkflowUrl,
                LanguageManager.getInstance().getString(R.string.employ_your_form),
                false,
                false,
                null
            )
        }
        else{
            showError("Workflow receive url is missing. Please wait and try again.")
        }
    }

    // Uses a high order function in kotlin. Allows execution under certain circumstances.
    /**
     * Only when no authentication method is required, then run the onSuccess.
     * Prioritized authentication list:
     * 1. Jwt Avionte
     * 2. Auth0
     *
     * - Normally, an on click would execute following :
     * ```
     *  onClick() {
     *      if (requiresAuth == someAuthParthner) {
     *          retrieveTokenBlock({
     *              then {
     *                  executeSomething()
     *              }
     *          })
     *      } else {
     *          executeSomething()
     *      }
     * }
     * ```
     *
     * - In this method, the if statements are easily seen but the onClick is kept concise.
     * ```
     * onClick() {
     *      startAuthIfNeeded(menuItemData) {
     *          executeSomething()
     *      }
     * }
     * ```
     *
     */
    internal fun startAuthIfNeeded(urlData: HomeMenuItem.UrlData, onNoAuthNeeded: () -> Unit) {
        // JWT is checked before Auth0 and at most one branch runs; onNoAuthNeeded runs only when
        // neither login is needed, and otherwise the item is resumed later through
        // forwardUserWithAuthentication, not through this lambda.
        when {
            presenter.isAvionteJwtRequired(urlData.mobilePartnerId) -> presenter.getJwtToken(urlData)
            presenter.isAuth0Required(urlData.mobilePartnerId) -> startAuth0Authentication(urlData)
            else -> onNoAuthNeeded()
        }
    }
}
