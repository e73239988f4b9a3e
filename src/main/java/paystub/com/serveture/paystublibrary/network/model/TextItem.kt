package paystub.com.serveture.paystublibrary.network.model

/**
 * A plain text row of the pay list, such as a section title.
 */
open class TextItem(val text: String) : Item
