/*
 * Gives the requester hub's pager its pages and keeps a reference to each page's fragment so the
 * hub can call into them. getCount hides the third page when the flag is off. getItem sends every
 * position after the jobs page to the verify fragment. instantiateItem keeps the public properties
 * pointing at the instance the pager actually attached.
 */
package com.velvotia.serveturelibrary.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvotia.serveturelibrary.requester.fragment.MainJobsFragment
import com.velvotia.serveturelibrary.requester.fragment.MainSessionsFragment
import com.velvotia.serveturelibrary.requester.fragment.MainVerifyFragment

/**
 * The requester hub's pages: shifts, jobs and, only with the verify privilege, verify. All three
 * fragments exist either way, so the hub can always reach them; without the privilege the third
 * page is simply not counted.
 */
class MainActivityFragmentPagerAdapter(fm: FragmentManager, private val isVerifyTabEnabled: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment is created together with the adapter and replaced in instantiateItem when the
     * fragment manager supplies a restored one.
     */
    var mainSessionsFragment = MainSessionsFragment()
        private set
    var mainJobsFragment = MainJobsFragment()
        private set
    var mainVerifyFragment = MainVerifyFragment()
        private set

    override fun getCount(): Int = if (isVerifyTabEnabled) 3 else 2

    /**
     * Positions 0 and 1 are fixed; position 2 is only asked for when getCount returns 3.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        SHIFT_PAGE -> mainSessionsFragment
        JOBS_PAGE -> mainJobsFragment
        else -> mainVerifyFragment
    }

    /**
     * After the activity is recreated the fragment manager hands back the fragments it restored
     * instead of calling getItem, so the properties follow whatever instance is really shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Matched by type, not by position, so each restored fragment lands on its own property.
        when (fragment) {
            is MainSessionsFragment -> mainSessionsFragment = fragment
            is MainJobsFragment -> mainJobsFragment = fragment
            is MainVerifyFragment -> mainVerifyFragment = fragment
        }
        return fragment
    }

    companion object {
        private const val SHIFT_PAGE = 0
        private const val JOBS_PAGE = 1
    }
}
