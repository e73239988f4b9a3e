/*
 * RecyclerView holder for the chart card at the top of the list shown by PayListAdapter. bind
 * passes the pay check, the click callback and the detail flag unchanged to the chart view.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.databinding.ListItemHeaderBinding
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.ui.paylist.PayListAdapter

/**
 * The first pay check of the pay list, shown as the chart card.
 */
class HeaderItemView(private val binding: ListItemHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PayCheck, callback: PayListAdapter.OnItemClicked?, showDetail: Boolean) {
        binding.chartView.setData(item, callback, showDetail)
    }
}
