/*
 * Binds a list that the caller fills to rows, and sends every tap in a row back through
 * OnBreakListListener, so the screen that owns the listener does the time picking and any totals.
 * itemList is public and mutable; when it is changed from outside, the adapter has to be notified
 * separately.
 */
package com.velvotia.serveturelibrary.provider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.databinding.ManualInputBreakItemBinding
import com.velvotia.serveturelibrary.provider.model.VelvotiaBreak

/**
 * The breaks of a manually entered working day. Tapping a break's start or end asks the listener
 * to pick that time; deleting a break removes it and tells the listener the breaks changed.
 */
class ManualTimeInputBreakAdapter(private val listener: OnBreakListListener) :
    RecyclerView.Adapter<ManualTimeInputBreakAdapter.BreakViewHolder>() {

    /**
     * Rows read this list by position, so its order is the order on screen.
     */
    val itemList: ArrayList<VelvotiaBreak> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakViewHolder =
        BreakViewHolder(ManualInputBreakItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BreakViewHolder, position: Int) {
        val item = itemList[position]
        holder.binding.apply {
            // Going on break is the break-out time, coming back the break-in time.
            breakoutValue.text = item.breakStart?.toString(TIME_PATTERN) ?: UNSET
            breakinValue.text = item.breakEnd?.toString(TIME_PATTERN) ?: UNSET
            breakoutValue.setOnClickListener { listener.onBreakStartClicked(item) }
            breakinValue.setOnClickListener { listener.onBreakEndClicked(item) }
            breakDelete.setOnClickListener {
                // Removes the first element equal to the item this row was bound to, not an
                // element by position. The whole list is then redrawn before the listener is told,
                // so the listener already sees the shorter itemList.
                itemList.remove(item)
                notifyDataSetChanged()
                listener.onBreaksUpdated()
            }
        }
    }

    override fun getItemCount(): Int = itemList.size

    class BreakViewHolder(val binding: ManualInputBreakItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnBreakListListener {
        fun onBreakStartClicked(item: VelvotiaBreak)
        fun onBreakEndClicked(item: VelvotiaBreak)
        fun onBreaksUpdated()
    }

    private companion object {
        const val TIME_PATTERN = "h:mm a"
        const val UNSET = "    -    "
    }
}
