/*
 * Callback through which the tax statements list reports a tapped statement to its host.
 */
package paystub.com.serveture.paystublibrary.ui.common.adapter

import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax

interface TaxListItemClicked {

    fun onBoldTaxClick(boldTax: BoldTax)
}
