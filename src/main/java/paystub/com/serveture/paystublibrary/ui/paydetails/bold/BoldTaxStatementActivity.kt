/*
 * Lists a user's tax statements and opens a chosen one as a PDF in an external viewer. onCreate
 * shows the progress bar, attaches this screen to BoldTaxStatementPresenter and asks it for the
 * statements. The IBoldTaxStatementActivity overrides here (showTaxStatements, showError and
 * showPdf) are the calls available to the presenter that receives this screen through
 * attachScreen. A tapped row is routed by its BoldTax subtype to the matching presenter download,
 * and the resulting file is opened through a FileProvider content URI.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import java.io.File
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ActivityBoldTaxstatementBinding
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax1095c
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax1099
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTaxT4As
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTaxT4s
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTaxW2s
import paystub.com.serveture.paystublibrary.ui.common.adapter.BoldTaxStatementsAdapter
import paystub.com.serveture.paystublibrary.ui.common.adapter.TaxListItemClicked
import paystub.com.serveture.paystublibrary.ui.paylist.PayListAdapter

class BoldTaxStatementActivity : AppCompatActivity(), IBoldTaxStatementActivity {

    private lateinit var binding: ActivityBoldTaxstatementBinding
    var presenter = BoldTaxStatementPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoldTaxstatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showLoading()
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(this@BoldTaxStatementActivity, R.drawable.ic_chevron_back)
            setNavigationOnClickListener { finish() }
            title = "Tax Statements"
        }
        // Attached before getTaxStatements so that any callback the presenter makes already has a
        // screen to reach.
        presenter.attachScreen(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BoldTaxStatementActivity)
            // Placeholder adapter with an empty list, so nothing is drawn until showTaxStatements
            // swaps in boldListAdapter.
            adapter = PayListAdapter(this@BoldTaxStatementActivity)
        }
        presenter.getTaxStatements()
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showError() {
        val errMsg = LanguageManager.getInstance().getString(R.string.ph_no_tax_statements)
        showError(errMsg)
    }

    /**
     * Only the info view changes here; the progress bar keeps whatever visibility it had.
     */
    override fun showError(s: String) {
        binding.info.apply {
            this.visibility = View.VISIBLE
            text = s
        }
    }

    /**
     * Built at construction, before onCreate runs; its click handler passes this activity to every
     * presenter download.
     */
    private val boldListAdapter = BoldTaxStatementsAdapter(
            object : TaxListItemClicked {
                override fun onBoldTaxClick(boldTax: BoldTax) {
                    // T4s and T4As rows also send the row's taxYear, the other three send only the
                    // guid; a BoldTax of any type not listed here falls through with no request.
                    when (boldTax) {
                        is BoldTaxW2s -> {
                            presenter.getBoldPayStubPdfW2s(boldTax.guid(), this@BoldTaxStatementActivity)
                        }
                        is BoldTaxT4s -> {
                            presenter.getBoldPayStubPdfT4s(boldTax.guid(), boldTax.taxYear, this@BoldTaxStatementActivity)
                        }
                        is BoldTaxT4As -> {
                            presenter.getBoldPayStubPdfT4As(boldTax.guid(), boldTax.taxYear, this@BoldTaxStatementActivity)
                        }
                        is BoldTax1099 -> {
                            presenter.getBoldPayStubPdf1099(boldTax.guid(), this@BoldTaxStatementActivity)
                        }
                        is BoldTax1095c -> {
                            presenter.getBoldPayStubPdf1095c(boldTax.guid(), this@BoldTaxStatementActivity)
                        }
                    }

                }
            })

    override fun showTaxStatements(result: List<ListItem>) {
        hideLoading()
        // An empty result keeps the placeholder adapter and shows the no-statements text in place
        // of an empty list.
        if (result.isNotEmpty()) {
            binding.recyclerView.adapter = boldListAdapter
            boldListAdapter.submitList(result)
        } else {
            val errMsg = LanguageManager.getInstance().getString(R.string.ph_no_tax_statements)
            showError(errMsg)
        }
    }

    override fun showPdf(file: File) {
        hideLoading()
        val intent = Intent()

        intent.action = Intent.ACTION_VIEW;
        // The authority is the host app's package name taken from DataManager, so the FileProvider
        // registered under that name has to cover this file's location.
        val uri = FileProvider.getUriForFile(this@BoldTaxStatementActivity
                , DataManager.getContext().packageName
                , file);

        // Lets the receiving viewer read the content URI without file access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showError("No application available to view PDF")
        }
    }
}
