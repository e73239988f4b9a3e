/*
 * Supplies a ViewPager with three fixed pages: available sessions at position 0, provider sessions
 * at 1 and the home screen at 2.
 */
package com.velvotia.serveturelibrary.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvotia.serveturelibrary.provider.fragment.AvailableSessionsFragment
import com.velvotia.serveturelibrary.provider.fragment.HomeScreenFragment
import com.velvotia.serveturelibrary.provider.fragment.ProviderSessionsFragment

class ProviderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * The adapter creates each fragment once and returns the same instance from every getItem
     * call.
     */
    val availableSessionsFragment = AvailableSessionsFragment()
    private val providerSessionsFragment = ProviderSessionsFragment()
    val homeScreenFragment = HomeScreenFragment()
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> availableSessionsFragment
            1 -> providerSessionsFragment
            2 -> homeScreenFragment
            else -> homeScreenFragment
        }
    }

    override fun getCount(): Int = 3

}
