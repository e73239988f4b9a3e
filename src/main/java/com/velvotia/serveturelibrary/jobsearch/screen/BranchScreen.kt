/*
 * Separates the branch search screen from its presenter, which reports progress, failures, the
 * need for a postal code and the found branches only through these calls.
 */
package com.velvotia.serveturelibrary.jobsearch.screen

import com.velvotia.serveturelibrary.jobsearch.model.BranchLocation
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch

/**
 * What BranchPresenter asks of the branch search screen.
 */
interface BranchScreen {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    /**
     * No location is known and no postal code was given: the user is asked for one.
     */
    fun showZipCodeDialog()
    /**
     * branches is the whole answer; locations holds the branches of this app that can be shown
     * on the map.
     */
    fun loadBranchList(branches: ArrayList<RGSBranch>, locations: ArrayList<BranchLocation>)
}
