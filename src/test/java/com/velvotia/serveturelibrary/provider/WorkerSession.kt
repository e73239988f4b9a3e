package com.velvotia.serveturelibrary.provider

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.model.response.Marketplace
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.repository.InitialDataRepository
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.provider.activity.DeclineReasonActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderJobDetailsActivity
import com.velvotia.serveturelibrary.provider.activity.ProviderReviewActivity
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.ProviderJobsPushService
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.ModelUtil
import com.velvotia.serveturelibrary.util.RequestListParser
import com.velvotia.serveturelibrary.util.UserAuth
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.BackendServer

/**
 * The worker logged in against the backend stand-in (stubs/server) with the backend's own login
 * answer, the jobs service bound where the screens bind it, the phone at the Harbor Hotel, and
 * the backend's state read back through its own paths.
 */
class WorkerSession(val context: Application) {

    val server: BackendServer = BackendServer.start(0)
    val token: String
    val updates = CopyOnWriteArrayList<Int>()

    init {
        startApp(context, server.serverBaseUrl())
        // The marketplace's initial data, as the application and the splash keep it.
        val repository = InitialDataRepository()
        val marketplace = Marketplace().apply { id = 303; market_place_id = 303 }
        Config.getInstance().initConfig("loopback-app-token", 119, "app", "1", "1", context.packageName, marketplace, repository)
        val initialData = Server.getInstance().getInitialData(hashMapOf("market_place_id" to "303")).execute().body()
        repository.defaultInitialDataResponse = initialData
        repository.selectedMarketplaceInitialDataResponse = initialData
        val user = Server.getInstance().rxLogin(hashMapOf<String, Any>("username" to "worker", "password" to "worker-pass"))
            .blockingFirst().body()!!
        UserAuth.login(context, user)
        UserAuth.saveUserResponse(context, user)
        token = UserAuth.getAuthToken(context)!!
        loadKoinModules(module {
            single<IntentFactory> {
                Recorder().fake(mapOf(
                    "getDeclineReasonActivity" to Intent(context, DeclineReasonActivity::class.java),
                    "getProviderReviewActivity" to Intent(context, ProviderReviewActivity::class.java)))
            }
        })
        EventBus.getInstance().getRequestUpdateEvent().subscribe { updates.add(it.request.requestId) }
        val service = Robolectric.buildService(ProviderJobsPushService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, ProviderJobsPushService::class.java), service.onBind(Intent()))
        LocationUtil.saveUserLocation(SITE)
    }

    /**
     * The shift's details as a notification opens them, once the service has fetched the shift.
     */
    fun open(requestId: Int): ProviderJobDetailsActivity {
        val activity = Robolectric.buildActivity(ProviderJobDetailsActivity::class.java,
            Intent(context, ProviderJobDetailsActivity::class.java).putExtra("id_from_notification", requestId)).setup().get()
        waitUntil { requestId in updates }
        return activity
    }

    fun shift(requestId: Int): Request =
        Server.getInstance().getRequestDetails(token, ModelUtil.getMapBody(requestId)).execute().body()!!.createRequest()

    fun available(): List<Int> = RequestListParser().createRequestList(
        Server.getInstance().getAvailableRequests(token, HashMap<String, Any>()).blockingFirst().body()!!.requestList).map { it.requestId }

    /**
     * Presses a button of the dialog on screen.
     */
    fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun stop() {
        server.stop()
        stopKoin()
    }

    companion object {
        val SITE = Location("gps").apply { latitude = 30.2641; longitude = -97.7432 }
    }
}

/**
 * Firebase Crashlytics can't start in a test (no Firebase app, no component registrar): an
 * instance that records nothing.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {
    @Implementation
    fun setCustomKey(key: String, value: Boolean) {
    }

    @Implementation
    fun log(message: String) {
    }

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics =
            ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null))
    }
}
