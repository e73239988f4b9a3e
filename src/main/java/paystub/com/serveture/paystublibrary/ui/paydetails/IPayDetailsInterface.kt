/*
 * Screen contract for pay check details: show a PayCheck, end loading, or show an error or empty
 * state.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails

import paystub.com.serveture.paystublibrary.network.model.PayCheck

interface IPayDetailsInterface {

    fun showPayDetails(payCheck: PayCheck)

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showNoDataAvailable()
}
