/*
 * Keeps the visible rows of a tree flattened in the caller's list and changes that list in place.
 * After each change it sends the matching RecyclerView range notifications. toggleItem is the only
 * method that changes rows, and it needs the list to be mutable at runtime.
 */
package com.velvotia.serveturelibrary.util.multilevelrecyclerview

import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.util.multilevelrecyclerview.models.RecyclerViewItem

/**
 * Base adapter of a multi-level list. The rows are the given list itself: expanding an item
 * inserts its children right after it and collapsing removes its descendants, in that same list,
 * so a subclass may bind rows by indexing the list it passed in.
 */
abstract class MultiLevelAdapter(private val items: List<RecyclerViewItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Expands a collapsed item that has children and collapses an expanded one; other rows are
     * left as they are.
     */
    fun toggleItem(position: Int) {
        // For a null or read-only list the as? cast gives null, and toggling does nothing. A
        // position outside the list also returns before any change.
        val rows = mutableRows() ?: return
        val item = rows.getOrNull(position) ?: return
        if (!item.hasChildren()) return
        if (item.isExpanded) {
            var count = 0
            // The descendants are the rows that follow with a deeper level.
            while (position + 1 < rows.size && rows[position + 1].level > item.level) {
                // Each removed descendant is also marked collapsed, so expanding the parent again
                // shows only its direct children. Example: a level-0 item with an expanded level-1
                // child that has two level-2 rows removes three rows, so count is 3.
                rows.removeAt(position + 1).isExpanded = false
                count++
            }
            item.isExpanded = false
            notifyItemRangeRemoved(position + 1, count)
        } else {
            val children = item.children.orEmpty()
            // Only direct children are inserted, whatever their own isExpanded flags say, so
            // grandchildren never appear in this step.
            rows.addAll(position + 1, children)
            item.isExpanded = true
            notifyItemRangeInserted(position + 1, children.size)
        }
        // Rebinds the toggled row itself so that its expanded look can follow the new state.
        notifyItemChanged(position)
    }

    @Suppress("UNCHECKED_CAST")
    private fun mutableRows(): MutableList<RecyclerViewItem>? = items as? MutableList<RecyclerViewItem>
}
