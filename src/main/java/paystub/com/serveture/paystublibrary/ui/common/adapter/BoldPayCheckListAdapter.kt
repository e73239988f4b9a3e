/*
 * Shows ListItems in a RecyclerView, choosing a layout by the item's class and filling it from the
 * item. getItemViewType maps the class to a UIType ordinal and onCreateViewHolder turns that
 * ordinal back into a binding, so both must cover the same types. onBindViewHolder then matches
 * item and binding pairs. Taps on pay check cards and year choices go to the optional callback,
 * while a detail row's open state lives on its row object and is redrawn in place.
 */
package paystub.com.serveture.paystublibrary.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velvotia.serveturelibrary.util.LanguageManager
import java.util.Locale
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.BoldItemExpandedBinding
import paystub.com.serveture.paystublibrary.databinding.BoldItemGroupBinding
import paystub.com.serveture.paystublibrary.databinding.ItemHeaderPayCheckListBoldBinding
import paystub.com.serveture.paystublibrary.databinding.ItemRowPayCheckDetailBoldBinding
import paystub.com.serveture.paystublibrary.databinding.ItemTitlePayCheckListBinding
import paystub.com.serveture.paystublibrary.databinding.ListItemYearSelectorBinding
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayCheckDetailRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListHeaderItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTitleItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTotalsItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListYearsDropdownItem
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.ui.widget.ListRowView
import paystub.com.serveture.paystublibrary.ui.widget.formatTwoDecimals

/**
 * The rows of the Bold pay list and of a Bold pay check's details: the year drop-down, titles,
 * a year's totals, pay check cards (a minified one is not tappable) and the detail sections,
 * which open and close when their header is tapped.
 */
class BoldPayCheckListAdapter(private val callback: OnItemClicked? = null) :
    ListAdapter<ListItem, BoldPayCheckListAdapter.BindingView>(ListItemDiffCallback) {

    /**
     * Called only when a callback was given; with none, taps and year choices do nothing.
     */
    interface OnItemClicked {
        fun onPayCheckClicked(paycheck: BoldPaycheck)
        fun onYearSelected(year: Int)
    }

    /**
     * Holds any binding, so one holder type serves every layout; the item view is the binding's
     * root.
     */
    class BindingView(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * View type numbers are these ordinals; both directions use ordinal, so the mapping stays
     * consistent if the order changes.
     */
    private enum class UIType { YEARS, TITLE, TOTALS, HEADER, ROW, DETAIL_ROW }

    /**
     * Any unmatched ListItem falls to DETAIL_ROW, but only a PayCheckDetailRowItem gets filled in
     * by onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PayCheckListYearsDropdownItem -> UIType.YEARS
        is PayCheckListTitleItem -> UIType.TITLE
        is PayCheckListTotalsItem -> UIType.TOTALS
        is PayCheckListHeaderItem -> UIType.HEADER
        is PayCheckListRowItem -> UIType.ROW
        else -> UIType.DETAIL_ROW
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingView {
        val inflater = LayoutInflater.from(parent.context)
        // values()[viewType] works only with numbers produced by getItemViewType.
        return BindingView(when (UIType.values()[viewType]) {
            UIType.YEARS -> ListItemYearSelectorBinding.inflate(inflater, parent, false)
            UIType.TITLE -> ItemTitlePayCheckListBinding.inflate(inflater, parent, false)
            UIType.TOTALS -> BoldItemExpandedBinding.inflate(inflater, parent, false)
            UIType.HEADER -> ItemHeaderPayCheckListBoldBinding.inflate(inflater, parent, false)
            UIType.ROW -> BoldItemGroupBinding.inflate(inflater, parent, false)
            UIType.DETAIL_ROW -> ItemRowPayCheckDetailBoldBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: BindingView, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // Each branch checks both item and binding; a pair that matches none leaves the recycled
        // view as it was last bound.
        when {
            item is PayCheckListYearsDropdownItem && binding is ListItemYearSelectorBinding -> {
                // An initial item passes no selected year. The listener is set on every bind,
                // replacing the one from the item this view showed before.
                binding.spinner.setYears(item.years, if (item.isInitial) null else item.selectedYear)
                binding.spinner.onYearSelected = { callback?.onYearSelected(it) }
            }
            item is PayCheckListTitleItem && binding is ItemTitlePayCheckListBinding -> {
                binding.title.text = item.title
            }
            item is PayCheckListTotalsItem && binding is BoldItemExpandedBinding -> {
                // Hours use formatTwoDecimals and sums go through money, and each is placed into
                // its localized string by text.
                binding.hoursValue.text = text(R.string.ph_hours_value, item.hours.formatTwoDecimals())
                binding.grossValue.text = text(R.string.ph_gross_value, money(item.gross))
                binding.taxesValue.text = text(R.string.ph_taxes_value, money(item.taxes))
                binding.deductionsValue.text = text(R.string.ph_deductions_value, money(item.deductions))
                binding.takeHomeValue.text = text(R.string.ph_take_home_value, money(item.takeHome))
            }
            item is PayCheckListHeaderItem && binding is ItemHeaderPayCheckListBoldBinding -> {
                val paycheck = item.paycheck
                binding.boldDate.text = paycheck.getDateFormatted()
                binding.hoursValue.text = text(R.string.ph_hours_value, (paycheck.totalHours ?: 0.0).formatTwoDecimals())
                binding.grossValue.text = text(R.string.ph_gross_value, paycheck.getGrossAmount_2())
                binding.taxesValue.text = text(R.string.ph_taxes_value, paycheck.totalTaxes_2)
                binding.deductionsValue.text = text(R.string.ph_deductions_value, paycheck.totalDeductions_2)
                binding.takeHomeValue.text = text(R.string.ph_take_home_value, paycheck.getNetAmount_2())
                // A minified card hides its arrow and cannot be tapped; a full card shows it.
                binding.arrowIcon.visibility = if (item.minified) View.GONE else View.VISIBLE
                binding.arrowIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                if (item.minified) {
                    holder.itemView.setOnClickListener(null)
                    // Must follow setOnClickListener, which marks the view clickable even when
                    // given null; without it a recycled card would still react to touches.
                    holder.itemView.isClickable = false
                } else {
                    // Set on every bind because holders are reused, which also makes a previously
                    // minified view clickable again.
                    holder.itemView.setOnClickListener { callback?.onPayCheckClicked(paycheck) }
                }
            }
            item is PayCheckListRowItem && binding is BoldItemGroupBinding -> {
                val paycheck = item.paycheck
                // Pay check rows reuse the group layout with its header title hidden.
                binding.headerTitle.visibility = View.GONE
                binding.boldDate.text = paycheck.getDateFormatted()
                binding.arrowIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                binding.hoursValue.text = text(R.string.ph_hours_value, (paycheck.totalHours ?: 0.0).formatTwoDecimals())
                binding.grossValue.text = text(R.string.ph_gross_value, paycheck.getGrossAmount_2())
                binding.takeHomeValue.text = text(R.string.ph_take_home_value, paycheck.getNetAmount_2())
                holder.itemView.setOnClickListener { callback?.onPayCheckClicked(paycheck) }
            }
            item is PayCheckDetailRowItem && binding is ItemRowPayCheckDetailBoldBinding -> {
                val row = item.row
                binding.boldTitle.text = row.title
                binding.boldSum.text = row.sum
                binding.arrowIcon.setImageResource(
                    if (row.expanded) R.drawable.ic_keyboard_arrow_up_black_24dp else R.drawable.ic_keyboard_arrow_down_black_24dp)
                // Cleared first, since a recycled holder still holds the sub-rows of its previous
                // item.
                binding.container.removeAllViews()
                row.list.forEach { subRow ->
                    val rowView = ListRowView(holder.itemView.context)
                    // Joins the non-empty parts of title and first value with two spaces: title
                    // "Tax" with an empty first value gives just "Tax".
                    rowView.setData(listOf(subRow.title, subRow.firstValue).filter { it.isNotEmpty() }.joinToString("  "),
                        subRow.secondValue)
                    binding.container.addView(rowView)
                }
                // An open row with no sub-rows still keeps the container hidden.
                binding.container.visibility = if (row.expanded && row.list.isNotEmpty()) View.VISIBLE else View.GONE
                binding.containerHeader.setOnClickListener {
                    // Flips the flag on the row object the item holds, then rebinds only this
                    // position so the arrow and container follow it.
                    row.expanded = !row.expanded
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    /**
     * Formats the string resource with its one value through LanguageManager, so the text follows
     * that manager's language.
     */
    private fun text(resId: Int, value: String): String = LanguageManager.getInstance().getString(resId, value)

    /**
     * Always US grouping with two decimals after a dollar sign: 1234.5 gives $1,234.50, and -3.0
     * gives $-3.00.
     */
    private fun money(value: Double): String = String.format(Locale.US, "$%,.2f", value)
}
