/*
 * MainVerifyDetailsPresenter calls showLoading, hideLoading, showMessage and successfulVerify,
 * always calling hideLoading first.
 */
package com.velvotia.serveturelibrary.requester.screen

import com.velvotia.serveturelibrary.model.Request

/**
 * One shift's timesheet, driven by MainVerifyDetailsPresenter.
 */
interface MainVerifyDetailsScreen {
    fun showLoadingBar()

    fun hideLoadingBar()

    fun showLoading()

    fun hideLoading()

    fun successfulVerify()

    fun startJobDetailsActivity(request: Request)

    fun showMessage(message: String)
}
