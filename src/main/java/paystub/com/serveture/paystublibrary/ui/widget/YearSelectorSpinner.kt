/*
 * Builds a collapsible year picker from a header and a RecyclerView. setYears fills the list and
 * resets the header. A click on the header toggles the list. Tapping a row goes through select,
 * which updates the header, collapses the list and then calls onYearSelected. The expanded flag
 * and the arrow icon change only through setExpanded, so they stay in step. Every constructor runs
 * init, so the binding exists before setYears can be called.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.util.LanguageManager
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.FinancialYearRowBinding
import paystub.com.serveture.paystublibrary.databinding.YearSelectorWidgetBinding

/**
 * Drop-down of the years that have pay checks: the header shows the chosen year (or a prompt
 * before one is chosen) and opens the list of years; choosing one closes it and reports the year.
 */
class YearSelectorSpinner : FrameLayout {

    constructor(context: Context) :
            super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context)
    }

    private lateinit var binding: YearSelectorWidgetBinding
    private val yearsAdapter = YearsAdapter()
    private var expanded = false

    /**
     * Called only when a row is tapped, not by setYears; when it is null, nothing is told.
     */
    var onYearSelected: ((Int) -> Unit)? = null

    fun init(context: Context) {
        // With attachToRoot set to true, the widget's layout is inflated straight into this
        // FrameLayout.
        binding = YearSelectorWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        binding.yearSelectorRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.yearSelectorRecyclerView.adapter = yearsAdapter
        binding.yearSelectorHeader.root.setOnClickListener { setExpanded(!expanded) }
        setExpanded(false)
    }

    /**
     * A null selectedYear shows the prompt instead of a year.
     */
    fun setYears(years: List<Int>, selectedYear: Int?) {
        yearsAdapter.years = years
        // The whole list is redrawn because the years are replaced, not edited in place.
        yearsAdapter.notifyDataSetChanged()
        binding.yearSelectorHeader.include.yearSelectorSelectedYear.text =
            selectedYear?.toString() ?: LanguageManager.getInstance().getString(R.string.ph_select_year)
        // Any open list is collapsed, so a list of the old years is never left showing.
        setExpanded(false)
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.yearSelectorRecyclerView.visibility = if (expanded) VISIBLE else GONE
        binding.yearSelectorHeader.include.imageView.setImageResource(
            if (expanded) R.drawable.ic_keyboard_arrow_up_black_24dp else R.drawable.ic_keyboard_arrow_down_black_24dp)
    }

    private fun select(year: Int) {
        binding.yearSelectorHeader.include.yearSelectorSelectedYear.text = year.toString()
        setExpanded(false)
        // The listener runs after the header and list are updated, so it sees the widget already
        // collapsed.
        onYearSelected?.invoke(year)
    }

    private inner class YearsAdapter : RecyclerView.Adapter<YearsAdapter.YearView>() {

        var years: List<Int> = listOf()

        inner class YearView(val row: FinancialYearRowBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearView =
            YearView(FinancialYearRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = years.size

        override fun onBindViewHolder(holder: YearView, position: Int) {
            val year = years[position]
            holder.row.yearSelectorYearItem.text = year.toString()
            // The click captures the year value, not the position, so the row reports the year it
            // was bound with.
            holder.itemView.setOnClickListener { select(year) }
        }
    }
}
