/*
 * Presenter behind IHomeScreen. A view is attached with addView, and every result reaches it
 * through view?, so results arriving after removeView do nothing on screen. Rx requests go into
 * subscriptions, which removeView clears. The Retrofit enqueue calls (profile, SAML, logout) are
 * not in it. Partner settings are looked up by partner id in initialData(), the selected
 * marketplace's data or else the default. getUserProfile has to finish before the referral page
 * can be built, and it is what starts the onboarding forms lookup.
 */
package com.velvotia.serveturelibrary.provider.presenter

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.employstream.EmployStreamServer
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.prism.PrismParams
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.response.InitialDataResponse
import com.velvotia.serveturelibrary.model.response.MobilePartner
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.model.response.SAMLResponse
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.LocationService
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.ConfigWrapper
import com.velvotia.serveturelibrary.util.Constants
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The worker's home menu: the links the marketplace configures (app_ordered_links) and what the
 * partner links need before they open (a partner token, an Auth0 login, a SAML page...).
 */
class HomeScreenPresenter(private val activity: Activity, private val appConfigData: AppConfigData) :
    BasePresenter<IHomeScreen> {

    /**
     * Null between removeView and the next addView, so late callbacks reach no screen.
     */
    private var view: IHomeScreen? = null
    /**
     * clear() in removeView disposes the pending Rx requests so their handlers never run, while
     * leaving the container usable for later requests.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * The worker's profile, for the referral link; null until it has loaded.
     */
    private var userProfile: UserProfile? = null

    override fun addView(view: IHomeScreen) {
        this.view = view
    }

    override fun removeView() {
        view = null
        subscriptions.clear()
    }

    fun getUserProfile() {
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(activity), HashMap())
            .enqueue(object : Callback<ProfileInfoResponse> {
                override fun onResponse(call: Call<ProfileInfoResponse>, response: Response<ProfileInfoResponse>) {
                    // A missing body or an unsuccessful status leaves userProfile unchanged, and
                    // nothing is shown to the worker.
                    val body = response.body() ?: return
                    if (!response.isSuccessful) return
                    val profile = UserProfile.createFromProfileInfoResponse(body)
                    userProfile = profile
                    // Only a profile with an external employee id stores it, where
                    // initEmployeePortal reads it back, and loads the onboarding forms. Without
                    // one, both are skipped.
                    profile.extEmployeeId?.let {
                        UserAuth.setUserEmployeeId(activity, it)
                        getESWorkFlows(it)
                    }
                }

                override fun onFailure(call: Call<ProfileInfoResponse>, t: Throwable) {
                    // A failed load only logs, so userProfile stays null and
                    // onReferColleagueClicked falls back to the share invitation.
                    Log.e(TAG, "Profile not loaded", t)
                }
            })
    }

    /**
     * The onboarding forms (EmployStream, partner 1) for the forms item: the employee's applicant,
     * the signing URL and the worker's token for it.
     */
    private fun getESWorkFlows(employeeId: String) {
        // The forms client is built lazily from the current partner list the first time it is
        // needed. If there is still no client, the next line ends the call with nothing sent to
        // the view.
        if (EmployStreamServer.getEmployStreamRestInterface() == null) EmployStreamServer.initializeESService(initialData()?.mobilePartners)
        val employStream = EmployStreamServer.getEmployStreamRestInterface() ?: return
        // Three calls run in sequence, each with the stored forms token: the applicant for this
        // employee id, then the signing URL, then the applicant's access token. Each flatMap
        // starts the next call only after the previous one succeeds.
        employStream.getApplicant(DataManager.stringValueWithKey(ES_TOKEN_KEY), employeeId)
            .flatMap { applicant ->
                val applicantId = applicant.body()?.applicantId ?: throw IllegalStateException("No applicant")
                // Stored before the remaining calls run, so it is kept even if they fail.
                DataManager.putStringValueWithKey("ApplicantId", applicantId)
                employStream.getWorkflowUrl(DataManager.stringValueWithKey(ES_TOKEN_KEY)).flatMap { url ->
                    val signingUrl = url.body()?.signingUrl ?: throw IllegalStateException("No signing URL")
                    // A missing access token is no error: the pair carries null and setESWorkFlows
                    // receives it. A missing signing URL, by contrast, aborts the chain.
                    employStream.getWorkflowToken(DataManager.stringValueWithKey(ES_TOKEN_KEY), applicantId)
                        .map { token -> Pair(token.body()?.accessToken, signingUrl) }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (token, signingUrl) ->
                view?.setESWorkFlows(token, signingUrl)
            }, { error ->
                Log.e(TAG, "Onboarding forms not found", error)
            })
            .addTo(subscriptions)
    }

    /**
     * Shows the configured links. A link flagged as not enabled is hidden, and a group whose
     * links are all hidden with it. The profile entry is no row: it only says whether the profile
     * icon shows.
     */
    fun getHomeMenuItems() {
        // The entry's data_content is expected to be a JSON array of menu rows.
        val content = initialData()?.getGeneralName(Constants.APP_ORDERED_LINKS)?.data_content
        // Unparseable JSON and absent data both give an empty list, so the menu is then shown
        // empty. Only JsonParseException, which covers Gson's syntax errors, is caught.
        val items: List<HomeMenuItem> = try {
            content?.let { Server.getServerGsonVelvotia().fromJson<List<HomeMenuItem>>(it, object : TypeToken<List<HomeMenuItem>>() {}.type) }
        } catch (e: JsonParseException) {
            Log.e(TAG, "app_ordered_links doesn't parse", e)
            null
        } ?: emptyList()

        val menu = ArrayList<HomeMenuItem>()
        for (item in items) {
            // A row without links is dropped, and only its first link decides its kind. For
            // example, a row whose first link is profile is never shown, whatever its other links.
            val first = item.urlData.firstOrNull() ?: continue
            if (first.type == HomeMenuItem.MenuType.profile) {
                // A disabled profile entry hides the icon. An enabled one does nothing, so the
                // icon keeps whatever state the view gave it.
                if (!first.enabled) view?.hideProfileIcon()
            } else if (item.isNested) {
                // Example: a group with links [enabled, disabled, enabled] is shown as a copy
                // holding the two enabled links. The parsed item itself is left unchanged.
                val links = item.urlData.filter { it.enabled }
                if (links.isNotEmpty()) menu.add(item.copy(urlData = links))
            } else if (first.enabled) {
                menu.add(item)
            }
        }
        // Called even with an empty list, so the view always gets the current menu.
        view?.showMenu(menu)
    }

    /**
     * Opens the staffing referrals partner's page for the worker when the marketplace has it,
     * else shares an invitation to the app.
     */
    fun onReferColleagueClicked() {
        // The referral page needs both the partner's settings and the loaded profile. If either is
        // missing, the share invitation is used instead.
        val partner = getMobilePartnerForId(STAFFING_REFERRALS_PARTNER_ID)
        val info = partner?.partnerInfo
        val profile = userProfile
        if (info != null && profile != null) {
            // The partner settings supply the parameter names and the profile supplies the values.
            // For example, an ext_employee_id setting of emp gives ambassador[emp]=<employee id>.
            // A null setting or value is written as the text null.
            val url = info["base_url"].toString() +
                "?ambassador[" + info["ext_employee_id"] + "]=" + profile.extEmployeeId +
                "&ambassador[" + info["email_address"] + "]=" + profile.emailAddress +
                "&ambassador[" + info["first_name"] + "]=" + profile.firstName +
                "&ambassador[" + info["last_name"] + "]=" + profile.lastName +
                "&ambassador[" + info["mobile_phone"] + "]=" + profile.phone +
                "&secure_token=" + info["secure_token"]
            // Opened as an address (isHtml false) with an empty title and no extra header.
            view?.showFlyoverWebView(url, "", false)
        } else {
            val language = LanguageManager.getInstance()
            // Uses the name stored in UserAuth, not userProfile, so the invitation works before
            // the profile loads.
            val title = language.getString(R.string.invite_title, UserAuth.getUserFirstName() + " " + UserAuth.getUserLastName())
            val message = language.getString(R.string.invite_message, UserAuth.getUserFirstName(), Config.getInstance().appName) +
                "\n\nhttps://" + view?.getDynamicLink() + "/invite"
            val sendIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, message)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .setType("text/plain")
            // Started for a result, so the activity's onActivityResult sees the share sheet's
            // return under REQUEST_INVITE.
            activity.startActivityForResult(sendIntent, REQUEST_INVITE)
        }
        // Logged on both paths as soon as the page or share sheet is started, not when anything is
        // actually sent.
        FirebaseEventLogger.logEvent(activity, "prov_invite_sent", null)
    }

    /**
     * The bearer header for a partner token; null without a token.
     */
    fun getAuthHeaderMap(token: String?): HashMap<String, String>? {
        token ?: return null
        // For example, token abc gives {Authorization=Bearer abc}. An empty token is not rejected.
        return hashMapOf("Authorization" to "Bearer $token")
    }

    /**
     * A partner of the selected marketplace (else of the app's default data) by id.
     */
    fun getMobilePartnerForId(partnerId: Int): MobilePartner? =
        initialData()?.mobilePartners?.firstOrNull { it.partnerId == partnerId }

    /**
     * The partner carrying the Auth0 settings; null when there is none.
     */
    fun getAuth0MobilePartner(): MobilePartner? =
        Config.getInstance().defaultInitialDataResponse?.mobilePartners?.firstOrNull { it.partnerInfo?.get("auth0") != null }

    /**
     * A link of such a partner waits for an Auth0 login.
     */
    fun isAuth0Required(partnerId: Int): Boolean = getMobilePartnerForId(partnerId)?.partnerInfo?.get("auth0") != null

    /**
     * In a Bold branded app an Avionte partner opens with a token the worker gets by confirming
     * their phone number.
     */
    fun isAvionteJwtRequired(partnerId: Int): Boolean =
        ConfigWrapper(Config.getInstance()).isBoldBrandedApp() &&
            getMobilePartnerForId(partnerId)?.partnerType == HomeMenuItem.MobilePartnerType.avionte_sso

    /**
     * Asks the server for a partner token for the signed-in worker. On success, the token goes to
     * the view together with the link waiting for it, so that link can open. A failed call, an
     * unsuccessful response and an empty token all end in showJwtError.
     */
    fun getJwtToken(urlData: HomeMenuItem.UrlData) {
        Server.getInstance().getJwtToken(UserAuth.getAuthToken(activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val token = response.token
                if (response.isSuccess && !token.isNullOrEmpty()) view?.forwardJwtAuthentication(token, urlData)
                else view?.showJwtError()
            }, { error ->
                Log.e(TAG, "No partner token", error)
                view?.showJwtError()
            })
            .addTo(subscriptions)
    }

    /**
     * Opens the Avionte partner's pages with the worker's one-time code.
     */
    fun getAvionteTotP(partnerId: Int, title: String) {
        // Checked before any request: without the partner's base_url there is nothing to open, so
        // the general error shows at once.
        val baseUrl = getMobilePartnerForId(partnerId)?.partnerInfo?.get("base_url")?.toString()
        if (baseUrl == null) {
            view?.showError(R.string.general_error_message.toLocalized())
            return
        }
        val body: Map<String, Any> = hashMapOf("mobile_partner_id" to partnerId)
        Server.getInstance().getAvionteTotP(UserAuth.getAuthToken(activity), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val code = response.body()?.value
                // The body must report success as well as the HTTP status, and carry the code.
                // Then base_url opens with the code sent as a bearer Authorization header.
                if (response.isSuccessful && response.body()?.isSuccess == true && code != null) {
                    view?.showFlyoverWebView(baseUrl, title, false, getAuthHeaderMap(code))
                } else {
                    // The server's own message is preferred. The general error is shown only when
                    // the body has none.
                    view?.showError(response.body()?.message ?: R.string.general_error_message.toLocalized())
                }
            }, { error ->
                Log.e(TAG, "No one-time code", error)
                // A transport failure shows the network message, not the error's own text, unlike
                // getPrismPayAndHours.
                view?.showError(R.string.general_network_error_message.toLocalized())
            })
            .addTo(subscriptions)
    }

    /**
     * Pay and hours of the last 31 days from Prism.
     */
    fun getPrismPayAndHours() {
        // The range runs from the date 31 days back to today, both formatted yyyy-MM-dd in the
        // device's time zone.
        val today = DateTime.now()
        val params = PrismParams("12", today.minusDays(31).toString("yyyy-MM-dd"), today.toString("yyyy-MM-dd"))
        Server.getInstance().getPrismPayAnyHours(UserAuth.getAuthToken(activity), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val body = response.body()
                // The parsed body goes to the view as it is. None of its fields is checked here.
                if (response.isSuccessful && body != null) view?.startPayAndHours(body)
                else view?.showError(R.string.general_error_message.toLocalized())
            }, { error ->
                view?.showError(error.message ?: R.string.general_network_error_message.toLocalized())
            })
            .addTo(subscriptions)
    }

    /**
     * The Bullhorn time and expense page of partner 10, signed in through its SAML address.
     */
    fun getBullhornTimeAndExpenseHtml() {
        // Unlike in startSAMLWorkflow, this setting is used as a whole address, not joined to the
        // server base URL.
        val url = getMobilePartnerForId(BULLHORN_PARTNER_ID)?.partnerInfo?.get("workn_saml_idp_url")?.toString()
        if (url == null) {
            view?.showError(R.string.workflow_url_failed.toLocalized())
            return
        }
        val body: Map<String, Any> = hashMapOf("mobile_partner_id" to BULLHORN_PARTNER_ID)
        Server.getInstance().getBullhornTimeAndExpenseHtml(url, UserAuth.getAuthToken(activity), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val html = response.body()?.html_data
                // The returned HTML is loaded straight into the web view with an empty title. A
                // missing html_data counts as failure.
                if (response.isSuccessful && html != null) view?.loadHtmlToWebview("", html)
                else view?.showError(R.string.workflow_url_failed.toLocalized())
            }, { error ->
                view?.showError(error.message ?: R.string.general_network_error_message.toLocalized())
            })
            .addTo(subscriptions)
    }

    /**
     * Opens the partner's SAML sign-in page (its IdP path on the app's server).
     */
    fun startSAMLWorkflow(partnerId: Int) {
        // Without the partner's IdP path the workflow error shows and no request is made.
        val idpPath = getMobilePartnerForId(partnerId)?.partnerInfo?.get("workn_saml_idp_url")?.toString()
        if (idpPath == null) {
            view?.showError(R.string.workflow_url_failed.toLocalized())
            return
        }
        val params = hashMapOf("mobile_partner_id" to partnerId)
        // Base and path are joined by plain concatenation with no separator added, so any slash
        // between them must come from one of the two.
        Server.getInstance().getSAMLHtml(appConfigData.serverBaseUrl + idpPath, UserAuth.getAuthToken(activity), params)
            .enqueue(object : Callback<SAMLResponse> {
                override fun onResponse(call: Call<SAMLResponse>, response: Response<SAMLResponse>) {
                    val body = response.body()
                    // Success needs HTTP success, a body and the body's isSuccess flag. For the
                    // error, the server's message is preferred.
                    if (response.isSuccessful && body != null && body.isSuccess) view?.loadHtmlToWebview("", body.htmlData)
                    else view?.showError(body?.message ?: R.string.workflow_url_failed.toLocalized())
                }

                override fun onFailure(call: Call<SAMLResponse>, t: Throwable) {
                    view?.showError(t.message ?: R.string.general_network_error_message.toLocalized())
                }
            })
    }

    /**
     * Signs in to the employee portal (partner 4) with its client credentials and opens the
     * portal on the link's target.
     */
    fun initEmployeePortal(urlData: HomeMenuItem.UrlData) {
        // Both URLs must be in partner 4's settings, or the portal error shows before any request.
        val info = getMobilePartnerForId(EMPLOYEE_PORTAL_PARTNER_ID)?.partnerInfo
        val authUrl = info?.get("auth_url")?.toString()
        val accessUrl = info?.get("access_url")?.toString()
        if (authUrl == null || accessUrl == null) {
            view?.showError(R.string.employee_portal_error.toLocalized())
            return
        }
        // Each credential is read from the partner settings, and a missing one becomes the text
        // null. A worker with no stored employee id sends an empty clinicianId.
        val params = hashMapOf(
            "grantType" to info["grant_type"].toString(),
            "clientId" to info["client_id"].toString(),
            "clientSecret" to info["client_secret"].toString(),
            "clinicianId" to UserAuth.getUserEmployeeId(activity).orEmpty()
        )
        // Two steps: the authorize call yields an access token, then that token fetches the portal
        // address. The token is used again in the final URL.
        val portal = Server.getEmployeePortalInstance()
        portal.authorize(authUrl, params)
            .flatMap { authorized ->
                val accessToken = authorized.body()?.accessToken ?: throw IllegalStateException("No access token")
                // Access URL P, token t and link x give P?token=t&target=x. A missing token or
                // address becomes an Rx error and ends in the portal error.
                portal.getAccessUrl(accessUrl, hashMapOf("accessToken" to accessToken))
                    .map { access ->
                        val portalUrl = access.body()?.accessURL ?: throw IllegalStateException("No portal address")
                        "$portalUrl?token=$accessToken&target=${urlData.link}"
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url ->
                view?.showFlyoverWebView(url, urlData.title, false)
            }, { error ->
                Log.e(TAG, "Employee portal not opened", error)
                view?.showError(R.string.employee_portal_error.toLocalized())
            })
            .addTo(subscriptions)
    }

    /**
     * Logs out on the server; once it confirms, clears the session here and starts the app again.
     */
    fun logout() {
        Server.getInstance().logout(UserAuth.getAuthToken(activity), "").enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                val body = response.body()
                // A 401 counts as logged out too, so a session the server no longer accepts is
                // cleared here just like a confirmed logout.
                if (response.code() == 401 || (response.isSuccessful && body?.isSuccess == true)) {
                    // Session and credentials are cleared first. The marketplace then returns to
                    // the default and the selected marketplace's data is dropped, so initialData()
                    // falls back to the default data. The location service stops before the view
                    // restarts the app.
                    SessionManager.getInstance().onLoggedOut()
                    UserAuth.signOut(activity)
                    Config.getInstance().selectedMarketplace = Config.getInstance().defaultMarketplace
                    Config.getInstance().selectedMarketplaceInitialDataResponse = null
                    Config.getInstance().selectedMarketplaceInitialAttributesResponse = null
                    activity.stopService(Intent(activity, LocationService::class.java))
                    view?.closeAndDestroy()
                } else {
                    view?.showError(body?.message ?: R.string.general_error_message.toLocalized())
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                // A network failure only logs: the worker stays signed in and no message is shown.
                Log.e(TAG, "Logout failed", t)
            }
        })
    }

    /**
     * Null only when neither data set is loaded. Every partner and menu lookup here goes through
     * it, except getAuth0MobilePartner, which reads the default data only.
     */
    private fun initialData(): InitialDataResponse? =
        Config.getInstance().selectedMarketplaceInitialDataResponse ?: Config.getInstance().defaultInitialDataResponse

    companion object {
        private const val TAG = "HomeScreenPresenter"
        /**
         * Request code under which the share sheet's result comes back to the activity.
         */
        private const val REQUEST_INVITE = 9919
        /**
         * Compared with MobilePartner.partnerId when a partner's settings are looked up.
         */
        private const val STAFFING_REFERRALS_PARTNER_ID = 3
        private const val EMPLOYEE_PORTAL_PARTNER_ID = 4
        private const val BULLHORN_PARTNER_ID = 10
        /**
         * DataManager key of the onboarding forms token, read again for each of the three forms
         * calls.
         */
        private const val ES_TOKEN_KEY = "ESApiTokenKey"
    }
}
