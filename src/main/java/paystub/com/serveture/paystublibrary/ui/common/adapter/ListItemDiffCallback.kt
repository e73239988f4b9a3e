/*
 * Tells ListAdapter how to diff ListItem lists, so that submitList updates only the rows that
 * moved or changed.
 */
package paystub.com.serveture.paystublibrary.ui.common.adapter

import androidx.recyclerview.widget.DiffUtil
import paystub.com.serveture.paystublibrary.domain.ListItem

/**
 * Rows of the same kind with the same id() are the same row; it changed when content() did.
 */
internal object ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * Comparing classes first keeps two kinds of item that share an id() from being matched as one
     * row.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id() == newItem.id()

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.content() == newItem.content()
}
