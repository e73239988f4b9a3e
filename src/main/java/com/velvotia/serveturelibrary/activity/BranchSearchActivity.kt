/*
 * Attaches a BranchPresenter to this screen. onCreate gives it the opener's location and starts a
 * search by coordinates, and the presenter answers through the BranchScreen methods: loading,
 * messages, the zip dialog and the branch list. A zip entered in the dialog starts a new search,
 * and tapping a row hands its place to a maps app through a geo Uri.
 */
package com.velvotia.serveturelibrary.activity

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.databinding.RecyclerWithActionBarBinding
import com.velvotia.serveturelibrary.jobsearch.adapter.BranchAdapter
import com.velvotia.serveturelibrary.jobsearch.model.BranchLocation
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch
import com.velvotia.serveturelibrary.jobsearch.presenter.BranchPresenter
import com.velvotia.serveturelibrary.jobsearch.screen.BranchScreen
import com.velvotia.serveturelibrary.jobsearch.view.ZipDialogFactory
import com.velvotia.serveturelibrary.jobsearch.view.ZipDialogListener
import com.velvotia.serveturelibrary.util.toLocalized
import java.util.Locale

/**
 * The company's branches near the user: around the location the opener passes, else around a zip
 * code the user enters. Choosing a branch opens its address in the maps app.
 */
class BranchSearchActivity : FrameworkBaseActivity(), BranchScreen, BranchAdapter.OnListItemInteractionListener {

    private lateinit var binding: RecyclerWithActionBarBinding
    private lateinit var presenter: BranchPresenter
    /**
     * The adapter is built with this screen as its listener, so row taps come back to
     * onListItemInteractionListener.
     */
    private val adapter = BranchAdapter(this)

    companion object {
        const val EXTRA_CURRENT_LOCATION = "current_location"

        /**
         * The radius of the search, in miles.
         */
        const val BRANCH_SEARCH_RADIUS = 50

        fun createIntent(context: Context, currentLocation: Location?): Intent {
            // A null location is put as a null extra, which getParcelableExtra later reads back as
            // null.
            return Intent(context, BranchSearchActivity::class.java).putExtra(EXTRA_CURRENT_LOCATION, currentLocation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerWithActionBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = R.string.provider_more_menu_branch_search.toLocalized()
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerWithAb.layoutManager = LinearLayoutManager(this)
        binding.recyclerWithAb.adapter = adapter

        presenter = BranchPresenter(this)
        // The view is attached before the first search, so the results have a screen to reach.
        presenter.addView(this)
        presenter.setCurrentLocation(intent.getParcelableExtra(EXTRA_CURRENT_LOCATION))
        presenter.getBranchesByCoordinates(BRANCH_SEARCH_RADIUS)
    }

    override fun onDestroy() {
        // Detaching the view keeps late results from reaching a destroyed screen.
        presenter.removeView()
        super.onDestroy()
    }

    /**
     * Both go to the shared loading dialog, so a second show replaces the first rather than
     * stacking on it.
     */
    override fun showLoading() = showLoadingBar()

    override fun hideLoading() = hideLoadingBar()

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The zip code's place, when the geocoder finds one, is searched around; otherwise the zip
     * code itself.
     */
    override fun showZipCodeDialog() {
        ZipDialogFactory.createZipDialog(this, Geocoder(this, Locale.getDefault()),
            R.string.job_search_ask_zipcode_postalcode.toLocalized(),
            R.string.zip_postal_code.toLocalized(),
            R.string.zip_postal_code.toLocalized(),
            object : ZipDialogListener {
                override fun onZipProvided(location: Location?, zipCode: Int) {
                    // The zip is given to the presenter whether or not the geocoder found a place.
                    presenter.setPostalCode(zipCode)
                    if (location != null) {
                        presenter.getBranchesByCoordinates(BRANCH_SEARCH_RADIUS, location)
                    } else {
                        presenter.getBranchesByPostalCode(BRANCH_SEARCH_RADIUS)
                    }
                }

                override fun rejectZipCode() {
                    // Declining the dialog closes the screen, as there is then nothing to search
                    // around.
                    finish()
                }
            })
    }

    override fun loadBranchList(branches: ArrayList<RGSBranch>, locations: ArrayList<BranchLocation>) {
        adapter.setList(branches)
        // The list goes to the adapter even when it is empty, and only then is the message shown.
        if (branches.isEmpty()) {
            showMessage(R.string.branch_search_empty.toLocalized())
        }
    }

    override fun onListItemInteractionListener(item: RGSBranch) {
        // A branch with no location returns here, and the tap does nothing.
        val place = item.location?.let { location ->
            val lat = location.lat
            val lng = location.long
            // Coordinates are preferred, else the address text from getLocationString is used;
            // e.g. lat 40.1 and lng -74.2 give "40.1,-74.2".
            if (lat != null && lng != null) "$lat,$lng" else location.getLocationString()
        } ?: return
        // "geo:0,0?q=" asks the maps app to search for place, and Uri.encode escapes the spaces
        // and commas of an address.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place))))
    }
}
