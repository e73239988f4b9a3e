/*
 * Lists the requests held by RequesterJobsService and refreshes them whenever the event bus
 * publishes an update, staying bound to that service while its view lives. Requests pass the
 * status filter and are grouped under one disabled header per status. Each change rebuilds them
 * into a new FlexibleAdapter, and tapping a request row asks the hosting IMainScreen to open its
 * details. The filter and the last request list outlive the view, so a recreated view shows them
 * again at once.
 */
package com.velvotia.serveturelibrary.requester.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.requester.adapter.MainSessionsFlexibleAdapter
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.service.RequesterJobsService
import com.velvotia.serveturelibrary.util.LanguageManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The shifts tab: the requester's requests, kept by RequesterJobsService, grouped under a header
 * per status. The status filter narrows them to the checked statuses; with none checked every
 * request shows.
 */
class MainSessionsFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var emptyText: TextView? = null
    private val subscriptions = CompositeDisposable()
    /**
     * Starts with every status unchecked, which shows every request.
     */
    private var sessionStatusFilter: ArrayList<ListChoice> = createStatusFilter(null)
    /**
     * Replaced whole by each update, and showRequests reads it.
     */
    private var requests: List<Request> = emptyList()
    /**
     * Only a successful bind is undone in onDestroyView, because unbindService on a connection
     * that was never bound throws IllegalArgumentException.
     */
    private var serviceBound = false

    /**
     * Binding keeps the service's refreshes coming (it drops them while unbound).
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.recycler, container, false)
        recyclerView = root.findViewById(R.id.recycler)
        recyclerView?.layoutManager = LinearLayoutManager(inflater.context)
        emptyText = root.findViewById(R.id.recycler_error_text1)
        emptyText?.text = LanguageManager.getInstance().getString(R.string.requester_sessions_empty)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // BIND_AUTO_CREATE starts the service if it is not running, and bindService returns false
        // when it cannot bind.
        serviceBound = context.bindService(Intent(context, RequesterJobsService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        // The subscription is made before the current list is read below, so no update emitted
        // from here on is missed. Events are handled on the main thread.
        subscriptions.add(EventBus.getInstance().getUpdateRequestEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                requests = event.requests
                showRequests()
            }, Throwable::printStackTrace))
        requests = RequesterJobsService.getRequests()
        showRequests()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        // requireContext is still valid here, since the fragment stays attached while its view is
        // destroyed.
        if (serviceBound) requireContext().unbindService(serviceConnection)
        serviceBound = false
        recyclerView = null
        emptyText = null
    }

    /**
     * Every status the filter offers, each checked as it is in the current filter.
     */
    fun getSessionStatusFilter(): List<ListChoice>? = sessionStatusFilter

    /**
     * The statuses checked in the given choices are kept; null clears the filter.
     */
    fun setSessionStatusFilter(filter: List<ListChoice>?) {
        // Rebuilt from FILTER_STATUSES, so the order is fixed and choices with other ids are
        // dropped.
        sessionStatusFilter = createStatusFilter(filter)
        showRequests()
    }

    private fun showRequests() {
        // Without a view nothing is drawn, and onViewCreated later draws from the stored list and
        // filter.
        val recyclerView = recyclerView ?: return
        val checked = sessionStatusFilter.filter { it.isSelected }.map { it.id }
        // For example, with only COMPLETED checked just completed requests show, and with nothing
        // checked all of them do.
        val shown = requests.filter { checked.isEmpty() || it.statusType in checked }
        val items = ArrayList<IFlexible<*>>()
        // Groups come in ascending order of the status value, not in the filter's order. Each
        // group lists the highest requestId first.
        shown.groupBy { it.statusType }.toSortedMap().forEach { (status, statusRequests) ->
            items.add(SessionHeaderItem(Request.getStatusTitle(status)))
            statusRequests.sortedByDescending { it.requestId }.forEach { items.add(SessionItem(it)) }
        }
        val adapter = MainSessionsFlexibleAdapter(items, requireContext())
        // Headers are disabled, and the type check below skips them as well.
        adapter.addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            val item = adapter.getItem(position)
            if (item is SessionItem) {
                (activity as? IMainScreen)?.startRequesterJobDetails(item.request)
            }
            false
        })
        recyclerView.adapter = adapter
        // The empty text follows the filtered list, so a filter that matches nothing shows it even
        // when requests exist.
        emptyText?.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The statuses the filter offers, in the order they are listed.
         */
        private val FILTER_STATUSES = intArrayOf(Request.ACTIVE, Request.COMMITTED, Request.PENDING, Request.OPEN,
            Request.COMPLETED, Request.CANCELED, Request.DENIED)

        private fun createStatusFilter(checked: List<ListChoice>?): ArrayList<ListChoice> {
            // Only choices with isSelected carry over, and null gives an all-unchecked filter.
            val checkedIds = checked?.filter { it.isSelected }?.map { it.id } ?: emptyList()
            return FILTER_STATUSES.mapTo(ArrayList()) { ListChoice(it, Request.getStatusTitle(it), it in checkedIds) }
        }
    }
}

/**
 * A status header of the shifts list.
 */
internal class SessionHeaderItem(val title: String) : AbstractFlexibleItem<SessionHeaderItem.ViewHolder>() {

    init {
        // Disabled, so the header takes no clicks or selection.
        isEnabled = false
    }

    /**
     * Headers with the same title count as equal.
     */
    override fun equals(other: Any?): Boolean = other is SessionHeaderItem && other.title == title

    override fun hashCode(): Int = title.hashCode()

    override fun getLayoutRes(): Int = R.layout.session_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        (holder.itemView as TextView).text = title
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}

/**
 * One request of the shifts list: its position, date and times, with the status colour and a
 * dot while a completed request awaits its review.
 */
internal class SessionItem(val request: Request) : AbstractFlexibleItem<SessionItem.ViewHolder>() {

    /**
     * Equality and hash use only requestId, so a refreshed copy of a request counts as the same
     * item.
     */
    override fun equals(other: Any?): Boolean = other is SessionItem && other.request.requestId == request.requestId

    override fun hashCode(): Int = request.requestId

    override fun getLayoutRes(): Int = R.layout.session_row

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        val view = holder.itemView
        view.requireViewById<ImageView>(R.id.session_status_icon).apply {
            // Every status except COMPLETED uses the pending icon, and the tint comes from the
            // status.
            setImageResource(if (request.statusType == Request.COMPLETED) R.drawable.ic_status_completed else R.drawable.ic_status_pending)
            setColorFilter(request.getStatusColor(view.resources))
        }
        view.requireViewById<ImageView>(R.id.iv_not_reviewed).apply {
            setImageResource(R.drawable.ic_status_pending)
            setColorFilter(ContextCompat.getColor(view.context, R.color.status_red))
            visibility = if (request.statusType == Request.COMPLETED && !request.isRequesterComplete) View.VISIBLE else View.GONE
        }
        view.requireViewById<TextView>(R.id.session_language).text = request.jobPosition
        view.requireViewById<TextView>(R.id.session_date).text = request.requestDateString
        // A now-request shows its status title in place of a start and end time.
        view.requireViewById<TextView>(R.id.session_time).text =
            if (request.isNowRequest) request.statusTitle else "${request.requestTime} - ${request.requestEndTime}"
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
