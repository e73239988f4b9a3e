/*
 * What the tax statements screen implements for BoldTaxStatementPresenter: loading state, errors,
 * statement rows and a PDF file to open.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import java.io.File
import paystub.com.serveture.paystublibrary.domain.ListItem

interface IBoldTaxStatementActivity {

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showError(s: String)

    fun showTaxStatements(result: List<ListItem>)

    fun showPdf(file: File)
}
