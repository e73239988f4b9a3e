/*
 * Shows the providers qualified for the service request passed in the intent and lets the user
 * pick several of them, narrowing the list by pool through a spinner. The presenter is built in
 * onCreate and does the loading: it is asked for providers, with any earlier picked ids, and for
 * pools. It answers through the screen callbacks setListItems, setPoolList, geocodingReadyFor and
 * the loading-bar methods. The selection lives in the presenter, so the count bar and the returned
 * result both read it from there. The confirm button returns the picked ids as ListChoice entries
 * under "selected_users".
 */
package com.velvotia.serveturelibrary.requester.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.requester.ProviderDetailsListItem
import com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders.JobQualifiedProvidersRequest
import com.velvotia.serveturelibrary.model.requester.pools.Pool
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestSubmission
import com.velvotia.serveturelibrary.requester.adapter.RequesterPickListAdapter
import com.velvotia.serveturelibrary.requester.presenter.RequesterPickListPresenter
import com.velvotia.serveturelibrary.requester.screen.IRequesterPickListScreen
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.LanguageManager

class RequesterPickListActivity : FrameworkBaseActivity(), IRequesterPickListScreen, RequesterPickListAdapter.OnRequesterPickListItemListener, AdapterView.OnItemSelectedListener {

    /**
     * Null until setupAdapter runs, so setListItems and geocodingReadyFor pass nothing to a list
     * before then.
     */
    private var adapter: RequesterPickListAdapter? = null
    private var presenter: RequesterPickListPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requester_pick_list)

        presenter = RequesterPickListPresenter(this)

        val submission = intent.getParcelableExtra<ServiceRequestSubmission>(
            "serviceRequestSubmission"
        )
        // With no submission the activity finishes, but finish() does not return, so the rest of
        // onCreate still runs; otherwise "selected_ids" (possibly null) goes to the presenter
        // along with the request.
        submission?.let {
            val selectedIds = intent.getIntegerArrayListExtra("selected_ids")
            presenter?.getJobQualifiedProviders(JobQualifiedProvidersRequest(it), selectedIds)
        } ?: finish()

        setupAdapter()

        findViewById<LinearLayout>(R.id.ll_deselect_all).setOnClickListener { presenter?.let { it.clearSelection() } }

        findViewById<TextView>(R.id.tv_no_data).setText(
            LanguageManager.getInstance().getString(R.string.requester_pick_list_no_matching_provider))

        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.setNavigationOnClickListener { onBackPressed() }
            it.title = getString(R.string.toolbar_worker_selection)
        }

        findViewById<Button>(R.id.btn_select_users)?.let {
            it.setBackgroundColor(ColorUtil.getPrimaryColor())
            it.setOnClickListener {
                finishWithResult()
            }
        }

        // Pools are requested after the providers, and their result comes back through
        // setPoolList.
        presenter?.getPools()
    }

    /**
     * Builds the spinner only once: if it already has an adapter or pools is null, nothing
     * happens, so a repeated setPoolList does not rebuild the entries or move the current
     * selection.
     */
    private fun setupSpinner(pools: ArrayList<Pool>?) {
        if (findViewById<Spinner>(R.id.spinner_pools)?.adapter == null && pools != null) {
            val arrayAdapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                pools.map { pool -> pool.name }
            )
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            findViewById<Spinner>(R.id.spinner_pools)?.adapter =
                arrayAdapter

            // Preselect the pool with id -1, falling back to the first entry
            findViewById<Spinner>(R.id.spinner_pools)?.setSelection(
                pools.indexOfFirst { pool -> pool.poolId == -1 }.coerceAtLeast(0)
            )

            // The listener is attached after the preselection, and spinner positions line up with
            // the pools list because the names were mapped in the same order.
            findViewById<Spinner>(R.id.spinner_pools)?.onItemSelectedListener =
                this
        }
    }

    /**
     * position is an index into the pools list given to setupSpinner, not a pool id.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        presenter?.setPoolSelection(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun setupAdapter() {
        findViewById<RecyclerView>(R.id.rv_requester_list).layoutManager =
            LinearLayoutManager(this)
        adapter =
            RequesterPickListAdapter(this)
        findViewById<RecyclerView>(R.id.rv_requester_list).adapter =
            adapter
    }

    /**
     * For a count of 3 the label reads "3 " followed by the localized "workers selected" text and
     * the container is shown; at 0 the whole container is hidden.
     */
    private fun updateSelectedWorkerCount() {
        presenter?.let {
            val count = it.getSelectedCount()

            if (count > 0) {
                findViewById<TextView>(R.id.tv_selected_count).text = "$count ${
                    LanguageManager.getInstance()
                        .getString(R.string.requester_pick_list_workers_selected)
                }"
                findViewById<RelativeLayout>(R.id.rl_select_container).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_select_container).visibility = View.GONE
            }
        }
    }

    override fun onRequesterPickListItemClicked(item: ProviderDetailsListItem?) {
        showDetailsDialog(item)
    }

    /**
     * Only the count bar is refreshed here, and it reads the current count from the presenter.
     */
    override fun onRequesterPickListItemSelectClicked(item: ProviderDetailsListItem?) {
        updateSelectedWorkerCount()
    }

    private fun showDetailsDialog(item: ProviderDetailsListItem?) {
        // A null item opens nothing; otherwise the profile screen gets the item's userId as
        // "worker_id".
        item ?: return

        // show WorkerProfileActivity with item user Id
        Intent(this, WorkerProfileActivity::class.java).let{
            it.putExtra("worker_id", item.userId)
            startActivity(it)
        }
    }

    override fun setPoolList(list: ArrayList<Pool>?) {
        setupSpinner(list)
    }

    /**
     * The adapter gets the full list, but the empty state depends only on items where shouldShow()
     * is true, so a list of five hidden items still shows the no-data text.
     */
    override fun setListItems(items: ArrayList<ProviderDetailsListItem>?) {
        adapter?.updateList(items)

        val filteredList = items?.filter { item -> item.shouldShow() }
        if (filteredList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rv_requester_list)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_data)?.visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_requester_list)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_data)?.visibility = View.GONE
        }

        updateSelectedWorkerCount()
    }

    override fun hideLoadingBar() {
        // The dim overlay and the progress bar are always toggled together.
        findViewById<View>(R.id.dim_view)?.visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    override fun showLoadingBar() {
        findViewById<View>(R.id.dim_view)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun getContext(): Context = this

    override fun close() = finish()

    /**
     * Each selected id is wrapped as ListChoice(id, "", true); if the presenter is null, the extra
     * is null but RESULT_OK is still set.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("selected_users", presenter?.getSelectedIds()?.mapTo(ArrayList()) {
            ListChoice(it, "", true) })
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Refreshes only the one item whose geocoding finished, instead of reloading the whole list.
     */
    override fun geocodingReadyFor(item: ProviderDetailsListItem) {
        adapter?.updateItem(item)
    }
}
