/*
 * Shows the pay list along one of two paths, chosen in onCreate from the intent. The bold_response
 * map path initializes Server, attaches PayListPresenter and shows its ListItems in
 * BoldPayCheckListAdapter. That path also has pull-to-refresh, a year drop-down that comes back
 * through onYearSelected, and a toolbar action for tax statements. Tapping a pay check there opens
 * BoldPayDetailsActivity with its guid and the same map. The prism_response path shows the pay
 * checks it was given in PayListAdapter with no request, and a tap opens PayDetailsActivity with
 * the PayCheck.
 */
package paystub.com.serveture.paystublibrary.ui.paylist

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.model.prism.PrismResponse
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.PayStubAppName
import com.velvotia.serveturelibrary.util.appIsOneOf
import java.io.Serializable
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ActivityPayDetailsBinding
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayListTemplate
import paystub.com.serveture.paystublibrary.network.Server
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.ui.common.adapter.BoldPayCheckListAdapter
import paystub.com.serveture.paystublibrary.ui.paydetails.PayDetailsActivity
import paystub.com.serveture.paystublibrary.ui.paydetails.bold.BoldPayDetailsActivity
import paystub.com.serveture.paystublibrary.ui.paydetails.bold.BoldTaxStatementActivity
import paystub.com.serveture.paystublibrary.util.DataManager

/**
 * The worker's pay and hours. Opened with "bold_response" (the Bold partner's info, with the
 * worker's token and employee id) it asks the Bold pay service for the pay checks and shows them
 * a year at a time; opened with "prism_response" it shows the Prism pay checks it was given.
 */
class PayListActivity : AppCompatActivity(), IPayListInterface, PayListAdapter.OnItemClicked,
    BoldPayCheckListAdapter.OnItemClicked {

    companion object {
        const val EXTRA_PRISM_RESPONSE = "prism_response"
        const val EXTRA_BOLD_RESPONSE = "bold_response"
    }

    var presenter = PayListPresenter()
    private lateinit var binding: ActivityPayDetailsBinding
    /**
     * Kept only to forward to BoldPayDetailsActivity; it stays null on the prism_response path.
     */
    private var partnerInfo: HashMap<*, *>? = null
    /**
     * Passes this activity as the callback for pay check taps and year selection.
     */
    private val boldAdapter = BoldPayCheckListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.ph_pay_list_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Set before either path, because showNoDataAvailable puts DataManager.currentApp's name
        // into its message.
        DataManager.currentApp = if (appIsOneOf(AppName.staffmark)) PayStubAppName.STAFFMARK else PayStubAppName.WORKN

        // The map extra takes precedence: the prism extra is read only when bold_response is
        // missing or is not a HashMap.
        val boldInfo = intent.getSerializableExtra(EXTRA_BOLD_RESPONSE) as? HashMap<*, *>
        if (boldInfo != null) {
            showBoldPayChecks(boldInfo)
        } else {
            showPrismPayChecks(intent.getSerializableExtra(EXTRA_PRISM_RESPONSE) as? PrismResponse)
        }
    }

    private fun showBoldPayChecks(boldInfo: HashMap<*, *>) {
        partnerInfo = boldInfo
        presenter.attachScreen(this)
        binding.recyclerView.adapter = boldAdapter
        // When Server.initialize rejects the map, refresh is turned off, the tax statements action
        // is not added and no request is made.
        if (!Server.initialize(boldInfo)) {
            binding.swipeContainer.isEnabled = false
            showError()
            return
        }
        // Added only after a successful initialize, because the tax statements presenter also
        // calls Server.instance.
        binding.toolbar.menu.add(LanguageManager.getInstance().getString(R.string.ph_tax_statements)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                // Opened without extras, since the statements presenter reads the employee id from
                // DataManager.
                startActivity(Intent(this@PayListActivity, BoldTaxStatementActivity::class.java))
                true
            }
        }
        // Refresh fetches all pay checks again. The presenter keeps the chosen year and falls back
        // to the newest year if the chosen one has no checks any more.
        binding.swipeContainer.setOnRefreshListener { presenter.getBoldPaychecks() }
        showLoading()
        presenter.getBoldPaychecks()
    }

    private fun showPrismPayChecks(prismResponse: PrismResponse?) {
        // This path has no refresh, because its pay checks come only from the intent.
        binding.swipeContainer.isEnabled = false
        val adapter = PayListAdapter(this, this)
        binding.recyclerView.adapter = adapter
        // A missing response or a missing data list counts as empty.
        val payChecks = prismResponse?.data.orEmpty()
        if (payChecks.isEmpty()) {
            showNoDataAvailable()
        } else {
            adapter.setItems(PayListTemplate(payChecks))
        }
    }

    override fun showBoldPayList(items: List<ListItem>) {
        // Hides the info text left by an earlier error or empty state.
        binding.info.visibility = View.GONE
        boldAdapter.submitList(items)
    }

    private fun showLoading() {
        binding.info.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // INVISIBLE keeps the bar's space in the layout; this also stops the refresh spinner.
        binding.progressBar.visibility = View.INVISIBLE
        binding.swipeContainer.isRefreshing = false
    }

    override fun showError() {
        binding.info.visibility = View.VISIBLE
        binding.info.text = LanguageManager.getInstance().getString(R.string.ph_request_error)
    }

    override fun showNoDataAvailable() {
        // The list is cleared first, so old pay checks don't stay under the no-paycheck text.
        boldAdapter.submitList(listOf())
        binding.info.visibility = View.VISIBLE
        binding.info.text = LanguageManager.getInstance().getString(R.string.ph_no_paycheck,
            DataManager.currentApp.name)
    }

    /**
     * A Prism pay check opens its details, which come with it.
     */
    override fun onClicked(item: Item) {
        // Only PayCheck items open details, and other Item rows ignore taps. The check is passed
        // as a Parcelable under the key read from R.string.paycheck.
        if (item is PayCheck) {
            startActivity(Intent(this, PayDetailsActivity::class.java)
                .putExtra(getString(R.string.paycheck), item as Parcelable))
        }
    }

    override fun onPayCheckClicked(paycheck: BoldPaycheck) {
        // A pay check without a guid can't be fetched, so a tap on it is ignored.
        val guid = paycheck.paymentCheckGuid ?: return
        // partnerInfo is passed on because the details screen initializes Server from it again.
        startActivity(Intent(this, BoldPayDetailsActivity::class.java)
            .putExtra(BoldPayDetailsActivity.EXTRA_GUID, guid)
            .putExtra(BoldPayDetailsActivity.EXTRA_PARTNER_INFO, partnerInfo as Serializable?))
    }

    override fun onYearSelected(year: Int) {
        // The presenter rebuilds the rows from the pay checks it already holds, without a request.
        presenter.selectYear(year)
    }
}
