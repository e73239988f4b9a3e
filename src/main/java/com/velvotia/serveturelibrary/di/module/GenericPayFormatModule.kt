package com.velvotia.serveturelibrary.di.module

import org.koin.dsl.module

/**
 * Nothing asks Koin for a pay format yet: the pay screens format amounts themselves.
 */
val genericPayFormatModule = module {
}
