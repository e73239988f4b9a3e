/*
 * Loads the requester's job orders from the server each time the view is created and after a
 * request is made, and lists them with a ring of filled against open positions. The new-request
 * form is added over the whole activity, on the parent fragment manager's back stack. A back stack
 * listener on that same manager hides and shows the new-request button as the form opens and
 * closes. The view fields, the listener and the load subscriptions all live only between
 * onCreateView and onDestroyView.
 */
package com.velvotia.serveturelibrary.requester.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ItemJobReportBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.requester.job.JobOrderReports
import com.velvotia.serveturelibrary.model.serverRequest.JobOrderReportOrder
import com.velvotia.serveturelibrary.model.serverRequest.JobOrderReportsRequest
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.android.ext.android.inject

/**
 * The jobs tab: the requester's job orders with how many of their positions are filled, each
 * opening its report, and the button that opens the new-request form over the hub. The form sits
 * on the hub's back stack, so Back closes it.
 */
class MainJobsFragment : Fragment() {

    /**
     * Null outside the view's life, and every use is null-safe, so late calls do nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var emptyText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var newRequestButton: Button? = null
    /**
     * Cleared rather than disposed in onDestroyView, so a reply arriving after the view is gone is
     * dropped while the container still works for the next view.
     */
    private val subscriptions = CompositeDisposable()
    private val intentFactory: IntentFactory by inject()

    /**
     * The new-request button hides while the form covers the hub and shows again when it closes.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { updateNewRequestButton() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_requester_jobs, container, false)
        recyclerView = root.findViewById(R.id.rv_job_orders)
        recyclerView?.layoutManager = LinearLayoutManager(inflater.context)
        emptyText = root.findViewById(R.id.tv_no_job_orders)
        progressBar = root.findViewById(R.id.pb_job_orders)
        newRequestButton = root.findViewById(R.id.btn_new_request)
        newRequestButton?.setBackgroundColor(ColorUtil.getPrimaryColor())
        newRequestButton?.setOnClickListener { openNewRequest() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the manager that the form is added to. The button state is set at once
        // because the form may already be open when the view is recreated.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        updateNewRequestButton()
        loadJobOrders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so a recreated view adds no extra
        // listener.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        subscriptions.clear()
        recyclerView = null
        emptyText = null
        progressBar = null
        newRequestButton = null
    }

    /**
     * Called before the hub handles Back: the form's text rows may hold the keyboard, which would
     * otherwise stay up over the page Back returns to.
     */
    fun handleBack() {
        // With no focused view there is no keyboard to hide.
        val view = activity?.currentFocus ?: return
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A request was created from the form: the list is reloaded so its job order shows.
     */
    fun handleJobCreated() {
        loadJobOrders()
    }

    private fun openNewRequest() {
        // A second tap while the form is present adds no second copy.
        if (isNewRequestOpen()) return
        // android.R.id.content is the activity's content root, so the form covers the whole hub.
        // The same tag names the back stack entry and is what isNewRequestOpen looks for.
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, MainRequestFragment(), NEW_REQUEST_TAG)
            .addToBackStack(NEW_REQUEST_TAG)
            .commit()
    }

    private fun isNewRequestOpen() = parentFragmentManager.findFragmentByTag(NEW_REQUEST_TAG) != null

    private fun updateNewRequestButton() {
        newRequestButton?.visibility = if (isNewRequestOpen()) View.GONE else View.VISIBLE
    }

    private fun loadJobOrders() {
        // Without a context or a view nothing loads, since handleJobCreated can come at any time.
        // The next onViewCreated loads again.
        val context = context ?: return
        if (recyclerView == null) return
        progressBar?.visibility = View.VISIBLE
        // Asks for the first page of up to PAGE_SIZE orders, ordered by ORDER_BY_START_DATE. The
        // time sent is the current time in UTC, to the second, followed by a literal Z.
        val request = JobOrderReportsRequest(
            enterpriseId(context), 1, PAGE_SIZE,
            DateTime.now(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            JobOrderReportOrder(true, ORDER_BY_START_DATE)
        )
        // The call runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched.
        subscriptions.add(Server.getInstance().getJobOrdersForReports(UserAuth.getAuthToken(context), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                progressBar?.visibility = View.GONE
                if (response.isSuccessful) {
                    // A null body counts as no orders, which shows the empty text.
                    showJobOrders(response.body()?.jobList ?: emptyList())
                } else {
                    showMessage(response.message())
                }
            }, {
                // On a failed call only the spinner goes away; the previous list stays and no
                // message is shown.
                progressBar?.visibility = View.GONE
                it.printStackTrace()
            }))
    }

    private fun showJobOrders(jobOrders: List<JobOrderReports>) {
        // Each load makes a new adapter, which replaces the old one and its rows.
        recyclerView?.adapter = JobOrdersAdapter(jobOrders)
        emptyText?.visibility = if (jobOrders.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    private fun openReport(report: JobOrderReports) {
        val intent = intentFactory.jobsReportDetailsActivity
        intent.putExtra(REPORT_DETAILS_EXTRA, report)
        startActivity(intent)
    }

    private inner class JobOrdersAdapter(private val jobOrders: List<JobOrderReports>) :
        RecyclerView.Adapter<JobOrdersAdapter.Holder>() {

        inner class Holder(val binding: ItemJobReportBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemJobReportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = jobOrders.size

        /**
         * The ring shows the filled positions against the open ones.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val report = jobOrders[position]
            val context = holder.itemView.context
            holder.binding.tvJobName.text = report.keyAttrib
            holder.binding.tvJobStartDate.text = report.jobStartDate
            // A missing status leaves the label blank.
            holder.binding.status.text = report.status?.let { Request.getStatusTitle(it.type) } ?: ""
            holder.binding.tvCurrentWorkers.text =
                "${LanguageManager.getInstance().getString(R.string.requester_job_order_details_current_worker_count)} ${report.currentWorkerCount}"
            holder.binding.tvAllWorkers.text =
                "${LanguageManager.getInstance().getString(R.string.requester_job_order_details_total_worker_count)} ${report.totalWorkerCount}"
            // For example, 5 positions with 3 filled give slices of 3 and 2, while 6 filled of 5
            // give 6 and 0, a full ring.
            val open = (report.totalWorkerCount - report.currentWorkerCount).coerceAtLeast(0)
            val dataSet = PieDataSet(listOf(PieEntry(report.currentWorkerCount.toFloat(), "committed"), PieEntry(open.toFloat(), "open")), "")
            // Colours follow the entry order: filled in the primary colour, open in the unselected
            // colour.
            dataSet.colors = listOf(ColorUtil.getPrimaryColor(), ContextCompat.getColor(context, R.color.unselected_color))
            // No numbers are drawn on the slices; the counts are in the two text rows.
            dataSet.setDrawValues(false)
            holder.binding.chart.data = PieData(dataSet)
            holder.itemView.setOnClickListener { openReport(report) }
        }
    }

    companion object {
        private const val NEW_REQUEST_TAG = "new_request"
        private const val REPORT_DETAILS_EXTRA = "reportDetails"
        private const val PAGE_SIZE = 50
        private const val ORDER_BY_START_DATE = 1

        /**
         * The requester's enterprise, from the stored login answer; 0 when it names none.
         */
        private fun enterpriseId(context: Context): Int {
            // Any Number is accepted and truncated by toInt, so 12.0 becomes 12. An
            // enterprise_info that is missing or not a map also yields 0.
            val enterprise = UserAuth.getUserResponse(context)?.enterprise_info as? Map<*, *>
            return (enterprise?.get("enterprise_id") as? Number)?.toInt() ?: 0
        }
    }
}
