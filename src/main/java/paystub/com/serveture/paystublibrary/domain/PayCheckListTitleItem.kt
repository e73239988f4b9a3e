/*
 * Title is both identity and content, so two rows with the same text count as one unchanged row.
 */
package paystub.com.serveture.paystublibrary.domain

/**
 * A section title of the Bold pay lists, such as "Current Pay".
 */
data class PayCheckListTitleItem(

    val title: String

) : ListItem {

    override fun id(): Any = title

    override fun content(): Any = title
}
