/*
 * MainVerifyPresenter does the server work and answers through the MainVerifyScreen methods, while
 * MainVerifyAdapter reports row actions through OnVerifyListListener. Loading runs in two steps:
 * getJobOrderChoiceList brings the periods to loadChoiceList, which picks a period and calls
 * loadShifts, and the shifts arrive in loadShiftList. The chart and the verify-all button are set
 * through their own screen methods. The chosen period, the job order and the two display flags
 * outlive the view, and every load reads them. Changing any of them therefore means reloading
 * through loadShifts or the period list.
 */
package com.velvotia.serveturelibrary.requester.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.adapter.MainVerifyAdapter
import com.velvotia.serveturelibrary.databinding.FragmentVerifyBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.model.response.TimeSheetOrderInfo
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyPresenter
import com.velvotia.serveturelibrary.requester.screen.MainVerifyScreen
import com.velvotia.serveturelibrary.util.LanguageManager
import java.util.Locale
import org.koin.android.ext.android.inject

/**
 * The verify tab: the shifts of one billing period (and optionally one job order), verified one
 * by one, all at once, or through a shift's details. The hub may call in before this page has a
 * view (it is created lazily, or not shown at all without the privilege), so every entry point
 * works without one and takes effect once the view exists.
 */
class MainVerifyFragment : Fragment(), MainVerifyScreen, MainVerifyAdapter.OnVerifyListListener {

    /**
     * Null before onCreateView and after onDestroyView, and every screen method checks it first.
     */
    private var binding: FragmentVerifyBinding? = null
    /**
     * Exists only while the view does, so calls made before the view exists only store their
     * flags.
     */
    private var presenter: MainVerifyPresenter? = null
    /**
     * Created with the fragment rather than the view, so its rows survive a recreated view until
     * the next load replaces them.
     */
    private val adapter = MainVerifyAdapter(this)
    private val intentFactory: IntentFactory by inject()
    private var searchInput: EditText? = null

    private var showVerified = false
    private var showCancelled = false
    /**
     * The periods last given to loadChoiceList, empty until the first answer.
     */
    private var choiceList = arrayListOf<TimeSheetOrderInfo>()
    private var selectedPeriod: TimeSheetOrderInfo? = null
    /**
     * Both null means all job orders of the period, and they always change together.
     */
    private var selectedJobId: Int? = null
    private var selectedJobInstance: Int? = null
    /**
     * Set when the period list is asked for before it can be shown. loadChoiceList clears it the
     * first time it gets a non-empty list.
     */
    private var openPeriodsWhenLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVerifyBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Made here because the presenter answers into the view, and dropped again in
        // onDestroyView.
        presenter = MainVerifyPresenter(this, requireContext())

        binding.listShifts.layoutManager = LinearLayoutManager(requireContext())
        binding.listShifts.adapter = adapter

        // The button opens the cached periods. The calendar asks the presenter for a list, which
        // comes back through loadTimePeriodList.
        binding.btnTimePeriod.setOnClickListener { showPeriodChooser(choiceList) }
        binding.ivCalendar.setOnClickListener { presenter?.createTimePeriodList() }
        binding.btnJobOrder.setOnClickListener { showJobOrderChooser() }
        binding.btnVerifyAll.setOnClickListener {
            // Canceled shifts have nothing to verify; the presenter skips verified ones itself.
            presenter?.verify(ArrayList(adapter.itemList.filter { it.status != "Canceled" }))
        }
        setUpSearch(binding)

        // Starts the load chain: first the periods, then the shifts through loadChoiceList.
        presenter?.getJobOrderChoiceList(showVerified)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached first, so answers still in flight do not reach a screen without a view.
        presenter?.detachScreen()
        presenter = null
        searchInput = null
        binding = null
    }

    /**
     * The stand-in search view is a plain container, so the query field is added to it here.
     */
    private fun setUpSearch(binding: FragmentVerifyBinding) {
        val input = EditText(requireContext())
        input.hint = LanguageManager.getInstance().getString(R.string.fragment_verify_search)
        input.setSingleLine()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The adapter matches against lowercased fields, so the query is lowercased too.
                adapter.filterList(s.toString().lowercase(Locale.getDefault()))
            }
        })
        binding.searchView.addView(input, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        searchInput = input
        binding.btnSearch.setOnClickListener {
            binding.searchView.visibility = View.VISIBLE
            binding.containerHeader.visibility = View.GONE
            input.requestFocus()
        }
    }

    /**
     * False when there is no view.
     */
    fun getSearchBarOpened(): Boolean = binding?.searchView?.visibility == View.VISIBLE

    /**
     * Closing the search also clears the query, so every shift shows again.
     */
    fun hideSearchBar() {
        val binding = binding ?: return
        // Emptying the text fires the watcher, which refilters with an empty query.
        searchInput?.setText("")
        binding.searchView.visibility = View.GONE
        binding.containerHeader.visibility = View.VISIBLE
    }

    /**
     * Opens the list of periods with shifts to verify; before they are loaded it opens once they
     * arrive.
     */
    fun navigateToTimePeriod() {
        // A view with no periods yet also defers, and the chooser then opens on the next non-empty
        // load.
        if (binding != null && choiceList.isNotEmpty()) {
            showPeriodChooser(choiceList)
        } else {
            openPeriodsWhenLoaded = true
        }
    }

    fun setShowVerifiedJobOrders(show: Boolean) {
        showVerified = show
        // Without a presenter only the flag is kept, and onViewCreated passes it on the first
        // load.
        presenter?.getJobOrderChoiceList(showVerified)
    }

    fun setShowCancelledShifts(show: Boolean) {
        showCancelled = show
        // Without a selected period this only stores the flag for the next load.
        loadShifts()
    }

    private fun loadShifts() {
        val period = selectedPeriod ?: return
        presenter?.getJobOrderShifts(period.startDate, period.endDate, selectedJobId, selectedJobInstance, showCancelled)
    }

    private fun selectPeriod(period: TimeSheetOrderInfo) {
        selectedPeriod = period
        // The job order filter is cleared, since the old period's orders need not exist in the new
        // one.
        selectedJobId = null
        selectedJobInstance = null
        binding?.tvSelection?.text = period.timePeriod
        loadShifts()
    }

    private fun showPeriodChooser(periods: List<TimeSheetOrderInfo>) {
        // Nothing opens for an empty list or a detached fragment, where requireContext would
        // throw.
        if (periods.isEmpty() || !isAdded) return
        AlertDialog.Builder(requireContext())
            .setTitle(LanguageManager.getInstance().getString(R.string.fragment_verify_time_period))
            .setItems(periods.map { it.timePeriod ?: "" }.toTypedArray()) { dialog, which ->
                selectPeriod(periods[which])
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The job orders are those of the period's shifts; the first entry shows them all again.
     */
    private fun showJobOrderChooser() {
        val presenter = presenter ?: return
        // One entry per jobId and jobInstance pair. For example, three shifts of job 7 instance 1
        // and one of job 7 instance 2 give two entries.
        val orders = presenter.unFilteredList.distinctBy { Pair(it.jobId, it.jobInstance) }
        val names = listOf(LanguageManager.getInstance().getString(R.string.fragment_verify_all_job_orders)) +
                orders.map { it.keyAttribute ?: "${it.jobId}" }
        AlertDialog.Builder(requireContext())
            .setTitle(LanguageManager.getInstance().getString(R.string.fragment_verify_job_order))
            .setItems(names.toTypedArray()) { dialog, which ->
                if (which == 0) {
                    selectedJobId = null
                    selectedJobInstance = null
                } else {
                    selectedJobId = orders[which - 1].jobId
                    selectedJobInstance = orders[which - 1].jobInstance
                }
                loadShifts()
                dialog.dismiss()
            }
            .show()
    }

    /** MainVerifyScreen **/
    override fun showLoading() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.progress?.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The period on screen stays selected while it is still offered; otherwise the most recent
     * one (the first) is taken. No period leaves the list empty.
     */
    override fun loadChoiceList(orderInfo: ArrayList<TimeSheetOrderInfo>) {
        choiceList = orderInfo
        // Matched by start and end dates, since the reloaded list holds new objects.
        val current = orderInfo.firstOrNull { it.startDate == selectedPeriod?.startDate && it.endDate == selectedPeriod?.endDate }
        when {
            // The period and its job order filter stay, and only the shifts reload.
            current != null -> loadShifts()
            // selectPeriod also clears the job order filter.
            orderInfo.isNotEmpty() -> selectPeriod(orderInfo.first())
            else -> {
                selectedPeriod = null
                binding?.tvSelection?.text = ""
                loadShiftList(arrayListOf())
                showVerifiedAllButton(false)
                loadPieChartData(0f, 0f)
            }
        }
        // An empty list leaves the flag set for a later load.
        if (openPeriodsWhenLoaded && orderInfo.isNotEmpty()) {
            openPeriodsWhenLoaded = false
            showPeriodChooser(orderInfo)
        }
    }

    override fun loadShiftList(shiftList: ArrayList<TimeSheetRequest>) {
        adapter.setList(shiftList)
        // A query still typed in the search field keeps narrowing the new rows.
        searchInput?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { adapter.filterList(it.lowercase(Locale.getDefault())) }
        // The empty text follows the unfiltered rows, so a query that matches nothing does not
        // show it.
        binding?.tvEmptyList?.visibility = if (shiftList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showVerifiedAllButton(show: Boolean) {
        binding?.btnVerifyAll?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun loadPieChartData(verified: Float, notVerified: Float) {
        val binding = binding ?: return
        // Slices and colours pair by order: verified in the primary colour, unverified in the
        // unselected colour.
        val dataSet = PieDataSet(listOf(PieEntry(verified, "verified"), PieEntry(notVerified, "unverified")), "")
        dataSet.colors = listOf(ContextCompat.getColor(requireContext(), R.color.primary), ContextCompat.getColor(requireContext(), R.color.unselected_color))
        dataSet.setDrawValues(false)
        binding.chart.data = PieData(dataSet)
        // Counts are shown without fractions, so 3.0 shows as 3.
        binding.tvVerified.text = "${LanguageManager.getInstance().getString(R.string.verify_verified)}: ${verified.toInt()}"
        binding.tvUnverified.text = "${LanguageManager.getInstance().getString(R.string.fragment_verify_unverified)}: ${notVerified.toInt()}"
    }

    /**
     * Reloads the periods (a fully verified one drops out unless verified ones are shown) and,
     * through them, the shifts. Without a view there is nothing to reload.
     */
    override fun successfulVerify() {
        presenter?.getJobOrderChoiceList(showVerified)
    }

    override fun loadTimePeriodList(timePeriodList: ArrayList<TimeSheetOrderInfo>) {
        // Choosing from this list sets the period without changing choiceList.
        showPeriodChooser(timePeriodList)
    }

    /** MainVerifyAdapter.OnVerifyListListener **/
    override fun verify(item: TimeSheetRequest?) {
        // A null row is ignored.
        item ?: return
        // Sent as a one-item list through the same call that verify-all uses.
        presenter?.verify(arrayListOf(item))
    }

    override fun unVerify(item: TimeSheetRequest?) {
        item ?: return
        presenter?.unVerify(item)
    }

    override fun onVerifySelected(item: TimeSheetRequest?) {
        item ?: return
        val intent = intentFactory.mainVerifyDetailsActivity
        intent.putExtra("time_sheet_request", item)
        startActivity(intent)
    }
}
