/*
 * Keeps a sorted copy of the worker's shifts, taken from ProviderJobsService and replaced on each
 * session-updated event. setSessions marks the calendar, and showSessions builds rows for the
 * current mode: one day's shifts, or all shifts under day headers. onResume posts a refresh
 * request on the event bus. Every shown view is reached through calendarBinding, so work without a
 * view stops early.
 */
package com.velvotia.serveturelibrary.provider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.databinding.FragmentSessionsCalendarBinding
import com.velvotia.serveturelibrary.databinding.ProviderSessionsBinding
import com.velvotia.serveturelibrary.databinding.SessionHeaderBinding
import com.velvotia.serveturelibrary.databinding.SessionRowDupBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.RefreshDataEvent
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.service.ProviderJobsService
import com.velvotia.serveturelibrary.util.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.LocalDate
import org.koin.android.ext.android.inject

/**
 * The hub's second tab: the worker's own shifts, as kept by the provider jobs service. In calendar
 * mode a month calendar marks the days with shifts and the list shows the selected day's; in list
 * mode all shifts are listed by day.
 */
class ProviderSessionsFragment : Fragment() {

    private var _binding: ProviderSessionsBinding? = null
    /**
     * The calendar layout is inflated into calendarContent and attached there, so the calendar,
     * list and empty text all live inside it.
     */
    private var calendarBinding: FragmentSessionsCalendarBinding? = null
    private val intentFactory: IntentFactory by inject()
    private val subscriptions = CompositeDisposable()
    private val adapter = SessionsAdapter()
    /**
     * Kept sorted by local start time, oldest first.
     */
    private var sessions: List<Request> = emptyList()
    private var isCalendarMode = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProviderSessionsBinding.inflate(inflater, container, false)
        _binding = binding
        val calendar = FragmentSessionsCalendarBinding.inflate(inflater, binding.calendarContent, true)
        calendarBinding = calendar
        calendar.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        calendar.recyclerView.adapter = adapter
        // Picking a date rebuilds the rows for that day.
        calendar.calendarView.setDateSelectedListener { showSessions() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptions.add(EventBus.getInstance().getSessionUpdatedEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event -> setSessions(event.requests) }, Throwable::printStackTrace))
        // One shift changed (checked in, ended, cancelled): the service's list holds it already.
        subscriptions.add(EventBus.getInstance().getRequestUpdateEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ setSessions(ProviderJobsService.getAllSessions()) }, Throwable::printStackTrace))
        // Fills the list from the service's current shifts before any event arrives.
        setSessions(ProviderJobsService.getAllSessions())
    }

    /**
     * The service fetches the worker's shifts again whenever the tab comes back into view.
     */
    override fun onResume() {
        super.onResume()
        // Posts a single refresh request, typed for all sessions, as a one-element list.
        val refresh = RefreshDataEvent()
        refresh.setTypeAllSessions()
        EventBus.getInstance().putRefreshDataEvent(arrayListOf(refresh))
    }

    override fun onDestroyView() {
        subscriptions.clear()
        calendarBinding = null
        _binding = null
        super.onDestroyView()
    }

    fun setCalendarMode(isCalendarMode: Boolean) {
        this.isCalendarMode = isCalendarMode
        // Without a view this only stores the mode; the next showSessions applies it.
        showSessions()
    }

    private fun setSessions(requests: List<Request>?) {
        // A null list counts as empty. The sort is what lets withDayHeaders group each day's
        // shifts together.
        sessions = requests.orEmpty().sortedBy { it.localRequestDateTime }
        // The calendar gets one date per shift, so a day with two shifts is passed twice.
        calendarBinding?.calendarView?.setJobDates(sessions.map { it.localRequestDateTime.toLocalDate() })
        showSessions()
    }

    private fun showSessions() {
        val calendar = calendarBinding ?: return
        calendar.calendarView.visibility = if (isCalendarMode) View.VISIBLE else View.GONE
        val rows = if (isCalendarMode) {
            sessionsOn(sessions, calendar.calendarView.selectedDate)
        } else {
            withDayHeaders(sessions)
        }
        adapter.rows = rows
        calendar.tvNoSession.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Compares local calendar days, so a late-evening shift belongs to the day it starts locally.
     */
    private fun sessionsOn(requests: List<Request>, date: LocalDate): List<Any> =
        requests.filter { it.localRequestDateTime.toLocalDate() == date }

    /**
     * Each day's shifts under a header naming the day.
     */
    private fun withDayHeaders(requests: List<Request>): List<Any> {
        // Relies on the input being sorted: a header is added whenever the day changes from the
        // previous shift. Two shifts on one day and one on the next give five rows: header, shift,
        // shift, header, shift.
        val rows = ArrayList<Any>()
        var day: LocalDate? = null
        for (request in requests) {
            val requestDay = request.localRequestDateTime.toLocalDate()
            if (requestDay != day) {
                day = requestDay
                // The header text is the date string of that day's first shift.
                rows.add(request.requestDateString)
            }
            rows.add(request)
        }
        return rows
    }

    private fun openDetails(request: Request) {
        startActivity(intentFactory.getProviderJobDetailsActivity().putExtra("request", request))
    }

    /**
     * Rows are either a day header (its text) or a shift.
     */
    private inner class SessionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var rows: List<Any> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Anything that is not a Request is a header string.
         */
        override fun getItemViewType(position: Int): Int = if (rows[position] is Request) SESSION_ROW else HEADER_ROW

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == HEADER_ROW) SessionHeaderBinding.inflate(inflater, parent, false).root
            else SessionRowDupBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            if (row !is Request) {
                (holder.itemView as TextView).text = row.toString()
                return
            }
            SessionRowDupBinding.bind(holder.itemView).apply {
                sessionLanguage.text = row.jobPosition
                tvStatus.text = row.statusTitle
                // The status text and icon share the same status colour.
                tvStatus.setTextColor(row.getStatusColor(resources))
                sessionStatusIcon.setColorFilter(row.getStatusColor(resources))
                sessionDate.text = row.requestDateString
                sessionTime.text = row.startEndTimeString
                sessionLocation.text = row.location
                sessionLocationHolder.visibility = if (DataManager.configInfo.isHideAddress) View.GONE else View.VISIBLE
                ivNotReviewed.visibility = View.GONE
            }
            // The listener is reset on every bind, so a recycled row opens the shift it currently
            // shows.
            holder.itemView.setOnClickListener { openDetails(row) }
        }

        override fun getItemCount(): Int = rows.size
    }

    private companion object {
        const val HEADER_ROW = 0
        const val SESSION_ROW = 1
    }
}
