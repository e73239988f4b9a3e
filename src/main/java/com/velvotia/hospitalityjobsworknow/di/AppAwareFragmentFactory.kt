/*
 * Gives the shared screens this brand's history fragment, the library's SearchHistoryFragment as
 * it is; a fragment instance can be attached only once, so none is cached.
 */
package com.velvotia.hospitalityjobsworknow.di

import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.di.FragmentFactory
import com.velvotia.serveturelibrary.jobsearch.view.SearchHistoryFragment

/**
 * The brand's fragments for the shared screens; each call gives a new fragment.
 */
class AppAwareFragmentFactory : FragmentFactory {
    override fun getHistoryFragment(): Fragment = SearchHistoryFragment()
}
