/*
 * Navigation waits on three separate completions, each held in a flag: the translation export and
 * download, the initial-data load and the end of the splash video. getLanguageFiles starts both
 * network loads, and the screen calls splashVideoFinished. Each completion sets its flag and calls
 * routeWhenReady, which routes only once all three are set and only one time. Every request sits
 * in one CompositeDisposable that detachScreen clears, and network results are delivered on the
 * main thread.
 */
package com.velvotia.serveturelibrary.common.splash

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.model.POEditorItem
import com.velvotia.serveturelibrary.model.POEditorResponseWrapper
import com.velvotia.serveturelibrary.model.response.InitialDataResponse
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.Locale

/**
 * The translation export under the marketplace's resource host: the export names the file that
 * holds the terms of one language.
 */
private interface TranslationInterface {
    @FormUrlEncoded
    @POST("v2/projects/export")
    fun export(@Field("language") language: String, @Field("type") type: String): Observable<POEditorResponseWrapper>

    @GET
    fun terms(@Url url: String): Observable<List<POEditorItem>>
}

/**
 * Start-up: loads the default marketplace's initial data and the strings of the device's language
 * while the splash video plays, and once all three are done sends the user where they belong: the landing screen when logged out, the
 * identity check when a worker opened a smart link they have not confirmed yet, else the worker's
 * or the requester's hub. Strings that fail to load leave the built-in texts, with a warning;
 * initial data that fails to load shows the marketplace error and the splash stays.
 */
class SplashPresenter(
    screen: ISplashScreen,
    private val appConfigData: AppConfigData
) : Presenter<ISplashScreen, Any>(screen, null) {

    companion object {
        /**
         * The key ConfigInfo.setSmartLinkConfirmed stores, followed by the user id.
         */
        private const val SMART_LINK_CONFIRMED_KEY = "smart_link_confirmed_"
    }

    /**
     * Holds the requests from getLanguageFiles and loadInitialData; clearing it disposes them, so
     * results that arrive later reach no callback.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only the completion methods set these flags and only routeWhenReady reads them; none is ever
     * reset, so each completion counts once per presenter.
     */
    private var languageFilesLoaded = false
    private var initialDataLoaded = false
    private var videoFinished = false
    /**
     * Set just before navigating, so later completions or a second splashVideoFinished cannot
     * start a second activity.
     */
    private var routed = false

    /**
     * Also starts the initial-data load, so this one call begins both network loads; each call
     * starts them afresh.
     */
    fun getLanguageFiles() {
        getInitialData()
        val service = Retrofit.Builder()
            .baseUrl(appConfigData.resourceBaseUrl + "/poeditor/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TranslationInterface::class.java)
        val variant = AppConfig.getAppName(appConfigData.appId).name

        // Only the language part of the device locale is sent, so en_US and en_GB both ask for
        // "en".
        disposables.add(service.export(Locale.getDefault().language, "json")
            .flatMap { wrapper ->
                val url = wrapper.result?.url
                // The second request runs only when the export reports "success" and gives a URL;
                // any other status, or a missing URL, becomes an error with the server's message
                // and goes to the same handler as a network failure.
                if (wrapper.response.status == "success" && url != null) service.terms(url)
                else Observable.error(IllegalStateException(wrapper.response.message))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                LanguageManager.getInstance().fillTranslations(items, variant)
                // Success and failure both mark the strings done, so a translation problem never
                // holds back routing; only the warning differs.
                languageFilesDone()
            }, {
                it.printStackTrace()
                screen?.showLanguageWarningToast()
                languageFilesDone()
            }))
    }

    /**
     * The settings, links and partners of the default marketplace, and for a logged-in user those
     * of their own marketplace, which the screens after the splash read through Config.
     */
    private fun getInitialData() {
        // With no screen nothing is requested, so initialDataLoaded stays false and routeWhenReady
        // never gets past its guard.
        val context = screen?.context ?: return
        val userMarketplace = if (UserAuth.isLoggedIn(context)) UserAuth.getUserResponse(context)?.market_place_info else null
        loadInitialData(appConfigData.defaultMarketplaceId) { defaultData ->
            Config.getInstance().defaultInitialDataResponse = defaultData
            // The user's marketplace is requested only after the default one arrives, so
            // initialDataDone runs once, after the last needed response.
            if (userMarketplace == null) {
                initialDataDone()
            } else {
                loadInitialData(userMarketplace.market_place_id) {
                    Config.getInstance().selectedMarketplaceInitialDataResponse = it
                    initialDataDone()
                }
            }
        }
    }

    /**
     * Calls onLoaded only for a successful response with a body; on any other outcome it shows the
     * error and never calls onLoaded, so the initial-data flag stays unset.
     */
    private fun loadInitialData(marketplaceId: Int, onLoaded: (InitialDataResponse) -> Unit) {
        val params = hashMapOf(
            "app_token" to Config.getInstance().apiToken,
            "market_place_id" to marketplaceId.toString()
        )
        disposables.add(Server.getInstance().rxGetInitialData(screen?.getToken(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val initialData = response.body()
                if (response.isSuccessful && initialData != null) {
                    onLoaded(initialData)
                } else {
                    // Retrofit leaves body() null for a non-2xx status, so a 500, for example,
                    // shows the localized general error and not a server message.
                    screen?.showMarketplaceError(initialData?.message ?: R.string.general_error_message.toLocalized())
                }
            }, {
                screen?.showMarketplaceError(R.string.general_network_error_message.toLocalized())
            }))
    }

    private fun initialDataDone() {
        initialDataLoaded = true
        routeWhenReady()
    }

    fun splashVideoFinished() {
        videoFinished = true
        routeWhenReady()
    }

    override fun detachScreen() {
        disposables.clear()
        super.detachScreen()
    }

    private fun languageFilesDone() {
        languageFilesLoaded = true
        routeWhenReady()
    }

    private fun routeWhenReady() {
        // The last of the three completions does the routing, in any order: if the video ends
        // first, its call returns here, and the later data or strings completion gets through.
        if (!languageFilesLoaded || !initialDataLoaded || !videoFinished || routed) return
        val screen = screen ?: return
        routed = true
        val context = screen.context

        if (!UserAuth.isLoggedIn(context)) {
            screen.startLandingActivity()
            screen.close()
            return
        }

        val userResponse = UserAuth.getUserResponse(context)
        // A logged-in user talks to their own marketplace, not the default one.
        userResponse?.market_place_info?.let { Config.getInstance().selectedMarketplace = it }
        DataManager.setConfigInfo(userResponse?.config_info)

        if (UserAuth.isProvider(context)) {
            val smartLink = screen.getIntent().data
            // Example: user_id=42&request_id=7 checks the key smart_link_confirmed_42 and, if that
            // is false, opens the check for request 7; a missing or non-numeric user_id goes to
            // the hub, and a missing request_id is sent as 0.
            val userId = smartLink?.getQueryParameter("user_id")?.toIntOrNull()
            if (userId != null && userResponse != null
                && !DataManager.boolValueWithKey(SMART_LINK_CONFIRMED_KEY + userId)) {
                screen.startUserValidationActivity(
                    userId,
                    smartLink.toString(),
                    smartLink.getQueryParameter("request_id")?.toIntOrNull() ?: 0,
                    userResponse
                )
            } else {
                screen.startProviderMainActivity(UserAuth.getLoginStatus(context), UserAuth.isStaff(context))
            }
        } else {
            // The requester's hub loads its places itself.
            screen.startRequesterMainActivity("", emptyList())
        }
        screen.close()
    }
}
