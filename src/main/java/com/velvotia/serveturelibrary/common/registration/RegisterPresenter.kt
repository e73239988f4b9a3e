/*
 * Drives a registration screen. It loads the registration field definitions for the selected
 * marketplace and submits the finished form, uploading any attached résumé files first. Once the
 * user picks an address, it searches for nearby branches whose brand code matches, to supply an
 * owner id. getRegInfo sets shouldPopulateERecruitId, and that flag gates both the branch search
 * and addErecruitId in sendRegistrationForm, so it must have completed first. A LinkedIn path
 * chains three background requests (token, profile, email) and hands the result to the screen on
 * the main thread. All Rx subscriptions go into one CompositeDisposable, which detachScreen
 * disposes.
 */
package com.velvotia.serveturelibrary.common.registration

import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.common.KidConfigException
import com.velvotia.serveturelibrary.common.registration.linkedIn.Element
import com.velvotia.serveturelibrary.common.registration.linkedIn.ElementEmail
import com.velvotia.serveturelibrary.common.registration.linkedIn.Identifier
import com.velvotia.serveturelibrary.common.registration.linkedIn.LinkedInConstants
import com.velvotia.serveturelibrary.common.registration.linkedIn.LinkedInEmailModel
import com.velvotia.serveturelibrary.common.registration.linkedIn.LinkedInProfileModel
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranchResponse
import com.velvotia.serveturelibrary.model.response.BaseResponse
import com.velvotia.serveturelibrary.model.response.FileUploadResponse
import com.velvotia.serveturelibrary.model.response.RegistrationInfoResponse
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm
import com.velvotia.serveturelibrary.model.serverRequest.UserType
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONObject
import org.json.JSONTokener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for an IRegisterScreen with no second presenter type; every UI effect, from dialogs to
 * loading bars to navigation, goes through the inherited screen reference.
 */
class RegisterPresenter(screen: IRegisterScreen) : Presenter<IRegisterScreen, Void>(screen, null),
    KoinComponent {

    private val TAG = "RegisterPresenter"

    /**
     * Owner id that addErecruitId writes into the form's "erecruit_owner_id" field; 0 means none
     * is set yet, which lets the branch search run.
     */
    private var eRecruitId: Int = 0
    /**
     * When true, a non-zero eRecruitId came with a job, and onUserAddressSelected will not replace
     * it with a branch search result.
     */
    private var isERecruitIdFromJob = false
    private var brandCode: String? = null
    private val compositeDisposable = CompositeDisposable()

    private val termsConditions by inject<TermsConditionsRepository>()

    /**
     * Starting the terms fetch at construction lets handleNextButton's callback run as soon as
     * that fetch finishes, rather than starting a download on the first tap.
     */
    init {
        termsConditions.fetch()
    }

    /**
     * Becomes true only when the server's registration info contains an "erecruit_owner_id" field,
     * and nothing in this class resets it.
     */
    private var shouldPopulateERecruitId = false

    /**
     * Number of résumé uploads still outstanding; the registration request is sent only when a
     * successful upload brings it to zero.
     */
    private var pendingUploads = 0

    /**
     * Requests the field definitions, shows them, and then chooses the first step: screener
     * questions or the personal details fragment. It also records whether the owner-id field
     * exists.
     */
    fun getRegInfo() {

        val params = HashMap<String, String>()
        // Without a selected marketplace, the request is sent with an empty parameter map.
        if (Config.getInstance().selectedMarketplace != null) {
            params["user_type"] = "" + UserType().userType
            params["market_place_id"] = "" + Config.getInstance().selectedMarketplace.id
        }

        val call = Server.getInstance().getRegInfo(params)
        call.enqueue(object : Callback<RegistrationInfoResponse> {
            override fun onResponse(call: Call<RegistrationInfoResponse>, response: Response<RegistrationInfoResponse>) {
                if (response.isSuccessful) {
                    screen!!.useRegInfo(response.body()!!.registrationInfo)
                    screen!!.hideLoadingBar()
                    // Screener questions come first only when they have not been answered yet and
                    // the default initial data defines "marketplace_screeners".
                    if (!screen!!.isApplyQuestionsWereAnswered && Config.getInstance().getDefaultInitialDataResponse().getGeneralName("marketplace_screeners") != null)
                        screen?.showApplyQuestions()
                    else
                        screen?.showPersonalFragment(true)
                    // Only the presence of the field matters, so the scan stops at the first
                    // match.
                    for (regInfoItem in response.body()!!.registrationInfo) {
                        if (regInfoItem.name == "erecruit_owner_id") {
                            this@RegisterPresenter.shouldPopulateERecruitId = true
                            break
                        }
                    }
                } else {
                    // A non-2xx HTTP status is shown to the user through the same error dialog as
                    // a network failure.
                    showRequestError(response.message())
                }
            }

            override fun onFailure(call: Call<RegistrationInfoResponse>, t: Throwable) {
                // The cause's stack trace is printed when there is one, while the dialog shows the
                // throwable's own localized message.
                if (t.cause != null) {
                    t.cause!!.printStackTrace()
                }
                showRequestError(t.localizedMessage)
            }
        })
    }

    /**
     * If the owner-id field exists, the current eRecruitId is written into it first, so the form
     * built on the next line includes it.
     */
    fun sendRegistrationForm(fromMobileBoard: Boolean) {
        if (shouldPopulateERecruitId) {
            addErecruitId()
        }

        val form = screen?.registrationManager?.createRegistrationForm(fromMobileBoard)

        registerNewUser(form)
    }

    fun setERecruitId(eRecruitId: Int, isERecruitIdFromJob: Boolean) {
        this.eRecruitId = eRecruitId
        this.isERecruitIdFromJob = isERecruitIdFromJob
    }

    /**
     * Stored only; nothing in this class reads brandCode, because branch matching takes its codes
     * from the marketplace configuration instead.
     */
    fun setBrandCode(brandCode: String?) {
        this.brandCode = brandCode
    }

    /**
     * Shows the loading bar, then either starts every upload at once or sends the form directly.
     * With two files, pendingUploads becomes 2, and the second successful upload triggers
     * callRegisterAPI.
     */
    private fun registerNewUser(registrationForm: RegistrationForm?) {
        screen?.showLoadingBar()
        if (registrationForm?.hasFileUpload == true) {
            pendingUploads = registrationForm.fileUriList.size
            registrationForm.fileUriList.forEachIndexed { index, pair ->
                uploadResume(pair.second, pair.first, index == registrationForm.fileUriList.lastIndex)
            }
        } else {
            callRegisterAPI(registrationForm)
        }
    }

    private fun callRegisterAPI(registrationForm: RegistrationForm?) {
        val server = Server.getInstance()
        val call = server.registerNewUser(registrationForm)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // For one specific app name, the loading bar stays visible after a response,
                // including a successful one.
                if (AppConfig.getAppName(Config.getInstance().appId) != AppName.staffmark) {
                    screen!!.hideLoadingBar()
                }

                if (response.isSuccessful) {
                    val result = response.body()

                    // show error message if registration errors
                    val context = screen!!.context
                    val alert = AlertDialog.Builder(context)
                    // An HTTP success can still carry a rejection; isSuccess separates signing in
                    // with the same form from showing the server's message in a dialog.
                    if (result!!.isSuccess) {
                        screen!!.signInUser(registrationForm)

                    } else {
                        alert.setTitle(R.string.register_login_new_user_error.toLocalized())
                        alert.setMessage(result.message)
                        alert.setPositiveButton(R.string.alert_popup_OK.toLocalized()) { dialog, id -> dialog.dismiss() }
                        alert.create().show()

                    }
                } else {
                    // HTTP-level failures are logged to Crashlytics before the generic error
                    // dialog is shown.
                    val crashInstance = FirebaseCrashlytics.getInstance()
                    crashInstance.log("E/Exception:registerNewUser response error: " + response.message())
                    showRequestError(response.message())
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                t.printStackTrace()
                val crashInstance = FirebaseCrashlytics.getInstance()
                // Network failures are recorded in Crashlytics and only hide the loading bar; no
                // dialog is shown to the user.
                crashInstance.recordException(t)
                screen!!.hideLoadingBar()
            }
        })
    }

    /**
     * Always hides the loading bar, but returns without a dialog when no screen context is
     * available.
     */
    private fun showRequestError(message: String?) {
        screen?.hideLoadingBar()
        val context = screen?.context ?: return
        val alert = AlertDialog.Builder(context)
        alert.setTitle(R.string.register_login_new_user_error.toLocalized())
        alert.setMessage(message)
        alert.setPositiveButton(R.string.alert_popup_OK.toLocalized()) { dialog, _ -> dialog.dismiss() }
        alert.create().show()
    }

    /**
     * Hands the current eRecruitId to the registration manager under the "erecruit_owner_id" field
     * name.
     */
    private fun addErecruitId() {
        screen?.registrationManager?.resolveCountItem(eRecruitId, "erecruit_owner_id")
    }

    //region Closest Branch
    fun onUserAddressSelected(latitude: Double, longitude: Double) {
        // The search runs only when the owner-id field exists and either no id is set yet or the
        // id did not come from a job.
        if (shouldPopulateERecruitId && (eRecruitId == 0 || !isERecruitIdFromJob)) {
            getErecruitFromBranches(25, latitude, longitude)
        }
    }

    /**
     * Each call doubles the radius before searching, so the first call with 25 searches 50 miles,
     * then 100, 200, 400, 800, 1600 and 3200. The next value, 6400, exceeds the limit, so at most
     * seven requests are made.
     */
    private fun getErecruitFromBranches(lastDistance: Int, latitude: Double, longitude: Double) {
        val distance = lastDistance * 2

        Log.d(TAG, "Calling search closest branch with distance: $distance miles.")

        // The check is strictly greater than, so a radius of exactly 3200 is still searched.
        if (distance > BRANCH_DISTANCE_LIMIT) {
            Log.d(TAG, "Branch distance limit reached.")
            screen!!.setNextButton(false, "")
            return
        }

        // While a search is in flight, the next button gets true and the localized wait text;
        // every exit path resets it with false and empty text.
        screen!!.setNextButton(true, LanguageManager.getInstance().getString(R.string.general_wait))

        val params = hashMapOf(
                "method" to "GET",
                "destination" to "Api/WorkN/Department/WithinProximity/$distance/Coordinates/$latitude/$longitude",
                "marketplace_id" to Config.getInstance().getSelectedMarketplace().market_place_id
        )

        // The proximity request goes through a generic proxy endpoint: the method, destination
        // path and marketplace id all travel as map entries.
        val subFunc = Server.getInstance().getBranchByCoordinate(UserAuth.getAuthToken(screen?.context), params as HashMap<String, Any>)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response: Response<RGSBranchResponse> ->
                    if (response.isSuccessful) {
                        val branch = getClosestMatchingBrandCodeBranch(response.body()?.branches as ArrayList<RGSBranch>)
                        if (branch == null)
                            // No matching branch at this radius means a recursive retry with the
                            // doubled value, which ends at the limit check.
                            getErecruitFromBranches(distance, latitude, longitude)
                        else {
                            screen!!.setNextButton(false, "")
                            // The id is only stored here; it reaches the form when
                            // sendRegistrationForm next calls addErecruitId.
                            eRecruitId = branch.defaultOwnerId!!
                        }
                    } else {
                        screen!!.setNextButton(false, "")
                    }
                }, { t: Throwable? ->
                    screen!!.setNextButton(false, "")
                })
        if (subFunc != null) {
            compositeDisposable.add(subFunc)
        }
    }

    /**
     * Returns the first branch, in server order, whose brand code matches any comma-separated
     * entry of the marketplace's "app_brand_code" value, ignoring case. Entries are not trimmed,
     * so "A, B" yields " B", which does not match "B". It returns null when there is no
     * marketplace or no such setting.
     */
    private fun getClosestMatchingBrandCodeBranch(branches: List<RGSBranch>): RGSBranch? {
        val selectedMarketplace = Config.getInstance().selectedMarketplace
        if (selectedMarketplace != null && selectedMarketplace.getGeneralName("app_brand_code") != null) {
            val brandCodes = selectedMarketplace.getGeneralName("app_brand_code").data_content.split(",")
            branches.forEach { branch ->
                brandCodes.forEach { brandCode ->
                    if (branch.brandCode.equals(brandCode, true)) {
                        return branch
                    }
                }
            }
        }
        return null
    }
    //endregion

    fun showAppSettings() {
        screen!!.navigateToAppSettings()
    }

    fun startImageHandling() {
        screen!!.startImageHandling()
    }

    fun genderSelected(selection: Int): Boolean {
        return screen!!.isGenderSelected(selection)
    }

    fun accountSelected(selection: Int): Boolean {
        return screen!!.isAccountSelected(selection)
    }

    fun emailSelected(selection: Int): Boolean {
        return screen!!.isEmailSelected(selection)
    }

    fun textSelected(selection: Int): Boolean {
        return screen!!.isTextSelected(selection)
    }

    /**
     * Waits for the terms fetch to finish. If the fetch failed, it logs a config error and sends
     * the user back to the landing screen. If the fetch returned an error message, it shows the
     * terms fragment. Otherwise it submits the form.
     */
    fun handleNextButton() {
        termsConditions.addOnFetchFinishCallback { isSuccess, errorMessage ->
            when {
                !isSuccess -> {
                    FirebaseEventLogger.logConfigError(KidConfigException("Downloading T&C failed"))
                    screen?.startLandingActivity()
                    screen?.close()
                }
                errorMessage != null -> screen?.showTermsAndConditionsFragment()
                else -> sendRegistrationForm(false)
            }
        }

    }

    companion object {
        private const val BRANCH_DISTANCE_LIMIT = 3200 //miles
    }

    /**
     * Disposing stops every pending branch search and upload subscription, so none of them can
     * call back into the screen after it detaches.
     */
    override fun detachScreen() {
        super.detachScreen()

        compositeDisposable.dispose()
    }


    /**
     * Exchanges a LinkedIn authorization code for an access token using a form-encoded POST on a
     * background coroutine, then starts the profile fetch with that token. expires_in is read but
     * only logged.
     */
    fun linkedInRequestForAccessToken(linkedinCode: String) {
        GlobalScope.launch(Dispatchers.Default) {

            val accessTokenUrl = StringBuilder()
                    .append("grant_type=authorization_code")
                    .append("&code=" + linkedinCode)
                    .append("&redirect_uri=" + LinkedInConstants.REDIRECT_URI)
                    .append("&client_id=" + LinkedInConstants.CLIENT_ID)
                    .append("&client_secret=" + LinkedInConstants.CLIENT_SECRET)
                    .toString()

            val authUrl = URL(LinkedInConstants.TOKENURL)
            val connection = authUrl.openConnection() as HttpsURLConnection
            connection.requestMethod = "POST"

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.doInput = true
            connection.doOutput = true

            with(OutputStreamWriter(connection.outputStream)) {
                // post the parameters to the request
                write(accessTokenUrl)
                flush()
            }
            // Reading the input stream sends the request and blocks this coroutine until the whole
            // body has been read.
            val response1 = connection.inputStream.bufferedReader().use { it.readText() }
            val json = JSONTokener(response1).nextValue() as JSONObject
            val accessToken = json.getString("access_token")
            val expiresIn: Int = json.getInt("expires_in")
            Log.d("expires in: ", "$expiresIn")

            fetchlinkedInUserProfile(accessToken)

        }

    }

    /**
     * Fetches id, names and profile picture in one projection. The names use the en_US localized
     * value, and the picture URL is read only when a profilePicture is present; the result is
     * passed on to the email fetch.
     */
    internal fun fetchlinkedInUserProfile(token: String?){
        GlobalScope.launch(Dispatchers.Default) {

            val pictureUrl = StringBuilder()
                    .append("https://api.linkedin.com/v2/me?projection=(id,firstName,lastName,profilePicture(displayImage~:playableStreams))")
                    .append("&oauth2_access_token=" + token)
                    .toString()

            var picUrl: String? = null

            val url = URL(pictureUrl)
            val connection = url.openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.doOutput = false

            val response1 = connection.inputStream.bufferedReader().use { it.readText() }

            val item = Gson().fromJson(response1, LinkedInProfileModel::class.java)

            Log.d("LinkedIn Id: ", "${item.id}")
            val firstName: String? = item.firstName.localized.enUS
            Log.d("LinkedIn First Name: ", "$firstName")
            val lastName = item.lastName.localized.enUS
            Log.d("LinkedIn Last Name: ", "$lastName")

            if(item.profilePicture != null) {
                // Takes the third display-image rendition in the response and its first identifier
                // as the picture URL.
                val displayImage1 = item.profilePicture.displayImage.elements[2] as Element
                picUrl = (displayImage1.identifiers[0] as Identifier).identifier
                Log.d("LinkedIn Profile URL: ", "$picUrl")
            }

            fetchLinkedInEmailAddress(token, firstName, lastName, picUrl)
        }
    }

    /**
     * Reads the first email element's address and then switches to the main dispatcher, because
     * loadLinkedInInfo touches the screen.
     */
    internal fun fetchLinkedInEmailAddress(token: String?, firstName: String?, lastName: String?, profileImg: String? ) {
        GlobalScope.launch(Dispatchers.Default) {

            val emailRequestUrl = StringBuilder()
                    .append("https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))")
                    .append("&oauth2_access_token=" + token)
                    .toString()
            val url = URL(emailRequestUrl)
            val connection = url.openConnection() as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.doOutput = false

            val response1 = connection.inputStream.bufferedReader().use { it.readText() }

            val item = Gson().fromJson(response1, LinkedInEmailModel::class.java)

            val elementHandle = (item.elements[0] as ElementEmail)
            val linkedInEmail = elementHandle.elementHandle.emailAddress
            Log.d("LinkedIn Email: ", "$linkedInEmail")

            launch(Dispatchers.Main) {
                screen?.loadLinkedInInfo(firstName, lastName, linkedInEmail, profileImg)
            }

        }
    }

    /**
     * Streams the file at a content URI as the multipart field "file" under the given name. Each
     * success reports the returned fileKey to the screen before decrementing the counter. A
     * failure only hides the loading bar and leaves the counter unchanged, so the registration
     * request is not sent.
     */
    private fun uploadResume(uri: Uri, fileName: String, last: Boolean) {
        val contentResolver = screen!!.context.contentResolver
        val requestBody = ContentUriRequestBody(contentResolver, uri)
        val multipart = MultipartBody.Part.createFormData("file", fileName, requestBody)

        val service = Server.getInstance()
        val subscribe = service.uploadResume(UserAuth.getAuthToken(screen!!.context), multipart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Response<FileUploadResponse> ->
                    if (result.isSuccessful) {
                        screen?.resumeUploaded(result.body()?.fileKey, fileName)
                        pendingUploads--
                        if (pendingUploads == 0) {
                            // The form is rebuilt after every resumeUploaded call, so it is
                            // created after all the upload results have been reported to the
                            // screen.
                            val registrationForm = screen!!.registrationManager.createRegistrationForm(false)
                            callRegisterAPI(registrationForm)
                        }
                    } else {
                        screen?.hideLoadingBar()
                    }
                }, { e: Throwable ->
                    screen?.hideLoadingBar()
                    e.printStackTrace()
                })

        compositeDisposable.add(subscribe)
    }
}
