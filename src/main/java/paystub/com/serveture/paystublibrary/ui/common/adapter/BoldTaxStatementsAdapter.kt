/*
 * Shows tax statement groups as cards in a RecyclerView. The presenter builds one
 * TaxStatementRowItem per form kind, and this ListAdapter diffs the items with
 * ListItemDiffCallback. On bind it fills each card's container with one ListRowView per statement,
 * and taps go to the TaxListItemClicked callback.
 */
package paystub.com.serveture.paystublibrary.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.util.LanguageManager
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ItemRowPayCheckDetailBoldBinding
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.TaxStatementRowItem
import paystub.com.serveture.paystublibrary.ui.widget.ListRowView

/**
 * The worker's tax statements: a card per kind of form, with a row per statement, newest tax year
 * first; tapping a row asks for that statement.
 */
class BoldTaxStatementsAdapter(private val callback: TaxListItemClicked) :
    ListAdapter<ListItem, BoldTaxStatementsAdapter.TaxStatementView>(ListItemDiffCallback) {

    class TaxStatementView(val binding: ItemRowPayCheckDetailBoldBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxStatementView =
        TaxStatementView(ItemRowPayCheckDetailBoldBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TaxStatementView, position: Int) {
        /**
         * Only a TaxStatementRowItem is drawn; any other item returns without touching the holder.
         */
        val item = getItem(position) as? TaxStatementRowItem ?: return
        holder.binding.boldTitle.text = item.title
        /**
         * The sum and arrow belong to the shared bold row layout, and a statement card shows
         * neither. The container is cleared because a recycled holder still holds the rows of its
         * previous item.
         */
        holder.binding.boldSum.text = ""
        holder.binding.arrowIcon.visibility = View.GONE
        holder.binding.container.removeAllViews()
        /**
         * A missing tax year sorts as 0, which places that statement after any positive year.
         */
        item.statements.sortedByDescending { it.taxYear ?: 0 }.forEach { statement ->
            val row = ListRowView(holder.itemView.context)
            // The year is filled into the localized ph_tax_year text, and a null year fills in an
            // empty string. The value column stays empty.
            row.setData(LanguageManager.getInstance().getString(R.string.ph_tax_year, statement.taxYear?.toString() ?: ""), "")
            // The tapped statement goes to the callback; the adapter starts no request itself.
            row.setOnClickListener { callback.onBoldTaxClick(statement) }
            holder.binding.container.addView(row)
        }
    }
}
