/*
 * Shows a tree of AccordionListItem rows on top of MultiLevelAdapter and indents each row by its
 * level. Rows with children show an up arrow when expanded and a down arrow when collapsed; leaf
 * rows show a tinted check box for their selected state. A tap first calls the optional
 * OnItemClickListener. The row then toggles a leaf's selection or swaps a parent's arrow in place.
 */
package com.velvotia.serveturelibrary.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.AccordionListItem
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.multilevelrecyclerview.MultiLevelAdapter

class MultiLevelChoiceAdapter(
    private val list: List<AccordionListItem>?,
    private val itemClickListener: OnItemClickListener? = null
) : MultiLevelAdapter(list) {


    interface OnItemClickListener {
        fun onItemClick(accordionListItem: AccordionListItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_accordion_list, parent, false)
        return ChoiceViewHolder(view)
    }

    /**
     * Rows are taken from the constructor's list by position. With a null list, bind gets null and
     * only clears the holder's item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ChoiceViewHolder)?.bind(list?.get(position), itemClickListener)
    }

    inner class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: AccordionListItem? = null

        /**
         * Returns null when item is null, and then nothing on the row changes. Views missing from
         * the layout are skipped because findViewById results are null-checked.
         */
        fun bind(item: AccordionListItem?, listener: OnItemClickListener?): Unit? {
            val view = itemView
            this.item = item
            return item?.let {
                itemView.findViewById<TextView?>(R.id.tv_content)?.let { textView ->
                    var level = ""
                    // One tab per level, then a space and the text: level 2 with text "Fruit"
                    // shows "\t\t Fruit".
                    for (i in 0 until it.level) {
                        level += "\t"
                    }
                    level += " ${it.text}"
                    textView.text = level
                }

                val drawable1 = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_keyboard_arrow_up_black_24dp
                )
                val drawable2 = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_keyboard_arrow_down_black_24dp
                )
                val drawableCheck = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.abc_btn_check_to_on_mtrl_015
                )
                val drawableUnCheck = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.abc_btn_check_to_on_mtrl_000
                )
                // Checked boxes take the primary color and unchecked ones the unselected color.
                // SRC_IN keeps each drawable's shape and replaces its color.
                drawableCheck?.setColorFilter(
                    ColorUtil.getPrimaryColor(),
                    PorterDuff.Mode.SRC_IN
                )
                drawableUnCheck?.setColorFilter(
                    ColorUtil.getUnselectedColor(),
                    PorterDuff.Mode.SRC_IN
                )
                itemView.findViewById<ImageView?>(R.id.iv_icon)?.let { imageView ->
                    imageView.background = if (item.hasChildren()) {
                        if (item.isExpanded) drawable1 else drawable2
                    } else {
                        if (item.isSelected) drawableCheck else drawableUnCheck
                    }
                }

                view.setOnClickListener {
                    // The listener runs before the toggle, so for a leaf it sees isSelected as it
                    // was before the tap.
                    listener?.onItemClick(item)
                    if (!item.hasChildren()) {
                        item.isSelected = !item.isSelected
                        itemView.findViewById<ImageView?>(R.id.iv_icon)?.let { imageView ->
                            imageView.background = if (item.isSelected) {
                                drawableCheck
                            } else {
                                drawableUnCheck
                            }
                        }
                    } else {
                        // A parent gets the arrow for the opposite of isExpanded, read after the
                        // listener returns. This handler does not change isExpanded itself.
                        itemView.findViewById<ImageView?>(R.id.iv_icon)?.let { imageView ->
                            imageView.background =
                                if (item.isExpanded) drawable2 else drawable1
                        }
                    }
                }
            }
        }
    }
}
