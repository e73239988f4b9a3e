/*
 * RecyclerView holder for one list card of a pay check. bind converts the Item through
 * DefaultPayNHour2ItemWithList, sums the amounts as BigDecimal and adds one ListRowView per entry.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.acl.DefaultPayNHour2ItemWithList
import paystub.com.serveture.paystublibrary.databinding.LayoutListCardViewBinding
import paystub.com.serveture.paystublibrary.network.model.Item
import java.math.BigDecimal

/**
 * A card of a pay check's list (taxes, deductions or adjustments): the converter's title with the
 * sum of the amounts, then a row per amount. An item the converter doesn't know leaves the card
 * hidden.
 */
class ListBoxView(private val binding: LayoutListCardViewBinding,
                  private val converter: DefaultPayNHour2ItemWithList) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item) {
        // Cleared before the null check, so a recycled holder never keeps rows from its previous
        // item.
        binding.container.removeAllViews()
        val itemWithList = converter.convert(item)
        if (itemWithList == null) {
            binding.root.visibility = View.GONE
            return
        }
        // Visibility is reset because an earlier item may have hidden this holder.
        binding.root.visibility = View.VISIBLE
        // Summing in BigDecimal avoids binary rounding. For example, 0.1 and 0.2 total exactly 0.3
        // before the conversion to Double for display.
        val total = itemWithList.list.fold(BigDecimal.ZERO) { sum, (_, amount) -> sum + amount }
        binding.header.title.text = itemWithList.title
        binding.header.tvValue.text = total.toDouble().formatTwoDecimals()
        itemWithList.list.forEach { (label, amount) ->
            val row = ListRowView(itemView.context)
            row.setData(label, amount.toDouble().formatTwoDecimals())
            binding.container.addView(row)
        }
    }
}
