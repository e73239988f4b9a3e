/*
 * Declares the values a concrete app configuration supplies and derives the endpoints, marketplace
 * id and token from them, preferring the selected marketplace over the built-in defaults.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import com.velvotia.serveturelibrary.util.marketplaceselector.AvailableMarketplace

interface AppConfigData {
    val defaultAppToken: String
    val versionName: String
    val splashVideoResourceName: String
    val appId: Int
    val samsungServiceId: String
    val context: Context

    val resourceBaseUrl: String
        get() = if (selectedMarketplace != null) selectedMarketplace!!.resourceBaseUrl
                else if (!UserAuth.getIsProdMarketplace(context)) "https://dev.velvotia.com" else "https://prod1.velvotia.com"

    val serverBaseUrl: String
        get() = if (selectedMarketplace != null) selectedMarketplace!!.serverBaseUrl
                else if (!UserAuth.getIsProdMarketplace(context)) "https://dev.velvotia.com/api/" else "https://prod1.velvotia.com/api/"

    val defaultMarketplaceId: Int
    /**
     * Each derived value is recomputed on every read, so a change to selectedMarketplace takes
     * effect immediately.
     */
    val marketPlaceId: Int
        get() = selectedMarketplace?.id ?: defaultMarketplaceId

    /**
     * Retrieves the app token of the selected marketplace,
     * or, the default value from the default config.
     *
     * Note: Marketplace tokens may be null.
     */
    val appToken: String
        get() = selectedMarketplace?.appToken ?: defaultAppToken

    val versionCode: Int
    val applicationId: String
    val selectedMarketplace: AvailableMarketplace?
}
