/*
 * Operations RegisterPaymentPresenter calls on the payment step: validation, toggling the error
 * view, the final approval dialog with credentials, and recoloring the account type.
 */
package com.velvotia.serveturelibrary.common.registration;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;

public interface IRegisterPaymentScreen extends ApplicationScreen{
    void setErrorViewVisible(boolean visible);

    boolean validateData();

    void showRegistrationProcessEndingDialog(boolean isApproved, String username, String password);

    void changeAccountTypeColor();
}
