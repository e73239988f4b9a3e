package com.velvotia.serveturelibrary.provider.presenter;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;

/**
 * The worker's profile, as ProviderProfilePresenter drives it.
 */
public interface IProviderProfileScreen extends ApplicationScreen {

    /**
     * Opens the edit screen on the loaded profile.
     */
    void startProviderEditProfile();
}
