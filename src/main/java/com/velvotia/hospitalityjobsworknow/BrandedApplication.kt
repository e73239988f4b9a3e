/*
 * An Android Application that starts Koin before running SipApplication's own onCreate. It
 * registers the shared library modules plus brandModule, which binds this app's implementations of
 * the library's config, intent, dialog and fragment interfaces. Every brand binding is a single
 * built from the Android context handed to Koin, so each one has one instance for the whole
 * process.
 */
package com.velvotia.hospitalityjobsworknow

import com.velvotia.hospitalityjobsworknow.di.ActivityIntents
import com.velvotia.hospitalityjobsworknow.di.AppAwareFragmentFactory
import com.velvotia.hospitalityjobsworknow.util.DialogHelper
import com.velvotia.serveturelibrary.SipApplication
import com.velvotia.serveturelibrary.activity.ActivityExtraVerifier
import com.velvotia.serveturelibrary.di.FragmentFactory
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.di.module.addToWalletModule
import com.velvotia.serveturelibrary.di.module.appModule
import com.velvotia.serveturelibrary.di.module.frameworkModule
import com.velvotia.serveturelibrary.di.module.genericJobFactoryModule
import com.velvotia.serveturelibrary.di.module.genericPayFormatModule
import com.velvotia.serveturelibrary.di.module.jobSearchModule
import com.velvotia.serveturelibrary.di.module.pushProvisioningModule
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.DialogFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

class BrandedApplication : SipApplication() {

    override fun onCreate() {
        // Koin is started before super.onCreate, so all these definitions are already registered
        // when SipApplication.onCreate runs.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BrandedApplication)
            modules(listOf(appModule, addToWalletModule, brandModule, frameworkModule, genericPayFormatModule, jobSearchModule, genericJobFactoryModule, pushProvisioningModule))
        }

        super.onCreate()
    }

    /**
     * With createdAtStart set to false, each single is built on its first request. As a property,
     * brandModule is initialised during construction, before onCreate lists it.
     */
    private val brandModule = module(createdAtStart = false) {
        single<AppConfigData> { AppConfigDataImpl(androidContext()) }
        single { ActivityExtraVerifier() }
        single<IntentFactory> { ActivityIntents(androidContext()) }
        // DialogHelper receives the IntentFactory singleton from this module, which is the
        // ActivityIntents bound just above.
        single<DialogFactory> { DialogHelper(androidApplication(), get<IntentFactory>()) }
        single<FragmentFactory> { AppAwareFragmentFactory() }
    }
}
