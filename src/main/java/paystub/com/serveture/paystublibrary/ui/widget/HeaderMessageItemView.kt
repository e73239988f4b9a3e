/*
 * RecyclerView holder for a message row that renders its text as HTML.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.databinding.ListItemHeaderMessageBinding
import paystub.com.serveture.paystublibrary.network.model.MessageTextItem

/**
 * A message row of the pay list, such as the disclaimer: its text may hold a link, which opens
 * when tapped.
 */
class HeaderMessageItemView(private val binding: ListItemHeaderMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageTextItem) {
        // FROM_HTML_MODE_LEGACY puts two newlines between block elements such as paragraphs.
        binding.tvMessage.text = HtmlCompat.fromHtml(item.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the link spans would be drawn but would not respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }
}
