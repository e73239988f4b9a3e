/*
 * Pins two ways of building the pay list. PayListPresenter.createBoldPayListItems takes checks and
 * an optional chosen year. It gives a year drop-down, that year's totals, and its checks newest
 * first, the first as a header and the rest as rows. PayListTemplate.createList puts the newest
 * check under a title, then groups the others under year titles. Each test calls startApp so Koin
 * and the app singletons exist, and tearDown stops Koin so the next test can start it again.
 */
package paystub.com.serveture.paystublibrary.ui.paylist

import android.app.Application
import com.velvotia.serveturelibrary.testsupport.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import paystub.com.serveture.paystublibrary.domain.ListItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListHeaderItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListRowItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTitleItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListTotalsItem
import paystub.com.serveture.paystublibrary.domain.PayCheckListYearsDropdownItem
import paystub.com.serveture.paystublibrary.domain.PayListTemplate
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.network.model.TextItem
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck

/**
 * The pay list a year at a time with the year's totals (Bold), and by year under the most recent
 * pay check (Prism).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayListGroupingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each check's guid is its date string, and its net is gross minus taxes and deductions, so
     * the totals below can be added by hand.
     */
    private fun bold(date: String, hours: Double, gross: Double, taxes: Double, deductions: Double) =
        BoldPaycheck(paymentCheckGuid = date, checkDate = date, totalHours = hours, grossAmount = gross,
            totalTaxes = taxes, totalDeductions = deductions, netAmount = gross - taxes - deductions)

    @Test
    fun boldListShowsTheChosenYearWithItsTotalsNewestFirst() {
        startApp(RuntimeEnvironment.getApplication())
        val checks = listOf(
            bold("2025-12-19T00:00:00", 30.0, 600.0, 60.0, 0.0),
            bold("2026-01-02T00:00:00", 20.0, 400.0, 40.0, 10.0),
            bold("2026-01-16T00:00:00", 25.0, 500.0, 50.0, 10.0),
            bold("no date", 8.0, 160.0, 16.0, 0.0))

        // Until a year is chosen: the latest year, the drop-down showing its prompt.
        val latest = PayListPresenter.createBoldPayListItems(checks, null)
        // Years are listed newest first, and the flag is true only when no year was chosen. The
        // latest year's totals add its two checks: hours 20+25=45, gross 400+500=900, taxes
        // 40+50=90, deductions 10+10=20, net 350+440=790.
        assertEquals(listOf<ListItem>(
            PayCheckListYearsDropdownItem(listOf(2026, 2025), 2026, true),
            PayCheckListTitleItem("2026 Totals"),
            PayCheckListTotalsItem(2026, 45.0, 900.0, 90.0, 20.0, 790.0),
            PayCheckListTitleItem("Paychecks"),
            PayCheckListHeaderItem(checks[2]),
            PayCheckListRowItem(checks[1])), latest)

        // Choosing the older year turns the flag false and keeps only that year's checks.
        val chosen = PayListPresenter.createBoldPayListItems(checks, 2025)
        assertEquals(PayCheckListYearsDropdownItem(listOf(2026, 2025), 2025, false), chosen[0])
        // With one check, the totals are that check's own values: net 600-60-0=540.
        assertEquals(PayCheckListTotalsItem(2025, 30.0, 600.0, 60.0, 0.0, 540.0), chosen[2])
        // drop(4) skips the drop-down, the two titles and the totals, leaving just the header made
        // from the single check.
        assertEquals(listOf<ListItem>(PayCheckListHeaderItem(checks[0])), chosen.drop(4))

        // A year without pay checks falls back to the latest; undated checks alone give no list.
        assertEquals(latest.drop(1), PayListPresenter.createBoldPayListItems(checks, 2024).drop(1))
        // A check dated "no date" belongs to no year, so with only such checks the list is empty,
        // not a drop-down with no years.
        assertEquals(emptyList<ListItem>(), PayListPresenter.createBoldPayListItems(listOf(checks[3]), null))
    }

    @Test
    fun prismListPutsTheMostRecentCheckFirstThenTheOthersUnderTheirYear() {
        startApp(RuntimeEnvironment.getApplication())
        // The dates are given out of order, so the expected output shows that createList sorts
        // them.
        val checks = listOf("2025-12-19", "2026-01-16", "2025-11-21", "2026-01-02").map { date ->
            PayCheck().apply { checkDateString = date }
        }

        // Titles come out as TextItem and checks as PayCheck. Mapping each to its text or date
        // string gives one flat sequence: the title, the newest check, then each year title
        // followed by that year's checks, newest first.
        val rows = PayListTemplate(checks).createList()
        assertEquals(listOf("Recent Pay", "2026-01-16", "2026", "2026-01-02", "2025", "2025-12-19", "2025-11-21"),
            rows.map { if (it is TextItem) it.text else (it as PayCheck).checkDateString })
    }
}
