/*
 * Provides the app-wide update checker, built on first injection around the Play in-app update
 * manager.
 */
package com.velvotia.serveturelibrary.di.module

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.velvotia.serveturelibrary.updates.UpdateChecker
import com.velvotia.serveturelibrary.updates.UpdateCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * One update checker for the app, as it registers itself with the store's update manager once.
 */
val appModule = module {
    // androidContext() requires Koin to have been started with an Android context.
    single<UpdateChecker> { UpdateCheckerImpl(AppUpdateManagerFactory.create(androidContext())) }
}
