/*
 * Registers the card API client and card service with Koin as factories, so every injection builds
 * new instances.
 */
package com.velvotia.serveturelibrary.di.module

import com.velvotia.serveturelibrary.changecard.AddToWalletApi
import com.velvotia.serveturelibrary.changecard.AddToWalletService
import com.velvotia.serveturelibrary.changecard.AddToWalletServiceImpl
import com.velvotia.serveturelibrary.util.Config
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The mobile partner whose settings hold the card API's base_url.
 */
private const val WALLET_PARTNER_ID = 36

/**
 * The card API lives where the wallet partner's settings say, and those come with the initial
 * data of the marketplace, after the app has started: so each card screen gets a service built
 * for the settings of that moment.
 */
val addToWalletModule = module {
    factory<AddToWalletApi> {
        // The selected marketplace's initial data wins; the default data is used only when no
        // marketplace is selected.
        val initialData = Config.getInstance().selectedMarketplaceInitialDataResponse
            ?: Config.getInstance().defaultInitialDataResponse
        val baseUrl = initialData?.getPartnerInfoForMobilePartnerID(WALLET_PARTNER_ID)?.get("base_url")
        // checkNotNull throws IllegalStateException with this message when the initial data, the
        // partner or its base_url is absent. Retrofit's builder also rejects a URL whose path does
        // not end in '/'.
        Retrofit.Builder()
            .baseUrl(checkNotNull(baseUrl) { "The wallet partner ($WALLET_PARTNER_ID) has no base_url" }.toString())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AddToWalletApi::class.java)
    }
    // get() resolves the AddToWalletApi factory above, so each service gets its own newly built
    // client.
    factory<AddToWalletService> { AddToWalletServiceImpl(get(), androidContext()) }
}
