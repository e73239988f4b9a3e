package com.velvotia.serveturelibrary.provider.fragment.registration

import com.velvotia.serveturelibrary.model.registration.RegistrationManager

/**
 * IRegistrationContract is implemented by the activity hosting the registration fragments
 */
interface IRegistrationContract {
    /**
     * getRegistrationManager returns the registrationManager associated with the hosting activity
     *
     * @return RegistrationManager used throughout the current registration activity's scope
     */
    fun getRegistrationManager(): RegistrationManager

    /**
     * showProfessionalFragment requests that the professional fragment is put on the screen
     */
    fun showProfessionalFragment()
}
