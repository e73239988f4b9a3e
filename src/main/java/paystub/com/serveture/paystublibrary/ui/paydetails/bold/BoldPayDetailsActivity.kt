/*
 * Shows one pay check's details and offers its pay stub PDF. onCreate reads the guid and partner
 * map from the intent, initializes Server from that map and picks the service version. loadDetails
 * then asks BoldPayDetailsPresenter, and answers come back through IBoldPayDetailsInterface as
 * list items, a PDF file or an error. The guid and serverReady fields gate every request: the
 * first load, pull-to-refresh and the toolbar's pay stub action.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.util.LanguageManager
import java.io.File
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ActivityPayDetailsBinding
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.network.Server
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.ui.common.adapter.BoldPayCheckListAdapter

/**
 * One Bold pay check: its summary and its taxes, deductions, benefits, hours and banking, and
 * its pay stub PDF from the toolbar. Opened by the pay list with the pay check's guid and the
 * partner info the pay list got; partner 27 answers through the second version of the service.
 */
class BoldPayDetailsActivity : AppCompatActivity(), IBoldPayDetailsInterface {

    companion object {
        const val EXTRA_GUID = "guid"
        const val EXTRA_PARTNER_INFO = "bold_response"
        /**
         * Matched against partner_id's toString(), so the stored value must print exactly as this
         * text.
         */
        private const val BOLD2_PARTNER_ID = "27"
    }

    var presenter = BoldPayDetailsPresenter()
    private lateinit var binding: ActivityPayDetailsBinding
    private val adapter = BoldPayCheckListAdapter()
    private var guid: String? = null
    /**
     * Decides which presenter call loadDetails makes; it is set once in onCreate.
     */
    private var isBold2 = false
    /**
     * False when Server.initialize rejected the partner info; this screen then makes no request.
     */
    private var serverReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.ph_details_title)
        // The action is added in code. A tap without a guid or a ready server does nothing, but
        // still returns true so it counts as handled.
        binding.toolbar.menu.add(LanguageManager.getInstance().getString(R.string.ph_view_pay_stub)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                guid?.let {
                    if (serverReady) {
                        showLoading()
                        presenter.getPayStubPdf(it, this@BoldPayDetailsActivity)
                    }
                }
                true
            }
        }

        // The partner map arrives as a Serializable. Any other type leaves partnerInfo null, which
        // goes to Server.initialize as is and makes isBold2 false.
        val partnerInfo = intent.getSerializableExtra(EXTRA_PARTNER_INFO) as? HashMap<*, *>
        // Must run before any request, because loadDetails and the menu action both check
        // serverReady.
        serverReady = Server.initialize(partnerInfo)
        isBold2 = partnerInfo?.get("partner_id")?.toString() == BOLD2_PARTNER_ID
        guid = intent.getStringExtra(EXTRA_GUID)

        // Attached before loadDetails so the presenter has a screen to answer to.
        presenter.attachScreen(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Pull-to-refresh reloads with the same guid and service version.
        binding.swipeContainer.setOnRefreshListener { loadDetails() }
        showLoading()
        loadDetails()
    }

    /**
     * Without a guid or the pay service's address there is nothing to ask for.
     */
    private fun loadDetails() {
        // Copied to a local so the null check smart-casts.
        val guid = guid
        if (guid == null || !serverReady) {
            // hideLoading also stops a spinner started by pull-to-refresh.
            hideLoading()
            showError()
            return
        }
        // Both calls take the same guid; only the service version differs.
        if (isBold2) presenter.getBold2PaycheckDetails(guid) else presenter.getBoldPaycheckDetails(guid)
    }

    override fun showPayDetails(paycheck: BoldPaycheck, items: List<ListItem>) {
        // Hides any earlier error text. The adapter diffs the new items against the ones shown.
        binding.info.visibility = View.GONE
        adapter.submitList(items)
    }

    private fun showLoading() {
        // Clears the info text so an old error doesn't show beside the spinner.
        binding.info.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // INVISIBLE keeps the progress bar's space in the layout. This also ends a
        // pull-to-refresh.
        binding.progressBar.visibility = View.INVISIBLE
        binding.swipeContainer.isRefreshing = false
    }

    override fun showError() {
        // The error text stays until showPayDetails or showLoading hides it, and the list is left
        // as it was.
        binding.info.visibility = View.VISIBLE
        binding.info.text = LanguageManager.getInstance().getString(R.string.ph_request_error)
    }

    /**
     * The PDF is shared through the app's FileProvider (authority: the package name) with a
     * viewer app, which gets a read grant for it.
     */
    override fun showPdf(file: File) {
        hideLoading()
        // getUriForFile throws unless a provider registered under packageName covers the file's
        // directory.
        val uri = FileProvider.getUriForFile(this, packageName, file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/pdf")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app that can open PDFs, the error text is shown instead.
            showError()
        }
    }
}
