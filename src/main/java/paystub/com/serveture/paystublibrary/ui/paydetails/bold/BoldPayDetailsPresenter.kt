/*
 * Fetches a pay check or its PDF stub from the server, turns it into list rows and hands the
 * results to an attached screen. Every request goes through executeCall, which subscribes on the
 * IO scheduler, delivers on the main thread, runs the success handler only while a screen is
 * attached, and on error hides loading and shows an error. createPayDetailsItems builds a title, a
 * header and five grouped rows (taxes, deductions, benefits, hours, banking), using three sum
 * helpers for totals. attachScreen must run before a response arrives, or that response is
 * dropped.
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
import java.text.DecimalFormat

import paystub.com.serveture.paystublibrary.domain.BoldPayDetailRow
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayCheckDetailRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListHeaderItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTitleItem
import paystub.com.serveture.paystublibrary.network.Server
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.util.DataManager
import paystub.com.serveture.paystublibrary.util.debugPrint

class BoldPayDetailsPresenter {
    /**
     * Results that arrive while this is null are discarded, and hideLoading is not called for
     * them.
     */
    var screen: IBoldPayDetailsInterface? = null

    fun attachScreen(screen: BoldPayDetailsActivity){
        this.screen = screen
    }

    fun getBoldPaycheckDetails(guid: String){
        // This endpoint wraps the pay check in results, so nothing is shown when the pay check or
        // results is null, though loading is still hidden.
        executeCall(Server.instance.getBoldPaycheckDetails(guid)){paycheck ->
            paycheck?.results?.let {result ->
                screen?.showPayDetails(result, createPayDetailsItems(result))
            }
        }
    }

    fun getBold2PaycheckDetails(guid: String){
        // The employee id is sent as text, and this endpoint returns the pay check directly rather
        // than wrapped.
        executeCall(Server.instance.getBold2PaycheckDetail(DataManager.employeeId.toString(), guid)){ paycheck ->
            paycheck?.let {
                screen?.showPayDetails(paycheck, createPayDetailsItems(it))
            }
        }
    }

    private fun createPayDetailsItems(payCheck: BoldPaycheck) : List<ListItem>{
        debugPrint(payCheck, "BoldPaycheck", 1122)
        // Formats amounts with grouping and two decimals, so 1234.5 becomes 1,234.50.
        val numberFormat = DecimalFormat("#,###.00")
        val itemList = mutableListOf<ListItem>()

        itemList += PayCheckListTitleItem("Current Pay")
        itemList += PayCheckListHeaderItem(payCheck, true)

        // A null list gives no sub-rows, and a missing name or amount becomes an empty string or
        // 0.
        val taxRows = payCheck.talentPayCheckTax?.map { taxItem ->
            BoldPayDetailRow.SubRow(taxItem.taxName ?: "", "", "${"$"}${numberFormat.format(taxItem?.taxAmount ?: 0.0)}")
        } ?: listOf()
        // The tax total is the server's totalTaxes_2 as given, while the benefit, hours and
        // banking totals are summed locally.
        val taxRow = BoldPayDetailRow(BoldPayDetailRow.Type.TAXES, "TAXES", payCheck.totalTaxes_2, true, taxRows)
        itemList += PayCheckDetailRowItem(taxRow)

        val deductionRows = payCheck.talentPayCheckDeduction?.map { deductionItem ->
            BoldPayDetailRow.SubRow(deductionItem.deductionName ?: "", "", "${"$"}${numberFormat.format(deductionItem?.deductionAmount ?: 0.0)}")
        } ?: listOf()
        val deductionRow = BoldPayDetailRow(BoldPayDetailRow.Type.DEDUCTIONS, "EMPLOYEE DEDUCTIONS", payCheck.totalDeductions_2, true, deductionRows)
        itemList += PayCheckDetailRowItem(deductionRow)

        val benefitRows = payCheck.talentPayCheckBenefit?.map { benefitItem ->
            BoldPayDetailRow.SubRow(benefitItem.benefitName ?: "", "", "${"$"}${numberFormat.format(benefitItem?.benefitAmount ?: 0.0)}")
        } ?: listOf()
        val totalBenefitDouble = getTotalBenefit(payCheck)
        // The absolute value means a summed -12.5 is shown as $12.50.
        val totalBenefitString = String.format("%.2f", kotlin.math.abs(totalBenefitDouble))
        val benefitRow = BoldPayDetailRow(BoldPayDetailRow.Type.BENEFITS, "EMPLOYER BENEFITS", "${"$"}$totalBenefitString", true, benefitRows)
        itemList += PayCheckDetailRowItem(benefitRow)

        // Pay goes in the middle column, and hours use three decimals, so 7.5 shows as 7.500
        // hours, while the total uses two.
        val transactionRows = payCheck.talentPayCheckTransaction?.map { transactionItem ->
            BoldPayDetailRow.SubRow(transactionItem.transactionType ?: "", "${"$"}${numberFormat.format(transactionItem?.pay ?: 0.0)}", "${String.format("%.3f", transactionItem.hours)} hours")
        } ?: listOf()
        val totalHoursDouble = getTotalHours(payCheck)
        val totalHoursString = String.format("%.2f", totalHoursDouble)
        val transactionRow = BoldPayDetailRow(BoldPayDetailRow.Type.HOURS, "HOURS", "$totalHoursString hours", true, transactionRows)
        itemList += PayCheckDetailRowItem(transactionRow)

        // The bank list is used without a null check, and each account is shown as #### followed
        // by its last four digits.
        val bankRows = payCheck.talentPayCheckBank.map { bankItem ->
            BoldPayDetailRow.SubRow("####${bankItem.last4AccountNumber}", bankItem.accountType ?: "", "${"$"}${numberFormat.format(bankItem.amount ?: 0.0)}")
        }
        val totalBankDouble = getTotalBank(payCheck)
        val totalBankString = String.format("%.2f", kotlin.math.abs(totalBankDouble))
        val bankRow = BoldPayDetailRow(BoldPayDetailRow.Type.BANKING, "BANKING", "${"$"}${totalBankString}", true, bankRows)
        itemList += PayCheckDetailRowItem(bankRow)

        return itemList
    }

    /**
     * Adds only non-null amounts, so a null list or all-null amounts give 0.0.
     */
    private fun getTotalBenefit(payCheck: BoldPaycheck) : Double{
        var totalValue = 0.0
        payCheck.talentPayCheckBenefit?.let {benefitList ->
            for(benefit in benefitList){
                benefit.benefitAmount?.let {
                    totalValue += it
                }
            }
        }
        return totalValue


    }

    /**
     * Same summing as the benefit total, over transaction hours.
     */
    private fun getTotalHours(payCheck: BoldPaycheck) : Double{
        var totalValue = 0.0
        payCheck.talentPayCheckTransaction?.let {transactionList ->
            for(transaction in transactionList){
                transaction.hours?.let {
                    totalValue += it
                }
            }
        }
        return totalValue


    }

    /**
     * Same summing over bank amounts; the list itself is not null-checked.
     */
    private fun getTotalBank(payCheck: BoldPaycheck) : Double{
        var totalValue = 0.0
        payCheck.talentPayCheckBank.let {bankList ->
            for(bank in bankList){
                bank.amount?.let {
                    totalValue += it
                }
            }
        }
        return totalValue


    }

    fun getPayStubPdf(guid: String, context: Context){
        executeCall(Server.instance.getBoldPayStubPdf(DataManager.employeeId.toString(), guid)){ paystubString ->
            paystubString?.let {
                // The response is Base64 text and is decoded to raw PDF bytes before writing.
                val bytes = Base64.decode(it, Base64.DEFAULT)
                writeBytesAsPdf(bytes, context)
            }
        }
    }

    fun writeBytesAsPdf(bytes: ByteArray, context: Context){
        val outputDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // createTempFile inserts a unique part between prefix and suffix, and falls back to the
        // default temp directory when outputDir is null.
        val outputFile = File.createTempFile("paystub", ".pdf", outputDir)

        val os = FileOutputStream(outputFile)
        os.write(bytes)
        os.close()

        // The screen is asked to show the PDF only when the external files directory was
        // available.
        if (outputDir != null) {
            screen?.showPdf(outputFile)
        }
    }

    /**
     * A null call subscribes to nothing, so no result, error or hideLoading follows.
     */
    fun <T> executeCall(call: Observable<T>?, onSuccess: (T) -> Unit){
        call
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                screen?.let {
                    // onSuccess runs before the loading indicator is hidden.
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
