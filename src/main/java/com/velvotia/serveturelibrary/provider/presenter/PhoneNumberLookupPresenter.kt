/*
 * A screen attaches with addView and leaves with removeView; checkAviontePhoneNumber makes one
 * server call on the io scheduler and reports the outcome on the main thread to whichever screen
 * is attached by then. The call's subscription lives in the dispose bag that removeView clears, so
 * a screen that left gets no answer.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.accessories.Disposables
import com.velvotia.serveturelibrary.accessories.DisposeBag
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.model.teb.CheckAviontePhoneRequest
import com.velvotia.serveturelibrary.server.Server
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Looks a phone number up (avionte_check_phone, which also texts a code to a known number): an
 * unknown number goes to registration, a known one to the code screen, a failure to the error
 * screen.
 */
class PhoneNumberLookupPresenter : BasePresenter<IPhoneNumberLookupScreen>, Disposables {

    private val disposeBagHolder = DisposeBag()
    override val disposeBag: CompositeDisposable
        get() = disposeBagHolder.disposeBag

    /**
     * Null while no screen is attached; every answer goes through ?. and is dropped then.
     */
    private var screen: IPhoneNumberLookupScreen? = null

    fun checkAviontePhoneNumber(phoneNumber: String, marketPlaceId: Int) {
        Server.getInstance()
            .checkAviontePhone(CheckAviontePhoneRequest(marketPlaceId, phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val response = it.body()
                when {
                    // The order matters: an HTTP error status, an empty body or a false status all
                    // lead to the error screen before newUser is read.
                    !it.isSuccessful || response == null || !response.status -> screen?.showErrorScreen()
                    response.newUser -> screen?.startRegistration()
                    else -> screen?.showValidationCodeScreen()
                }
            }, {
                // Errors without any response, e.g. no network, land here, while an HTTP error
                // status arrives as a Response above.
                it.printStackTrace()
                screen?.showErrorScreen()
            })
            .addTo(disposeBag)
    }

    override fun addView(view: IPhoneNumberLookupScreen) {
        screen = view
    }

    override fun removeView() {
        screen = null
        // Clearing rather than disposing lets the same bag take the next call when a screen
        // attaches again.
        disposeBag.clear()
    }
}
