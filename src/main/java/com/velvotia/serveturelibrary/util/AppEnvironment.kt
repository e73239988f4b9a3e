/*
 * Lists the three deployment environments, each with a label looked up from localized strings
 * through LanguageManager on every read.
 */
package com.velvotia.serveturelibrary.util

import com.velvotia.serveturelibrary.R

enum class AppEnvironment {
    UAT,
    PROD,
    DEV;

    val label: String
        get() = when (this) {
            UAT -> LanguageManager.getInstance().getString(R.string.uat_string_value)
            PROD -> LanguageManager.getInstance().getString(R.string.prod_string_value)
            DEV -> LanguageManager.getInstance().getString(R.string.dev_string_value)
        }
}
