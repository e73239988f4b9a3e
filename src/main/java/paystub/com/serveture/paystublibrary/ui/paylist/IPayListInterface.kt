/*
 * What the pay list screen implements for PayListPresenter: rows, the end of loading, an error or
 * the empty state.
 */
package paystub.com.serveture.paystublibrary.ui.paylist

import paystub.com.serveture.paystublibrary.domain.ListItem

interface IPayListInterface {

    fun showBoldPayList(items: List<ListItem>)

    fun hideLoading()

    fun showError()

    fun showNoDataAvailable()
}
