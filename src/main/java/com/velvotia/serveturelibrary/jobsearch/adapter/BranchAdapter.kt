/*
 * Shows RGSBranch entries in item_branch rows and reports row taps to an optional listener.
 * setList replaces the whole backing list and refreshes every row. BranchHolder.bind fills a row
 * and records its branch so the click handler can pass it back.
 */
package com.velvotia.serveturelibrary.jobsearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch

class BranchAdapter(private val mListener: OnListItemInteractionListener?) : RecyclerView.Adapter<BranchAdapter.BranchHolder>() {

    /**
     * Owned by the adapter; setList copies the caller's entries into it instead of keeping the
     * caller's list.
     */
    private var itemList: MutableList<RGSBranch> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_branch, parent, false)
        return BranchHolder(view)
    }

    override fun onBindViewHolder(holder: BranchHolder, position: Int) {
        holder.bind(itemList[position])
        holder.mView.setOnClickListener {
            // The branch is read when the tap happens, so a recycled row reports the branch it is
            // showing now.
            mListener?.onListItemInteractionListener(holder.item!!)
        }
    }

    override fun getItemCount(): Int = itemList.size

    fun setList(itemList: List<RGSBranch>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    inner class BranchHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var item: RGSBranch? = null

        fun bind(item: RGSBranch) = with(itemView) {
            this@BranchHolder.item = item
            findViewById<TextView>(R.id.tv_name)!!.text = item.name
            findViewById<TextView>(R.id.tv_location)!!.text = item.location?.getLocationString()
            item.distance?.let {
                // Rounded to one decimal in the default locale, e.g. 2.345 becomes "2.3 mi".
                findViewById<TextView>(R.id.tv_distance)!!.text = String.format("%.1f", it) + " mi"
            }
        }
    }

    interface OnListItemInteractionListener {
        fun onListItemInteractionListener(item: RGSBranch)
    }
}
