/*
 * Presenter for the worker's profile screen; its only action hands the edit tap to the screen and
 * does nothing once the screen is gone.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.accessories.Presenter

/**
 * The worker's profile screen: the screen loads and shows the profile itself; the presenter takes
 * the worker on to editing it.
 */
class ProviderProfilePresenter(screen: IProviderProfileScreen) : Presenter<IProviderProfileScreen, Void>(screen, null) {

    fun editProfileClick() {
        screen?.startProviderEditProfile()
    }
}
