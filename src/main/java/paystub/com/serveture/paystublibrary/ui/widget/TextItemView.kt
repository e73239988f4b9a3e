/*
 * Binds a TextItem to a title row of a RecyclerView list and hides the title view when the text is
 * empty.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.databinding.ItemTitlePayCheckListBinding
import paystub.com.serveture.paystublibrary.network.model.TextItem

/**
 * A title row of the pay list; an empty text leaves the row without its text, as a spacer.
 */
class TextItemView(private val binding: ItemTitlePayCheckListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TextItem) {
        binding.title.text = item.text
        // Both branches set the visibility, because a recycled holder may still be GONE from an
        // earlier item with empty text.
        binding.title.visibility = if (item.text.isEmpty()) View.GONE else View.VISIBLE
    }
}
