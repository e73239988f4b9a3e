/*
 * Wraps a BoldPayDetailRow as a ListItem, keyed by its row type.
 */
package paystub.com.serveture.paystublibrary.domain

data class PayCheckDetailRowItem(

    val row: BoldPayDetailRow

): ListItem {
    override fun id(): Any = row.type

    /**
     * Changes when the mutable expanded flag is toggled, while id stays the same.
     */
    override fun content(): Any = row.expanded
}
