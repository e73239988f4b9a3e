/*
 * Groups BoldTax statements under a title, which serves as both id and content.
 */
package paystub.com.serveture.paystublibrary.domain

import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax

data class TaxStatementRowItem(

    val title: String,
    val statements: ArrayList<BoldTax>

): ListItem {

    /**
     * Rows with equal titles share an id even if their statements differ.
     */
    override fun id(): Any = title

    override fun content(): Any = title
}
