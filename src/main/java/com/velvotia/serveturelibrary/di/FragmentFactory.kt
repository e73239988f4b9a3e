/*
 * Hands shared code the history fragment without naming its concrete class.
 */
package com.velvotia.serveturelibrary.di

import androidx.fragment.app.Fragment

/**
 * Builds the fragments whose class depends on the branded app, so shared screens never name them.
 */
interface FragmentFactory {
    fun getHistoryFragment(): Fragment
}
