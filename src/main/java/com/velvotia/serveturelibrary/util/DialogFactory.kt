/*
 * Implementations receive the push's headline, title and extras Bundle, and decide themselves how
 * the dialog presents them.
 */
package com.velvotia.serveturelibrary.util

import android.os.Bundle

/**
 * Shows a push message as an in-app dialog; each brand supplies its own through Koin.
 */
interface DialogFactory {
    fun createPushDialog(headline: String, title: String, extras: Bundle)
}
