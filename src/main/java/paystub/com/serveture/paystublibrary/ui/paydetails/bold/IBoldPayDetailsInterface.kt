/*
 * What the pay check details screen implements to receive its list items, a PDF file, the end of
 * loading and errors.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import java.io.File
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck

interface IBoldPayDetailsInterface {

    fun showPayDetails(paycheck: BoldPaycheck, items: List<ListItem>)

    fun showPdf(file: File)

    fun hideLoading()

    fun showError()
}
