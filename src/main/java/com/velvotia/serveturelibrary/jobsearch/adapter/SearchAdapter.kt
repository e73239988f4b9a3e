/*
 * Shows job search results as a list diffed by ListAdapter, optionally followed by a single footer
 * row that starts an apply flow. The footer is not in the submitted list; it is an extra position
 * past its end that exists only while isFooterVisible is true, so getItemCount and getItemViewType
 * must agree on it. Item taps pass the bound JobSearchItem to the listener, and footer taps call
 * startApplyProcess.
 */
package com.velvotia.serveturelibrary.jobsearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.databinding.ItemFooterSearchBinding
import com.velvotia.serveturelibrary.databinding.ItemSearchBinding
import com.velvotia.serveturelibrary.jobsearch.model.BoldJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSExternalJob
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.asVisibility
import com.velvotia.serveturelibrary.util.ViewUtil

class SearchAdapter(
    private val mListener: OnListItemInteractionListener?,
    private var isFooterVisible: Boolean?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SearchAdapterDiffCallback) {


    private enum class ViewType {
        FOOTER,
        ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.FOOTER.ordinal -> {
                val binding = ItemFooterSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchFooterViewHolder(binding)
            }
            ViewType.ITEM.ordinal -> {
                val binding = ItemSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchItemHolder(binding)
            }
            else -> throw java.lang.RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchItemHolder -> {
                // Assumes every submitted element is a JobSearchItem; the footer position never
                // reaches here because it is bound to a SearchFooterViewHolder.
                holder.bind(getItem(position) as JobSearchItem)
                with(holder) {
                    binding.root.setOnClickListener {
                        // The item is read when the tap happens, so a recycled row reports the job
                        // it is showing now.
                        holder.item?.let { mListener?.onListItemInteractionListener(it) }
                    }
                }
            }
            is SearchFooterViewHolder -> {
                with(holder) {
                    binding.root.setOnClickListener {
                        mListener?.startApplyProcess()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, three results with the footer visible give 4, and the last position, 3, is
        // the footer.
        return super.getItemCount() + if (isFooterVisible == true) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        val isPositionFooter = position == currentList.size
        return if (isFooterVisible == true && isPositionFooter) {
            ViewType.FOOTER.ordinal
        } else {
            ViewType.ITEM.ordinal
        }
    }

    fun setFooterItem(isFooterNeeded: Boolean) {
        this.isFooterVisible = isFooterNeeded
        // A full refresh is needed because the footer is outside the submitted list, so
        // ListAdapter's diffing never sees it appear or disappear.
        notifyDataSetChanged()
    }

    inner class SearchItemHolder(val binding: ItemSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var item: JobSearchItem? = null

        fun bind(item: JobSearchItem) {
            this.item = item
            binding.tvName.text = item.jobTitle
            // With isSuperHideAddress only the region is used. Null or empty parts are dropped and
            // the rest are joined with ", ", so municipality "Springfield" and region "IL" give
            // "Springfield, IL".
            val location = if (DataManager.configInfo.isSuperHideAddress) {
                listOf(
                    item.region
                )
            } else {
                listOf(
                    item.municipality,
                    item.region
                )
            }.filter {
                !it.isNullOrEmpty()
            }.joinToString()
            if (location.isNotEmpty()) {
                binding.tvLocation.text = location
            } else {
                binding.tvLocation.text = ""
            }
            binding.tvDate.visibility =
                if (ConfigInfo.shouldShowDate()) View.VISIBLE else View.GONE
            // Time is always hidden for the Avionte and Reserve apps
            binding.tvTime.visibility =
                if (AppConfig.getAppName(Config.getInstance().appId) == AppName.avionte || AppConfig.getAppName(
                        Config.getInstance().appId
                    ) == AppName.reserve
                ) View.GONE else ConfigInfo.shouldShowTime().asVisibility()

            // Bold items supply their date through getStartDate, and the time text is cleared.
            if (item is BoldJobSearchItem) {
                binding.tvDate.text = item.getStartDate()
                binding.tvTime.text = null
            } else {
                item.startDate?.let {
                    // startDate is turned into a Long and formatted with two patterns, one for the
                    // date and one for the time.
                    binding.tvDate.text = ViewUtil.getDate(it.toLong(), "MMM dd, yyyy")
                    binding.tvTime.text =
                        ViewUtil.getDate(it.toLong(), "hh:mm")
                } ?: run {
                    // With no start date both fields are hidden, which overrides the config-based
                    // visibility set above.
                    binding.tvDate.visibility = View.GONE
                    binding.tvTime.visibility = View.GONE
                }
            }

            // Only remote external jobs hide the distance. Every other row sets it visible again,
            // because the view may be recycled from a remote row where it was hidden.
            if (item is RGSExternalJob && (item as RGSExternalJob).isRemote) {
                binding.tvDistance.visibility = View.GONE
            } else {
                binding.tvDistance.visibility = View.VISIBLE
                // Shown unformatted with a mi suffix, e.g. 12.5 gives "12.5 mi"; a null distance
                // shows "-".
                binding.tvDistance.text = item.distance?.let {
                    "$it mi"
                } ?: "-"
            }
        }
    }

    inner class SearchFooterViewHolder(val binding: ItemFooterSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity is the pair orderId and jobOrderId. Any pair that is not two JobSearchItems is
     * never the same item, so it is treated as a removal plus an insertion.
     */
    object SearchAdapterDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is JobSearchItem && newItem is JobSearchItem) {
                oldItem.orderId == newItem.orderId && oldItem.jobOrderId == newItem.jobOrderId
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Uses the items' equals, so contents count as unchanged only when equals reports it.
            return oldItem == newItem
        }

    }

    interface OnListItemInteractionListener {
        /**
         * This method has an empty default body, so implementers only have to supply
         * startApplyProcess.
         */
        fun onListItemInteractionListener(item: JobSearchItem) {}
        fun startApplyProcess()
    }
}
