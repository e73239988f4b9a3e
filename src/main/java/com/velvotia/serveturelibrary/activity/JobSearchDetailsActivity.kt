/*
 * Shows one job search result read from the launching intent: its title, order id, pay, dates,
 * address and HTML description, plus a lite map when the item has coordinates. The two bottom
 * buttons change meaning with UserAuth.isLoggedIn. A logged-in apply returns RESULT_OK with the
 * order id and title to the caller. A logged-out apply starts registration for a result, and a
 * LoginManager then logs in with the returned credentials. Its LoginManagerScreen callbacks open
 * the requester or provider hub in a cleared task, and the provider hub also gets orderIdToPass.
 */
package com.velvotia.serveturelibrary.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityJobSearchDeatilsBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.jobsearch.model.BoldJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.presenter.LoginManager
import com.velvotia.serveturelibrary.jobsearch.screen.LoginManagerScreen
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.toLocalized
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.Locale

/**
 * The details of a job found by the job search, with its apply button. A logged-in worker's apply
 * goes back to the hub; a logged-out user registers first (and is logged in with the new account,
 * the job's order id going along to the worker's hub) or logs in.
 */
class JobSearchDetailsActivity : FrameworkBaseActivity(), LoginManagerScreen, ProviderJobDetailsBottomButton.ButtonsListener {

    private lateinit var binding: ActivityJobSearchDeatilsBinding
    /**
     * Assigned in onCreate before showDetails and the button listeners are set up. If the intent
     * carries no item, the activity finishes before this is assigned, so nothing that reads it may
     * run earlier.
     */
    private lateinit var item: JobSearchItem
    /**
     * Resolved lazily from Koin on first use. It supplies the register activity and hub intents.
     */
    private val intentFactory: IntentFactory by inject()
    /**
     * Null until a successful registration result arrives. Each new instance is cleared and
     * replaced by the next, and the last one is cleared in onDestroy.
     */
    private var loginManager: LoginManager? = null

    /**
     * The order the new account applies to once it is logged in; 0 when there is none.
     */
    private var orderIdToPass = 0L

    /**
     * The credentials a registration screen returns ("username", "password"); both must be
     * present to log in with them.
     */
    class IntentWrapperToCredentials(data: Intent?) {
        /**
         * A missing data intent or extra gives an empty string rather than null, and
         * hasCredentials treats an empty string as absent.
         */
        val username: String = data?.getStringExtra("username") ?: ""
        val password: String = data?.getStringExtra("password") ?: ""

        fun hasCredentials(): Boolean = username.isNotEmpty() && password.isNotEmpty()
    }

    companion object {
        const val EXTRA_JOB_SEARCH_ITEM = "job_search_item"
        /**
         * Ties the registration result to onActivityResult, where results with any other request
         * code are ignored.
         */
        private const val REGISTER_REQUEST = 35211

        /**
         * Parcelable items (BaseJobSearchItem) travel as a parcel, the others (Bold's) serialized.
         */
        fun createIntent(context: Context, item: JobSearchItem): Intent {
            val intent = Intent(context, JobSearchDetailsActivity::class.java)
            // The when has no else branch. An item that is neither Parcelable nor Serializable
            // gets no extra, so onCreate finishes at once.
            when (item) {
                is Parcelable -> intent.putExtra(EXTRA_JOB_SEARCH_ITEM, item)
                is Serializable -> intent.putExtra(EXTRA_JOB_SEARCH_ITEM, item)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobSearchDeatilsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the item back in the same two ways createIntent writes it. If both casts fail, the
        // screen closes before anything is drawn.
        val extra = intent.getParcelableExtra<Parcelable>(EXTRA_JOB_SEARCH_ITEM) as? JobSearchItem
            ?: intent.getSerializableExtra(EXTRA_JOB_SEARCH_ITEM) as? JobSearchItem
        if (extra == null) {
            finish()
            return
        }
        item = extra

        binding.btnBack.setOnClickListener { finish() }
        // Both calls read item, so they must stay after the assignment above. The details are
        // filled in before the buttons are set.
        showDetails()
        showButtons()
    }

    override fun onDestroy() {
        // Calls clear on the LoginManager started after registration, if there is one, before the
        // activity goes.
        loginManager?.clear()
        super.onDestroy()
    }

    private fun showDetails() {
        with(binding) {
            tvToolbar.text = item.jobTitle
            tvJobName.text = item.jobTitle
            // The id shown prefers orderId, then jobOrderId, then 0. For example, a null orderId
            // with jobOrderId 42 shows 42.
            tvJobId.text = R.string.activity_job_search_deatils_job_id.toLocalized((item.orderId ?: item.jobOrderId ?: 0L).toString())

            val payRate = item.payRate
            val payRateMax = item.payRateMax
            // The pay row shows only for a rate above 0. A null or 0 rate hides it, although a
            // rate of 0 still gets its text set below.
            rlPayRateContainer.visibility = if (payRate != null && payRate > 0) View.VISIBLE else View.GONE
            if (payRate != null) {
                // A range needs a maximum larger than the rate. Rate 15.0 with max 20.0 gives the
                // range text with 15.00 and 20.00, while a max of 15.0 or null gives the
                // single-rate text.
                tvPayRate.text = if (payRateMax != null && payRateMax > payRate) {
                    R.string.activity_job_search_deatils_pay_rate_range.toLocalized(formatPay(payRate), formatPay(payRateMax))
                } else {
                    R.string.activity_job_search_deatils_pay_rate.toLocalized(formatPay(payRate))
                }
            }

            // A local val is needed so the smart cast to BoldJobSearchItem works, since the
            // lateinit property can't be smart cast.
            val item = item
            if (item is BoldJobSearchItem) {
                tvDateRange.text = item.getFromToDate()
                tvTimeRange.text = item.getFromToTime()
            } else {
                // The other backends give the start as epoch milliseconds.
                val start = item.startDate?.toLongOrNull()
                // A startDate that is null or not a number leaves both texts empty, and the checks
                // below then hide both rows.
                tvDateRange.text = start?.let { ViewUtil.getDate(it, "MMM dd, yyyy") } ?: ""
                tvTimeRange.text = start?.let { ViewUtil.getDate(it, "h:mm aa") } ?: ""
            }
            tvDateRange.visibility = if (tvDateRange.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvTimeRange.visibility = if (tvTimeRange.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The name falls back to the municipality when addressLine1 is null or empty. The
            // second line joins region and postal code with a space, then adds the municipality
            // before them with the default ", " separator: Austin, TX and 78701 give "Austin, TX
            // 78701".
            providerJobDetailsAddress.setAddressName(item.addressLine1?.takeIf { it.isNotEmpty() } ?: item.municipality)
            providerJobDetailsAddress.setAddress(listOf(item.municipality, listOf(item.region, item.postalCode).filter { !it.isNullOrEmpty() }.joinToString(" "))
                .filter { !it.isNullOrEmpty() }.joinToString())
            // A null description renders as empty text instead of failing.
            tvDescription.text = HtmlCompat.fromHtml(item.jobDescription ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)

            // The shift list, the marketplace and the decline link belong to the app's own jobs.
            listOf(tvDayRange, tvNumberOfRequest, rlShowAllContainer, rvRequestList, btnCancel, rlMarketplaceData, tebBottomSheet.root)
                .forEach { it.visibility = View.GONE }
        }
        // Uses the shadowed item from above, so latLong comes from the same item the views show.
        showMap(item.latLong)
    }

    /**
     * Locale.US keeps a decimal point and two places whatever the device language, so 12.5 becomes
     * "12.50".
     */
    private fun formatPay(pay: Double) = String.format(Locale.US, "%.2f", pay)

    /**
     * A small map with the job's marker; the directions button opens the maps app there.
     */
    private fun showMap(latLng: LatLng?) {
        // With no coordinates, the map area is removed and the directions button never gets a
        // listener.
        if (latLng == null) {
            binding.mapContainer.visibility = View.GONE
            return
        }
        // Lite mode draws a static map image, centered on the job at zoom 13.
        val mapFragment = SupportMapFragment.newInstance(
            GoogleMapOptions().liteMode(true).camera(CameraPosition.fromLatLngZoom(latLng, 13f))
        )
        // commitAllowingStateLoss lets the replace go through even if state was already saved, at
        // the risk of the fragment being lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.map_container, mapFragment).commitAllowingStateLoss()
        // The marker is added only once the map is ready, which happens asynchronously after the
        // commit.
        mapFragment.getMapAsync { map -> map.addMarker(MarkerOptions().position(latLng).title(item.jobTitle)) }
        // Raised above the map fragment's view so the icon stays visible and can be tapped.
        binding.ivDirections.bringToFront()
        binding.ivDirections.setOnClickListener {
            // The coordinates are both the center and the query, so a maps app drops a pin there.
            // For example, 30.2,-97.7 gives geo:30.2,-97.7?q=30.2,-97.7.
            val uri = Uri.parse("geo:${latLng.latitude},${latLng.longitude}?q=${latLng.latitude},${latLng.longitude}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Logged in: apply, or not interested (back). Logged out: apply (registration first), or
     * log in.
     */
    private fun showButtons() {
        // The first button is always apply. The second is decline when logged in and log in
        // otherwise, and onExternalJobDeclineClicked branches on the same check.
        val second = if (UserAuth.isLoggedIn(this)) R.string.decline_apply_button else R.string.activity_job_search_deatils_log_in
        binding.providerJobDetailsBottomButton.setApplyDeclineExternalJobButtons(this,
            R.string.apply_job_button.toLocalized(), second.toLocalized())
    }

    override fun onApplyClick() {
        // The login state is checked again at click time, matching the labels chosen in
        // showButtons.
        if (UserAuth.isLoggedIn(this)) {
            apply()
        } else {
            register()
        }
    }

    override fun onExternalJobDeclineClicked() {
        if (UserAuth.isLoggedIn(this)) {
            finish()
        } else {
            // LoginActivity copies its own extras, this orderId among them, onto the hub intent
            // after a successful log in. The value is 0 when the item has no orderId.
            startActivity(Intent(this, LoginActivity::class.java).putExtra("orderId", item.orderId ?: 0L))
        }
    }

    private fun register() {
        // The order id, title and brand travel to registration together in one bundle, under the
        // key external_job_bundle.
        val jobBundle = Bundle().apply {
            putLong("orderId", item.orderId ?: 0L)
            putString("jobTitle", item.jobTitle)
            putString("brandCode", item.brandCode)
        }
        // Started for a result so that the new account's credentials come back to
        // onActivityResult.
        startActivityForResult(intentFactory.getRegisterActivity().putExtra("external_job_bundle", jobBundle), REGISTER_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Built before the request check runs. With null data both fields are empty, so the
        // condition below fails.
        val credentials = IntentWrapperToCredentials(data)
        // All three must hold: this request code, RESULT_OK, and a non-empty username and
        // password.
        if (requestCode == REGISTER_REQUEST && resultCode == Activity.RESULT_OK && credentials.hasCredentials()) {
            // Taken from the registration result rather than from item, with 0 when absent.
            // startProviderMainActivity reads it later.
            orderIdToPass = data?.getLongExtra("orderId", 0L) ?: 0L
            loginManager?.clear()
            // This activity serves as both the context and the LoginManagerScreen that receives
            // the hub and loading callbacks.
            loginManager = LoginManager(this, this).apply { login(credentials.username, credentials.password) }
        }
    }

    /**
     * The worker's hub, which opened the details for this result, applies for the job through
     * its presenter.
     */
    private fun apply() {
        // The caller reads orderId (0 when the item has none) and jobTitle from this result.
        setResult(Activity.RESULT_OK, Intent().putExtra("orderId", item.orderId ?: 0L).putExtra("jobTitle", item.jobTitle))
        finish()
    }

    override fun startRequesterMainActivity(parameter: String, list: List<StratusLocation>) {
        val intent = intentFactory.getRequesterMainActivity()
        intent.putParcelableArrayListExtra("user_locations", ArrayList(list))
        // NEW_TASK together with CLEAR_TASK makes the hub the only activity in a fresh task, so
        // back can't return to this screen or the search.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun startProviderMainActivity(status: Int, isStaffWorker: Boolean, isFirstLogin: Boolean) {
        val intent = intentFactory.getProviderMainActivity()
        intent.putExtra("user_status", status)
        intent.putExtra("is_staff_worker", isStaffWorker)
        intent.putExtra("is_first_login", isFirstLogin)
        // The order id from registration goes along with the other extras, or 0 when registration
        // returned none.
        intent.putExtra("orderId", orderIdToPass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun showLoading() = showLoadingBar()

    override fun hideLoading() = hideLoadingBar()

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    // The external job's buttons are apply and decline only; the app's own job actions don't
    // occur on this screen.
    override fun onCheckInClick() {}
    override fun onEndJobClick() {}
    override fun onInterestRemoveClicked() {}
    override fun onInterestDeclineClicked() {}
    override fun onJobAcceptClicked() {}
    override fun onJobDeclinedClicked() {}
    override fun onDecline() {}
    override fun onDeclineCanceled() {}
}
