/*
 * Presenter for the tax statements screen. getTaxStatements fetches the worker's statements and
 * builds one TaxStatementRowItem per form kind. The per-form PDF methods fetch one statement as
 * Base64, decode it into a temp file and hand that file to the screen. Every request goes through
 * executeCall: it subscribes on the io scheduler, delivers on the main thread and reports through
 * the attached IBoldTaxStatementActivity.
 */
package paystub.com.serveture.paystublibrary.ui.paydetails.bold

import android.content.Context
import android.os.Environment
import android.util.Base64
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.TaxStatementRowItem
import paystub.com.serveture.paystublibrary.network.Server
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTax
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTaxStatements
import paystub.com.serveture.paystublibrary.util.DataManager

/**
 * The worker's tax statements from the Bold pay service, and the PDF of one of them, written to
 * the app's downloads folder for the screen to open.
 */
class BoldTaxStatementPresenter {
    /**
     * Set by attachScreen. Every callback checks it, so results that arrive while it is null are
     * lost.
     */
    var screen: IBoldTaxStatementActivity? = null

    fun attachScreen(screen: IBoldTaxStatementActivity) {
        this.screen = screen
    }

    fun getTaxStatements() {
        // defer builds the call, and reads DataManager.employeeId, only at subscription time, on
        // the io thread.
        executeCall(Observable.defer { Server.instance.getBoldTaxStatements(DataManager.employeeId.toString()) }) { response ->
            screen?.showTaxStatements(createTaxStatementItems(response.results))
        }
    }

    /**
     * A row per kind of form the worker has statements of, in the order W-2, T4, T4A, 1099,
     * 1095-C; kinds without statements are left out.
     */
    private fun createTaxStatementItems(statements: BoldTaxStatements?): List<ListItem> {
        val kinds: List<Pair<String, List<BoldTax>?>> = listOf(
            "W-2" to statements?.w2s,
            "T4" to statements?.t4s,
            "T4A" to statements?.t4As,
            "1099" to statements?.form1099s,
            "1095-C" to statements?.form1095cs
        )
        // A null or empty list drops that kind. For example, two W-2 statements and one 1099 give
        // two rows: W-2, then 1099. Each list is copied into an ArrayList for its row.
        return kinds.mapNotNull { (title, list) ->
            if (list.isNullOrEmpty()) null else TaxStatementRowItem(title, ArrayList(list))
        }
    }

    /**
     * The W-2, 1099 and 1095-C requests send no tax year; only T4 and T4A pass one through.
     */
    fun getBoldPayStubPdfW2s(guid: String, context: Context) = getPdf("w2", guid, null, context)

    fun getBoldPayStubPdfT4s(guid: String, taxYear: Int?, context: Context) = getPdf("t4", guid, taxYear, context)

    fun getBoldPayStubPdfT4As(guid: String, taxYear: Int?, context: Context) = getPdf("t4a", guid, taxYear, context)

    fun getBoldPayStubPdf1099(guid: String, context: Context) = getPdf("1099", guid, null, context)

    fun getBoldPayStubPdf1095c(guid: String, context: Context) = getPdf("1095c", guid, null, context)

    private fun getPdf(form: String, guid: String, taxYear: Int?, context: Context) {
        // executeCall's hideLoading undoes this, either after the file is written or on error.
        screen?.showLoading()
        executeCall(Observable.defer {
            Server.instance.getBoldTaxStatementPdf(DataManager.employeeId.toString(), form, guid, taxYear)
        }) { pdf ->
            // The answer is the Base64 text of the PDF's bytes.
            writeBytesAsPdf(Base64.decode(pdf, Base64.DEFAULT), context)
        }
    }

    private fun writeBytesAsPdf(bytes: ByteArray, context: Context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the screen then
        // shows the error.
        val outputDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (outputDir == null) {
            screen?.showError()
            return
        }
        // createTempFile puts a unique part between the prefix and suffix. Each download gets a
        // new file, and earlier files stay in the folder.
        val outputFile = File.createTempFile("taxstatement", ".pdf", outputDir)
        FileOutputStream(outputFile).use { it.write(bytes) }
        // Runs on the main thread, before executeCall calls hideLoading.
        screen?.showPdf(outputFile)
    }

    /**
     * Results arrive on the main thread and are dropped when no screen is attached.
     */
    private fun <T : Any> executeCall(call: Observable<T>, onSuccess: (T) -> Unit) {
        call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                screen?.let {
                    // onSuccess runs before hideLoading, so the screen gets its data or file
                    // first.
                    onSuccess(result)
                    it.hideLoading()
                }
            }, {
                screen?.apply {
                    hideLoading()
                    showError()
                }
                // The stack trace is printed even when no screen is attached.
                it.printStackTrace()
            })
    }
}
