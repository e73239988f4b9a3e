package com.velvotia.serveturelibrary.common.splash

import android.content.Intent
import com.velvotia.serveturelibrary.accessories.ApplicationScreen
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.response.UserResponse

/**
 * This interface is used by the Splash Activity to launch the correct Activity based on user roles.
 */
interface ISplashScreen: ApplicationScreen {
    /**
     * Intent that started the splash screen, kept so its extras and deep link can be read before
     * routing.
     */
    fun getIntent(): Intent

    fun startRequesterMainActivity(
        userLocations: String,
        locationList: List<StratusLocation>
    )

    fun startProviderMainActivity(
        status: Int,
        isStaffWorker: Boolean
    )

    /**
     * Takes the deep link and request id so the flow can resume after validation; userResponse may
     * be null.
     */
    fun startUserValidationActivity(
        userId: Int,
        deepLink: String?,
        requestId: Int,
        userResponse: UserResponse
    )

    fun showMarketplaceError(message: String)

    fun showLanguageWarningToast()

    /**
     * Returns the token used for the authenticated user checks.
     */
    fun getToken(): String?
}
