/*
 * Lists cities for a single choice. setList replaces the rows and setSelectedCity moves the check
 * mark; both redraw every row because either can change any of them.
 */
package com.velvotia.serveturelibrary.jobsearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.databinding.ItemCountryBinding
import com.velvotia.serveturelibrary.model.City

/**
 * The cities the found jobs are in, as "City, Region"; the selected one carries a check mark. A
 * click hands the city to the listener.
 */
class CityAdapter(private val mListener: OnListItemInteractionListener?) : RecyclerView.Adapter<CityAdapter.CityHolder>() {

    private val itemList: MutableList<City> = arrayListOf()
    private var selectedCity: City? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityHolder {
        return CityHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        val item = itemList[position]
        // Blank parts are dropped before joining with ", ". A city without a region shows just its
        // name, and one with neither shows an empty row.
        holder.binding.tvName.text = listOf(item.name, item.region).filter { !it.isNullOrEmpty() }.joinToString()
        // The selection is matched with equals, so it survives a new list only if City's equals
        // compares values. INVISIBLE keeps the check mark's space, so names stay aligned.
        holder.binding.ivCheck.visibility = if (item == selectedCity) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { mListener?.onListItemInteractionListener(item) }
    }

    override fun getItemCount(): Int = itemList.size

    fun setList(itemList: List<City>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * null marks none.
     */
    fun setSelectedCity(city: City?) {
        selectedCity = city
        notifyDataSetChanged()
    }

    inner class CityHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnListItemInteractionListener {
        fun onListItemInteractionListener(item: City)
    }
}
