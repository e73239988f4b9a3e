/*
 * Holds the pay check given by the screen and shows it, or the empty state, to the attached
 * screen. attachScreen and setPayCheck must both come before getDetails.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails

import paystub.com.serveture.paystublibrary.network.model.PayCheck

/**
 * The details of a pay check the pay list passed on: it carries its taxes, deductions and
 * adjustments, so showing them needs no call.
 */
class PayDetailsPresenter {

    private var screen: IPayDetailsInterface? = null
    private var payCheck: PayCheck? = null

    fun attachScreen(screen: IPayDetailsInterface) {
        this.screen = screen
    }

    fun setPayCheck(payCheck: PayCheck) {
        this.payCheck = payCheck
    }

    /**
     * Without a pay check the screen says there is none.
     */
    fun getDetails() {
        // With no screen attached the call does nothing, and loading is not hidden.
        val screen = screen ?: return
        val payCheck = payCheck
        if (payCheck != null) {
            screen.showPayDetails(payCheck)
        } else {
            screen.showNoDataAvailable()
        }
        // Loading ends in both branches.
        screen.hideLoading()
    }
}
