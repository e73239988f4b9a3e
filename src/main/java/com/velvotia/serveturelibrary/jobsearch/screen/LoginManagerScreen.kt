/*
 * A login caller implements these calls. The two start methods are alternatives: LoginManager
 * calls exactly one of them after storing a login, chosen by the user's type.
 */
package com.velvotia.serveturelibrary.jobsearch.screen

import com.velvotia.serveturelibrary.model.StratusLocation

/**
 * What LoginManager asks of the screen that logs a user in: a busy indicator, a message, and the
 * hub that fits the user once the login has been stored.
 */
interface LoginManagerScreen {
    fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>)
    fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean)
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
}
