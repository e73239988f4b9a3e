/*
 * Drives a phone-number verification screen by sending three server requests on an IO thread and
 * turning their results into screen calls on the main thread. The view is attached with addView
 * and detached with removeView. Detaching also clears every pending subscription, so results
 * arriving afterwards reach no view. The validation type from setValidationType decides whether
 * failures become a localized popup (MFA) or an error screen. Code validation branches on which
 * identifier the response carries.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Disposables
import com.velvotia.serveturelibrary.accessories.DisposeBag
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.jobsearch.presenter.LoginManager
import com.velvotia.serveturelibrary.model.teb.AvionteValidateRequest
import com.velvotia.serveturelibrary.model.teb.AvionteValidateResponse
import com.velvotia.serveturelibrary.model.teb.CheckAviontePhoneRequest
import com.velvotia.serveturelibrary.model.teb.RegisterExistingTalentRequest
import com.velvotia.serveturelibrary.provider.model.PhoneValidationType
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.toLocalized

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class PhoneNumberValidationPresenter:
    BasePresenter<IPhoneNumberValidationScreen>, Disposables {

    /**
     * Owns the CompositeDisposable exposed as disposeBag; each request adds its subscription there
     * so removeView can cancel them together.
     */
    private val disposeBagHolder = DisposeBag()
    override val disposeBag: CompositeDisposable
        get()  = disposeBagHolder.disposeBag

    private var screen: IPhoneNumberValidationScreen? = null
    private var loginManager: LoginManager? = null

    /**
     * Defaults to MFA, so failures show as popups until setValidationType is called.
     */
    private var type: PhoneValidationType = PhoneValidationType.MFA

    /**
     * Only failures reach the screen here; a successful response with a body triggers no screen
     * call.
     */
    fun checkAviontePhoneNumber(phoneNumber: String, marketPlaceId: Int) {
        val observable = Server.getInstance()
            .checkAviontePhone(CheckAviontePhoneRequest(marketPlaceId, phoneNumber))

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                // doOnError only runs a side effect; the error itself ends in the empty error
                // consumer given to subscribe after the popup or screen
                // is shown.
                showPhoneCheckingError()
            }
            .subscribe({
                // A non-2xx response or a missing body is reported the same way as a transport
                // error.
                if (!it.isSuccessful || it.body() == null) {
                    showPhoneCheckingError()
                }
            }, { })
            .addTo(disposeBag)
    }

    /**
     * Sends the entered code; the response decides between the success path, user creation from a
     * talent id, or an error.
     */
    fun validateUser(validationCode: Int, marketplaceId: Int) {
        val observable = Server.getInstance()
            .avionteValidate(AvionteValidateRequest(marketplaceId, validationCode))

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                showPhoneValidationError()
            }
            .subscribe({
                if (it.isSuccessful)
                    it.body()?.let { response ->
                        if (isUserAlreadyExists(response)) {
                            // The !! cannot fail because isUserAlreadyExists has just checked that
                            // userId is not null.
                            screen?.showSuccessScreen(response.userId!!, validationCode)
                        } else if (isUserExistsInBold(response)) {
                            screen?.createNewUser(response.talentId!!, validationCode)
                        } else {
                            showPhoneValidationError()
                        }
                    } ?: run {
                    showPhoneValidationError()
                }
                else
                    showPhoneValidationError()
            }, { })
            .addTo(disposeBag)
    }

    private fun isUserAlreadyExists(response: AvionteValidateResponse): Boolean {
        return response.userId != null
    }

    private fun isUserExistsInBold(response: AvionteValidateResponse): Boolean {
        return response.talentId != null
    }

    private fun showPhoneCheckingError() {
        // For a type other than MFA or TEB, a checking failure shows nothing at all.
        when (type) {
            PhoneValidationType.MFA ->
                screen?.showErrorPopup(R.string.mfa_unsuccessful_phone_checking_message.toLocalized())
            PhoneValidationType.TEB ->
                screen?.showErrorScreen()
            else -> Unit
        }
    }

    /**
     * Unlike showPhoneCheckingError, every non-MFA type, not just TEB, falls back to the error
     * screen.
     */
    private fun showPhoneValidationError() {
        if (type == PhoneValidationType.MFA)
            screen?.showErrorPopup(R.string.mfa_unsuccessful_phone_validation_message.toLocalized())
        else
            screen?.showErrorScreen()
    }

    /**
     * Ignores the validation type: every failure here shows the error screen. Success passes true
     * as the third argument to showSuccessScreen, unlike validateUser.
     */
    fun registerExistingTalent(marketPlaceId: Int, phoneNumber: String, talentId: Int, validationCode: Int) {
        val observable = Server.getInstance()
            .registerExistingTalent(RegisterExistingTalentRequest(
                marketPlaceId,
                phoneNumber,
                talentId,
                validationCode))

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                it.printStackTrace()
                screen?.showErrorScreen()
            }
            .subscribe({
                if (it.isSuccessful) {
                    it.body()?.let { response ->
                        screen?.showSuccessScreen(response.userId, validationCode, true)
                    } ?: run { screen?.showErrorScreen() }
                } else {
                    screen?.showErrorScreen()
                }
            }, { })
            .addTo(disposeBag)

    }

    override fun addView(view: IPhoneNumberValidationScreen) {
        this.screen = view
    }

    /**
     * clear() disposes pending requests but leaves the bag usable, so a later addView can reuse
     * this presenter.
     */
    override fun removeView() {
        this.screen = null
        loginManager = null
        disposeBag.clear()
    }

    /**
     * The type is read only when an error is shown, so a change also affects requests already in
     * flight.
     */
    fun setValidationType(type: PhoneValidationType) {
        this.type = type
    }
}
