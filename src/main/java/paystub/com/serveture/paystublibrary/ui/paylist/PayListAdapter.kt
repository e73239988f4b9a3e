/*
 * Shows a pay list in a RecyclerView using five row layouts. setItems fills list from a
 * ListTemplate. getItemViewType classifies each Item by class and position into a UIType and
 * returns its ordinal, and onCreateViewHolder turns that ordinal back into the matching binding
 * and holder. onBindViewHolder then casts the item to what that holder expects. The optional
 * callback reaches only pay check rows, and showHeaderDetail only the header row.
 */
package paystub.com.serveture.paystublibrary.ui.paylist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.acl.DefaultPayNHour2ItemWithList
import paystub.com.serveture.paystublibrary.databinding.ItemTitlePayCheckListBinding
import paystub.com.serveture.paystublibrary.databinding.LayoutListCardViewBinding
import paystub.com.serveture.paystublibrary.databinding.ListItemHeaderBinding
import paystub.com.serveture.paystublibrary.databinding.ListItemHeaderMessageBinding
import paystub.com.serveture.paystublibrary.databinding.ListItemNormalBinding
import paystub.com.serveture.paystublibrary.domain.ListTemplate
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.MessageTextItem
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.network.model.TextItem
import paystub.com.serveture.paystublibrary.ui.widget.HeaderItemView
import paystub.com.serveture.paystublibrary.ui.widget.HeaderMessageItemView
import paystub.com.serveture.paystublibrary.ui.widget.ListBoxView
import paystub.com.serveture.paystublibrary.ui.widget.PayCheckLessDetailView
import paystub.com.serveture.paystublibrary.ui.widget.TextItemView

class PayListAdapter(val context: Context, val callback: OnItemClicked? = null, private val showHeaderDetail: Boolean = false) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as RecyclerView view types, from TEXT at 0 to LIST_BOX at 4, so
     * getItemViewType and onCreateViewHolder agree because both read this same enum.
     */
    enum class UIType {
        TEXT,
        HEADER,
        NORMAL,
        MESSAGE,
        LIST_BOX
    }

    interface OnItemClicked {
        fun onClicked(item: Item)
    }
    /**
     * One converter shared by every ListBoxView holder this adapter creates.
     */
    private val listConverter = DefaultPayNHour2ItemWithList()
    /**
     * Public and mutable; changes made outside setItems are not announced to the RecyclerView.
     */
    val list = mutableListOf<Item>()

    fun setItems(template: ListTemplate) {
        list.clear()
        list.addAll(template.createList())
        // Every row is rebound, since the whole list is replaced with no item-level diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so it is always an ordinal of this enum.
        val type: UIType = UIType.values()[viewType]
        return when (type) {
            UIType.TEXT -> {
                val binding = ItemTitlePayCheckListBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                TextItemView(binding)
            }
            UIType.MESSAGE -> {
                val binding = ListItemHeaderMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                HeaderMessageItemView(binding)
            }
            UIType.HEADER -> {
                val binding = ListItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                HeaderItemView(binding)
            }
            UIType.NORMAL -> {
                val binding = ListItemNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                PayCheckLessDetailView(binding)
            }
            UIType.LIST_BOX -> {
                val binding = LayoutListCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false);
                ListBoxView(binding, listConverter)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        val type =
                when (item) {
                    is MessageTextItem -> UIType.MESSAGE
                    is TextItem -> UIType.TEXT
                    is PayCheck -> {
                        // Only the first pay check in the list is shown as the header
                        val i = list.indexOfFirst { it is PayCheck }
                        // Example: for [TextItem, PayCheck, PayCheck] the scan gives i = 1, so
                        // position 1 is HEADER and position 2 NORMAL; the scan repeats on every
                        // call.
                        if (i == position) UIType.HEADER else UIType.NORMAL
                    }
                    else -> UIType.LIST_BOX
                }
        return type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // Each holder was created for the view type computed from the item at this position, so
        // the casts below hold as long as list is not changed without a notify call.
        when (holder) {
            is HeaderItemView -> {
                holder.bind(item as PayCheck, callback, showHeaderDetail)
            }
            is TextItemView -> {
                holder.bind(item as TextItem)
            }
            is PayCheckLessDetailView -> {
                holder.bind(item as PayCheck, callback)
            }
            is HeaderMessageItemView -> {
                holder.bind(item as MessageTextItem)
            }
            is ListBoxView -> {
                // Catch-all rows, any item outside the three known classes, are passed as a plain
                // Item with no cast.
                holder.bind(item)
            }
        }
    }
}
