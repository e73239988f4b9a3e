/*
 * Registers TermsConditionsRepository as a Koin single: it is created on first request and then
 * shared.
 */
package com.velvotia.serveturelibrary.di.module

import com.velvotia.serveturelibrary.common.registration.TermsConditionsRepository
import org.koin.dsl.module

/**
 * One terms and conditions repository, so the registration and the terms screen share the fetched
 * text and its listeners.
 */
val frameworkModule = module {
    single { TermsConditionsRepository() }
}
