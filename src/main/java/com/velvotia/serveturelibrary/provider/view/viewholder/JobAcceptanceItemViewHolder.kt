/*
 * Binds the row layout once when the holder is created and exposes its views as properties, so the
 * adapter can fill each row without looking views up again.
 */
package com.velvotia.serveturelibrary.provider.view.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.databinding.JobAcceptanceListItemBinding

/**
 * One shift row of the job acceptance list (job_acceptance_list_item).
 */
class JobAcceptanceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * bind expects the view to be this row layout's root; a view without these ids makes it throw.
     */
    private val binding = JobAcceptanceListItemBinding.bind(view)

    val checkbox: CheckBox = binding.cbIsSelected
    val badgeCount: TextView = binding.badgeCount
    val tvApprove: TextView = binding.tvApprove
    val tvDay: TextView = binding.tvDay
    val tvDateAndTime: TextView = binding.tvDateAndTime
    val keyAttribute: TextView = binding.tvKeyAttribute
    val location: TextView = binding.tvLocation
    val itemContainer: View = binding.itemContainer
}
