/*
 * Reads the stored search history JSON once, when the view is created, and parses it with Gson. It
 * then shows the entries in a RecyclerView and shows the empty message only when nothing was
 * parsed. The adapter keeps that list for the life of the view, so searches saved while it is
 * shown appear only after the view is created again. A tap hands the chosen entry to the hosting
 * LandingActivity.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.LandingActivity
import com.velvotia.serveturelibrary.databinding.ItemHistoryBinding
import com.velvotia.serveturelibrary.databinding.RecyclerBinding
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJobSearchHistory
import com.velvotia.serveturelibrary.jobsearch.presenter.LandingPresenter
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.toLocalized
import org.joda.time.DateTime

/**
 * The searches of the current search session, newest first, as BaseLandingActivity.saveSearch
 * keeps them; choosing one puts its text back into the landing screen's search field.
 */
class SearchHistoryFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var binding: RecyclerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        this.binding = binding
        val history = loadHistory()
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = HistoryAdapter(history)
        binding.recyclerErrorText1.text = R.string.search_history_empty.toLocalized()
        binding.recyclerErrorText1.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun loadHistory(): List<ExternalJobSearchHistory> {
        val json = DataManager.stringValueWithKeyDefaultValueNull(LandingPresenter.SEARCH_HISTORY_KEY) ?: return emptyList()
        val type = object : TypeToken<List<ExternalJobSearchHistory>>() {}.type
        // Three cases give an empty list: no stored value, JSON that fails to parse (caught by
        // runCatching), and the text "null", for which Gson returns null.
        return runCatching { Gson().fromJson<List<ExternalJobSearchHistory>>(json, type) }.getOrNull() ?: emptyList()
    }

    private inner class HistoryAdapter(private val items: List<ExternalJobSearchHistory>) : RecyclerView.Adapter<HistoryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
            return HistoryHolder(ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
            val item = items[position]
            holder.binding.tvName.text = item.searchText
            // Dates are kept as ISO text; one that doesn't parse is shown as it is.
            holder.binding.tvDate.text = runCatching { DateTime(item.date).toString("MMM dd, yyyy h:mm aa") }.getOrDefault(item.date)
            // The last row has no separator below it; for example, with three entries rows 0 and 1
            // show it and row 2 hides it.
            holder.binding.vSeparator.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            // When the host is not a LandingActivity, the safe cast gives null and a tap does
            // nothing.
            holder.binding.root.setOnClickListener { (activity as? LandingActivity)?.openHistoryEntry(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    private class HistoryHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
