/*
 * Supplies the fixed ids, token, version values and resource name that the shared library reads
 * through AppConfigData, along with the marketplace the user selected.
 */
package com.velvotia.hospitalityjobsworknow

import android.content.Context
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.marketplaceselector.AvailableMarketplace
import io.realm.Realm

class AppConfigDataImpl(private val app: Context) : AppConfigData {
    /**
     * This is the Context given at construction, which BrandedApplication fills with Koin's
     * androidContext.
     */
    override val context: Context
        get() = app

    override val appId: Int
        get() = 119

    override val defaultMarketplaceId: Int
        get() = 303

    override val defaultAppToken: String
        get() = "YOUR_DEFAULT_APP_TOKEN"

    override val versionName: String
        get() = "4.17.166"

    override val versionCode: Int
        get() = 3

    override val applicationId: String
        get() = "com.velvotia.hospitalityjobsworknow"

    override val samsungServiceId: String
        get() = "YOUR_SAMSUNG_SERVICE_ID"

    /**
     * It queries the default Realm on every access. It returns the first AvailableMarketplace
     * whose name field contains the name UserAuth stores for this context, or null if none
     * matches.
     */
    override val selectedMarketplace: AvailableMarketplace?
        get() = Realm.getDefaultInstance().where(AvailableMarketplace::class.java).containsValue("name", UserAuth.getSelectedMarketplaceName(context)).findFirst()

    override val splashVideoResourceName: String
        get() = "splash"
}
