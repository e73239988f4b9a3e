/*
 * Contract for the main search host, covering the search bar, navigation to places and job
 * details, and the current location; every member but hideKeyBoard must be implemented.
 */
package com.velvotia.serveturelibrary.jobsearch.screen

import android.location.Location

import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem

interface MainSearchScreen {

    fun hideSearchBar()
    fun closeSearchMode()
    fun showSearchBar()
    fun startPlacesActivity()
    fun setSkillList(skills: List<String>?)
    fun startJobSearchDetailsActivity(item: JobSearchItem?)
    fun getMyCurrentLocation(): Location?
    fun hideKeyBoard() {}
}
