/*
 * Sends the requester's verification of one shift and reports the outcome to the screen. verify
 * shows loading and posts the request built by MainVerifyPresenter.createVerifyRequest on the io
 * scheduler. The reply is handled on the main thread, and detachScreen drops a call that is still
 * pending.
 */
package com.velvotia.serveturelibrary.requester.presenter

import android.content.Context
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.requester.screen.MainVerifyDetailsScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.UserAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of one shift's timesheet: verifies it with the times, break, total and rating the
 * requester set, built the way the verify tab builds them (MainVerifyPresenter.createVerifyRequest).
 */
class MainVerifyDetailsPresenter(screen: MainVerifyDetailsScreen, val context: Context) : Presenter<MainVerifyDetailsScreen, Any>(screen, null) {

    private val subscriptions = CompositeDisposable()

    override fun detachScreen() {
        super.detachScreen()
        // Disposed calls no longer reach a detached screen, and the container stays usable for
        // another verify.
        subscriptions.clear()
    }

    fun verify(itemList: ArrayList<TimeSheetRequest>) {
        screen?.showLoading()
        subscriptions.add(Server.getInstance()
            .verifyShifts(UserAuth.getAuthToken(context), MainVerifyPresenter.createVerifyRequest(itemList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // hideLoading comes first: a successful verify closes the screen.
                screen?.hideLoading()
                // A response that is not successful shows its HTTP status message. A thrown error
                // is only printed, after the loading indicator is hidden.
                if (it.isSuccessful) {
                    screen?.successfulVerify()
                } else {
                    screen?.showMessage(it.message())
                }
            }, {
                screen?.hideLoading()
                it.printStackTrace()
            }))
    }
}
