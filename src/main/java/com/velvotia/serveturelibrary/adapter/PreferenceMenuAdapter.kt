/*
 * Draws the availability grid from the two inputs of setList: the row labels and a map from row
 * position to the chosen part of the day. The adapter never writes to that map. A tap only calls
 * the listener and then redraws that row, so the new choice shows only if the listener updates the
 * map it passed in. Position 0 is the header, so day rows, and the map's keys, start at 1.
 */
package com.velvotia.serveturelibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.databinding.ItemPreferencesAvailabilityBinding
import com.velvotia.serveturelibrary.databinding.ItemPreferencesAvailabilityGridBinding
import com.velvotia.serveturelibrary.databinding.ItemPreferencesAvailabilityHeaderBinding
import com.velvotia.serveturelibrary.util.ColorUtil

/**
 * The weekly availability grid: a header row, then one row per day with a cell for each part of
 * the day. A tapped cell is reported to the listener, which updates the selection map this
 * adapter draws from (row position to the part of the day chosen for it).
 */
class PreferenceMenuAdapter(private val listener: DayAvailabilityClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DayAvailabilityClickListener {
        fun availabilitySelected(position: Int, period: PartOfDay)
    }

    enum class PartOfDay {
        DAWN, DAY, NIGHT, ALL_DAY
    }

    private var days: List<String> = emptyList()
    /**
     * The map is kept by reference, not copied, so the next bind sees the listener's changes.
     */
    private var selected: Map<Int, PartOfDay> = emptyMap()

    /**
     * days[0] is the header row; selected is read again on each redraw.
     */
    fun setList(days: List<String>, selected: MutableMap<Int, PartOfDay>) {
        this.days = days
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    /**
     * Example: with 8 labels, position 0 is the header and positions 1 to 7 are day rows.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else DAY_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(ItemPreferencesAvailabilityHeaderBinding.inflate(inflater, parent, false))
        } else {
            DayHolder(ItemPreferencesAvailabilityBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header has nothing to bind.
        if (holder is DayHolder) holder.bind(position)
    }

    private class HeaderHolder(binding: ItemPreferencesAvailabilityHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class DayHolder(private val binding: ItemPreferencesAvailabilityBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.gridDay.tvGrid.text = days[position]
            bindCell(binding.grid4am, position, PartOfDay.DAWN)
            bindCell(binding.grid8am, position, PartOfDay.DAY)
            bindCell(binding.grid6pm, position, PartOfDay.NIGHT)
            bindCell(binding.gridAllDay, position, PartOfDay.ALL_DAY)
        }

        private fun bindCell(cell: ItemPreferencesAvailabilityGridBinding, position: Int, period: PartOfDay) {
            // A row highlights at most one cell, because the map holds one part of the day per
            // position; ALL_DAY is a cell of its own, not the other three together.
            cell.ivGrid.setBackgroundColor(
                if (selected[position] == period) ColorUtil.getPrimaryColor() else ColorUtil.getUnselectedColor()
            )
            cell.root.setOnClickListener {
                listener.availabilitySelected(position, period)
                // Runs after the listener, so the redraw reads the updated map; only this row is
                // redrawn.
                notifyItemChanged(position)
            }
        }
    }

    private companion object {
        const val HEADER = 0
        const val DAY_ROW = 1
    }
}
