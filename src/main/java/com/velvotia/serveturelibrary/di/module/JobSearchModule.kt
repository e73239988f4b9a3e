/*
 * Provides one GeocodeRepository, built with the Android context that Koin was started with.
 */
package com.velvotia.serveturelibrary.di.module

import com.velvotia.serveturelibrary.repository.GeocodeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The job search finds the place of the device's location through the geocoder.
 */
val jobSearchModule = module {
    single { GeocodeRepository(androidContext()) }
}
