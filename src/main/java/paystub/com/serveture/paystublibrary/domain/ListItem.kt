/*
 * Implemented by the title and totals items, which return values built from their own fields.
 */
package paystub.com.serveture.paystublibrary.domain

/**
 * A row of the Bold pay screens' lists. id() tells whether two rows are the same row, content()
 * whether that row changed, as a DiffUtil item callback compares them.
 */
interface ListItem {

    fun id(): Any

    fun content(): Any
}
