/*
 * Shows the details of one paycheck passed in through the launching intent as a list driven by a
 * presenter. onCreate sets up the toolbar and an empty list, attaches this screen to the
 * presenter, hands over the paycheck from the extras when present, then shows the spinner and asks
 * for details. Pull-to-refresh repeats that request. The screen methods it implements swap the
 * list contents and toggle the info text, progress bar and refresh indicator.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.util.LanguageManager
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ActivityPayDetailsBinding
import paystub.com.serveture.paystublibrary.domain.DetailsTemplate
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.ui.paylist.PayListAdapter
import paystub.com.serveture.paystublibrary.util.DataManager

class PayDetailsActivity : AppCompatActivity(), IPayDetailsInterface,
    PayListAdapter.OnItemClicked {

    var presenter: PayDetailsPresenter = PayDetailsPresenter()
    private lateinit var binding: ActivityPayDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.ph_details_title)

        // Attached before the getDetails calls below, so the screen is registered before any
        // details are requested.
        presenter.attachScreen(this)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PayDetailsActivity)
            adapter = PayListAdapter(this@PayDetailsActivity, null, true)
        }

        val extras = intent.extras
        // When the extras or the paycheck are missing, setPayCheck is skipped but getDetails still
        // runs.
        if (extras != null) {
            val payCheck = extras.getParcelable<PayCheck>(getString(R.string.paycheck))
            if (payCheck != null) {
                presenter.setPayCheck(payCheck)
            }
        }

        binding.swipeContainer.setOnRefreshListener { presenter.getDetails() }
        // Hides any earlier info message while the first request is pending.
        showLoading()
        presenter.getDetails()
    }

    override fun showPayDetails(payCheck: PayCheck) {
        // The cast holds because onCreate always installs a PayListAdapter before details can
        // arrive.
        val adapter = binding.recyclerView.adapter as PayListAdapter
        adapter.setItems(DetailsTemplate(payCheck))
    }

    override fun showLoading() {
        binding.info.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showError() {
        binding.info.visibility = View.VISIBLE
        binding.info.text = LanguageManager.getInstance().getString(R.string.ph_request_error)
    }

    override fun showNoDataAvailable() {
        binding.info.visibility = View.VISIBLE
        binding.info.text = LanguageManager.getInstance().getString(R.string.ph_no_paycheck,
            DataManager.currentApp.name)
    }

    override fun hideLoading() {
        // INVISIBLE keeps the bar's layout space, and clearing isRefreshing also stops the
        // pull-to-refresh spinner.
        binding.progressBar.visibility = View.INVISIBLE
        binding.swipeContainer.isRefreshing = false
    }

    /**
     * Item clicks in the details list are ignored.
     */
    override fun onClicked(item: Item) {}
}
