/*
 * Shows only the workers whose items pass shouldShow, each row with a name and a tinted check
 * image, and reports taps to the listener. updateList replaces the rows, and updateItem redraws
 * one row after its item changed elsewhere. A checkbox tap flips isSelected on the caller's own
 * item object, because filter keeps the same objects. The listener is then told, so it already
 * sees the new state.
 */
package com.velvotia.serveturelibrary.requester.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ItemRequesterPickListBinding
import com.velvotia.serveturelibrary.model.requester.ProviderDetailsListItem
import com.velvotia.serveturelibrary.util.ColorUtil

/**
 * The rows of the worker pick list that should show. Tapping a row's checkbox picks or unpicks its
 * worker; tapping elsewhere on the row opens the worker.
 */
class RequesterPickListAdapter(private val listener: OnRequesterPickListItemListener) :
    RecyclerView.Adapter<RequesterPickListAdapter.Holder>() {

    interface OnRequesterPickListItemListener {
        fun onRequesterPickListItemClicked(item: ProviderDetailsListItem?)

        fun onRequesterPickListItemSelectClicked(item: ProviderDetailsListItem?)
    }

    /**
     * A filtered copy of the last list given, so items added to or removed from the caller's list
     * show only after the next updateList.
     */
    private var shownItems: List<ProviderDetailsListItem> = emptyList()

    class Holder(val binding: ItemRequesterPickListBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateList(items: ArrayList<ProviderDetailsListItem>?) {
        // Null shows an empty list, and every row is redrawn because any position may have
        // shifted.
        shownItems = items?.filter { it.shouldShow() } ?: emptyList()
        notifyDataSetChanged()
    }

    fun updateItem(item: ProviderDetailsListItem) {
        // The row is found by the item's equals, and an item that was filtered out or never given
        // is ignored.
        val position = shownItems.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRequesterPickListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = shownItems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shownItems[position]
        holder.binding.tvName.text = item.name
        // City and rating are always hidden in this list.
        holder.binding.tvCity.visibility = View.GONE
        holder.binding.rbRating.visibility = View.GONE
        holder.binding.ivCheckbox.setImageResource(
            if (item.isSelected) R.drawable.abc_btn_check_to_on_mtrl_015 else R.drawable.abc_btn_check_to_on_mtrl_000
        )
        holder.binding.ivCheckbox.setColorFilter(if (item.isSelected) ColorUtil.getPrimaryColor() else ColorUtil.getUnselectedColor())
        holder.binding.ivCheckbox.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onRequesterPickListItemSelectClicked(item)
        }
        holder.itemView.setOnClickListener { listener.onRequesterPickListItemClicked(item) }
    }
}
