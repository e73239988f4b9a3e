package paystub.com.serveture.paystublibrary.network.model

/**
 * A text row shown as a message, such as the disclaimer with its link. It is a TextItem, so the
 * list checks for it before plain text.
 */
class MessageTextItem(text: String) : TextItem(text)
