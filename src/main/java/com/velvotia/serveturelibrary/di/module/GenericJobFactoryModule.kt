/*
 * Binds JobSearchItemFactory to the generic implementation, which is created anew at each
 * injection because it is a factory.
 */
package com.velvotia.serveturelibrary.di.module

import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactory
import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactoryImpl
import org.koin.dsl.module

/**
 * The factory for brands whose search results need no brand-specific item.
 */
val genericJobFactoryModule = module {
    factory<JobSearchItemFactory> { JobSearchItemFactoryImpl() }
}
