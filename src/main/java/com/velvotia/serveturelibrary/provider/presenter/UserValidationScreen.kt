/*
 * Calls that UserValidationPresenter makes on the identity check screen once its data or the
 * server's answer is in.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.accessories.ApplicationScreen
import com.velvotia.serveturelibrary.model.UserProfile

/**
 * The identity check a worker passes after opening a smart link: their e-mail address, or their
 * last name when no address is known, must be typed in again.
 */
interface UserValidationScreen : ApplicationScreen {
    /**
     * The profile the answer is checked against, and the marketplace named in the question.
     */
    fun loadData(userProfile: UserProfile?, marketplaceName: String)

    /**
     * The server has disabled the worker after too many failed tries.
     */
    fun disabled()

    /**
     * Called only after a passed check, when the user is already stored as logged in.
     */
    fun showProviderActivity()

    /**
     * Null is allowed by the type, but the presenter always substitutes the general network error
     * first.
     */
    fun showMessage(message: String?)
}
