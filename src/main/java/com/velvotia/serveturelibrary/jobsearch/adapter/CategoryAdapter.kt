/*
 * Shows FilterCategory names as choice rows and reports the tapped one to the listener. The
 * adapter owns its own list, which setList replaces whole before redrawing.
 */
package com.velvotia.serveturelibrary.jobsearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.databinding.ItemChoiceBinding
import com.velvotia.serveturelibrary.jobsearch.model.FilterCategory

/**
 * The categories a job search can be narrowed to; a click hands the category to the listener.
 */
class CategoryAdapter(private val mListener: OnListItemInteractionListener?) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    /**
     * Changed only through setList, so positions always stay in step with getItemCount.
     */
    private val itemList: MutableList<FilterCategory> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(ItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = itemList[position]
        holder.binding.tvChoiceName.text = item.name
        // The listener is read at click time, so taps do nothing when none was given. The row's
        // item is captured by the lambda, and each rebind gives the row a fresh listener.
        holder.binding.root.setOnClickListener { mListener?.onListItemInteractionListener(item) }
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * The elements are copied in, so later changes to the caller's list don't reach the adapter.
     */
    fun setList(itemList: List<FilterCategory>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    inner class CategoryHolder(val binding: ItemChoiceBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnListItemInteractionListener {
        fun onListItemInteractionListener(item: FilterCategory)
    }
}
