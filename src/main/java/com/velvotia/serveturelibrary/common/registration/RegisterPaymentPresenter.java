/*
 * Presenter for the registration payment step. submitRegistration validates the screen's data,
 * then sends the form to the server while a loading bar is shown. It reports the outcome through
 * the screen's ending dialog or an error dialog, and invalid data only reveals the error view.
 */
package com.velvotia.serveturelibrary.common.registration;

import com.velvotia.serveturelibrary.accessories.Presenter;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPaymentPresenter extends Presenter<IRegisterPaymentScreen, Void> {
    public RegisterPaymentPresenter(IRegisterPaymentScreen screen) {
        // This presenter has no external screen, so Void is passed as null.
        super(screen, null);
    }

    public void submitRegistration(final RegistrationForm registrationForm) {
        if (screen.validateData()) {
            screen.showLoadingBar();
            Call<BaseResponse> call = Server.getInstance().registerNewUser(registrationForm);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                    // The loading bar is hidden on every server reply, and in onFailure on a
                    // network failure.
                    screen.hideLoadingBar();

                    if (response.isSuccessful()){
                        // Both outcomes open the ending dialog with the submitted credentials;
                        // only the approval flag differs.
                        if (response.body().isSuccess()) {
                            screen.showRegistrationProcessEndingDialog(true, registrationForm.getUsername(), registrationForm.getPassword());
                        } else {
                            screen.showRegistrationProcessEndingDialog(false, registrationForm.getUsername(), registrationForm.getPassword());
                        }
                    } else if (response.errorBody() != null){
                        // Shows the server's message from the error body.
                        ViewUtil.showErrorBodyMessage(screen.getContext(), response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // The wrapped cause, when present, supplies the dialog message.
                    Throwable cause = t.getCause() != null ? t.getCause() : t;
                    cause.printStackTrace();
                    screen.hideLoadingBar();
                    ViewUtil.showTempErrorDialog(screen.getContext(), cause.getMessage());
                }
            });

            // Runs right after enqueue, before any reply arrives, so the error view is hidden
            // while the request is pending.
            screen.setErrorViewVisible(false);
        } else {
            screen.setErrorViewVisible(true);
        }
    }

    /**
     * Delegates to the screen to recolor the account type when the radio choice changes.
     */
    public void accountRadioGroupCheckChanged() {
        screen.changeAccountTypeColor();
    }
}
