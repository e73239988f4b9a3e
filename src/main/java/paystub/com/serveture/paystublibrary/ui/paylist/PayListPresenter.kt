/*
 * Presenter for the pay list. getBoldPaychecks fetches all of the worker's pay checks into
 * paychecks. showBoldPayList rebuilds the rows from paychecks and selectedYear when data arrives
 * or selectYear is called, so changing the year needs no request. createBoldPayListItems in the
 * companion depends only on its arguments, apart from the localized titles.
 */
package paystub.com.serveture.paystublibrary.ui.paylist

import com.velvotia.serveturelibrary.util.LanguageManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListHeaderItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTitleItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTotalsItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListYearsDropdownItem
import paystub.com.serveture.paystublibrary.network.Server
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheckResponse
import paystub.com.serveture.paystublibrary.util.DataManager

/**
 * The worker's Bold pay checks, a year at a time: the year chosen in the drop-down, else the
 * latest year.
 */
class PayListPresenter {
    var screen: IPayListInterface? = null
    private var paychecks: List<BoldPaycheck> = listOf()
    /**
     * Null until the user picks a year; the drop-down uses this to keep showing its prompt.
     */
    private var selectedYear: Int? = null

    fun attachScreen(screen: IPayListInterface) {
        this.screen = screen
    }

    fun getBoldPaychecks() {
        // defer builds the call at subscription time, on the io thread, and reads the employee id
        // then.
        Observable.defer { Server.instance.getBoldPaychecks(DataManager.employeeId.toString()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // Gson leaves results null when the answer has none.
                val results: BoldPaycheckResponse? = response.results
                // A new fetch replaces the list but keeps selectedYear.
                paychecks = results?.talentPayChecks.orEmpty()
                showBoldPayList()
                // Runs after the rows are shown, so the spinner ends on the new list or on the
                // empty text.
                screen?.hideLoading()
            }, {
                screen?.apply {
                    hideLoading()
                    showError()
                }
                it.printStackTrace()
            })
    }

    fun selectYear(year: Int) {
        selectedYear = year
        showBoldPayList()
    }

    private fun showBoldPayList() {
        // Without a screen nothing is built; the fetched pay checks are still kept for later.
        val screen = screen ?: return
        val items = createBoldPayListItems(paychecks, selectedYear)
        // An empty item list means no pay check had a usable year.
        if (items.isEmpty()) screen.showNoDataAvailable() else screen.showBoldPayList(items)
    }

    companion object {

        /**
         * The drop-down of the years that have pay checks, newest first (it shows its prompt
         * until a year is chosen); the chosen year's totals; its pay checks, newest first, the
         * newest as the card. Pay checks whose date has no year are left out; none left gives
         * no rows.
         */
        fun createBoldPayListItems(paychecks: List<BoldPaycheck>, selectedYear: Int?): List<ListItem> {
            val byYear = paychecks
                .mapNotNull { paycheck -> runCatching { paycheck.getYear() }.getOrNull()?.let { it to paycheck } }
                .groupBy({ it.first }, { it.second })
            if (byYear.isEmpty()) return listOf()
            val years = byYear.keys.sortedDescending()
            // A chosen year that no longer has pay checks falls back to the newest. For example,
            // with years Y and Y-1 held and Y-2 chosen, year Y is shown.
            val year = selectedYear?.takeIf { it in byYear } ?: years.first()
            // Sorted newest first by checkDate, so the first check becomes the header card.
            val checks = byYear.getValue(year).sortedByDescending { it.checkDate }

            val items = mutableListOf<ListItem>()
            // The flag is true only while no year has been picked, even though the newest year is
            // already in use.
            items += PayCheckListYearsDropdownItem(years, year, selectedYear == null)
            items += PayCheckListTitleItem(LanguageManager.getInstance().getString(R.string.ph_year_totals, year.toString()))
            // Null amounts count as 0.0. For example, gross amounts of 100.0, null and 50.5 total
            // 150.5.
            items += PayCheckListTotalsItem(
                year,
                checks.sumOf { it.totalHours ?: 0.0 },
                checks.sumOf { it.grossAmount ?: 0.0 },
                checks.sumOf { it.totalTaxes ?: 0.0 },
                checks.sumOf { it.totalDeductions ?: 0.0 },
                checks.sumOf { it.netAmount ?: 0.0 }
            )
            items += PayCheckListTitleItem(LanguageManager.getInstance().getString(R.string.ph_paychecks))
            // checks is never empty, because groupBy creates a key only together with at least one
            // value.
            items += PayCheckListHeaderItem(checks.first())
            checks.drop(1).forEach { items += PayCheckListRowItem(it) }
            return items
        }
    }
}
