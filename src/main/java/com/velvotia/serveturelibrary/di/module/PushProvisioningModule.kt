/*
 * Binds PushProvisioningService to PushProvisioningHelper as a Koin single, built on first request
 * with Koin's Android context and shared from then on.
 */
package com.velvotia.serveturelibrary.di.module

import com.velvotia.serveturelibrary.changecard.PushProvisioningHelper
import com.velvotia.serveturelibrary.changecard.PushProvisioningService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * One helper for the app, so the card screen and whatever listens to its subjects see the same
 * wallet answers.
 */
val pushProvisioningModule = module {
    single<PushProvisioningService> { PushProvisioningHelper(androidContext()) }
}
