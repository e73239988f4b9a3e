/*
 * Receives from its presenter the periods to choose from, the shifts of a period, figures for the
 * pie chart and the outcome of verifying.
 */
package com.velvotia.serveturelibrary.requester.screen

import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.model.response.TimeSheetOrderInfo

/**
 * The verify tab of the requester's hub, driven by MainVerifyPresenter.
 */
interface MainVerifyScreen {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    /**
     * The periods that hold shifts to verify, as the server lists them.
     */
    fun loadChoiceList(orderInfo: ArrayList<TimeSheetOrderInfo>)

    fun loadShiftList(shiftList: ArrayList<TimeSheetRequest>)

    fun showVerifiedAllButton(show: Boolean)

    fun loadPieChartData(verified: Float, notVerified: Float)

    /**
     * A verify or unverify went through; the shifts are to be reloaded.
     */
    fun successfulVerify()

    /**
     * The periods of the last 60 days, most recent first, built from the billing frequency.
     */
    fun loadTimePeriodList(timePeriodList: ArrayList<TimeSheetOrderInfo>)
}
