/*
 * Binds each notification to a row. setList copies the given list into itemList and redraws
 * everything. A read notification gets a transparent background and a hidden dot; an unread one
 * gets the dot and a light tint of the primary color.
 */
package com.velvotia.serveturelibrary.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.databinding.ItemNotificationHistoryBinding
import com.velvotia.serveturelibrary.model.VelvotiaNotification
import com.velvotia.serveturelibrary.util.ColorUtil

/**
 * Rows of the notification history: title, message and day; an unread notification is marked and
 * tinted.
 */
class NotificationHistoryAdapter : RecyclerView.Adapter<NotificationHistoryAdapter.ViewHolder>() {

    val itemList = ArrayList<VelvotiaNotification>()

    fun setList(list: List<VelvotiaNotification>) {
        // Because the entries are copied, later changes to the caller's list don't reach the
        // adapter until setList is called again.
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNotificationHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = itemList[position]
        holder.binding.notiTitle.text = notification.title
        holder.binding.notiDescription.text = notification.message
        holder.binding.notiDate.text = notification.date
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        holder.binding.unreadIndicator.visibility = if (notification.isRead) View.INVISIBLE else View.VISIBLE
        holder.binding.backgroundColor.setBackgroundColor(
            if (notification.isRead) Color.TRANSPARENT else ColorUtils.setAlphaComponent(ColorUtil.getPrimaryColor(), UNREAD_ALPHA))
    }

    class ViewHolder(val binding: ItemNotificationHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * 0x1A is 26 of 255, about 10% opacity.
         */
        private const val UNREAD_ALPHA = 0x1A
    }
}
