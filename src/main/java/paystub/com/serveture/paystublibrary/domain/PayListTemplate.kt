/*
 * Sorts the pay checks newest first and lays them out as text rows and pay check rows for the pay
 * list.
 */
package paystub.com.serveture.paystublibrary.domain

import com.velvotia.serveturelibrary.util.LanguageManager
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.network.model.TextItem

/**
 * The pay list: the most recent pay check under the recent pay title (PayListAdapter shows the
 * first pay check as the chart card), then the earlier ones under the title of their year,
 * newest first. Pay checks without a date come last, under no year.
 */
class PayListTemplate(val payChecks: List<PayCheck>) : ListTemplate {

    override fun createList(): List<Item> {
        val newList = mutableListOf<Item>()
        // Checks without a date sort as Long.MIN_VALUE, after every dated check; the sort is
        // stable, so undated ones keep their input order.
        val sorted = payChecks.sortedByDescending { it.localCheckDate?.millis ?: Long.MIN_VALUE }
        // An empty input gives an empty list with no title.
        if (sorted.isEmpty()) return newList

        newList.add(TextItem(LanguageManager.getInstance().getString(R.string.ph_recent_pay)))
        newList.add(sorted.first())

        var year: Int? = null
        for (payCheck in sorted.drop(1)) {
            val checkYear = payCheck.localCheckDate?.year
            // A title is added only when the year differs from the previous check's, and a null
            // year adds none; year starts null, so the second check always gets its year title,
            // even when it shares the first check's year.
            if (checkYear != null && checkYear != year) {
                newList.add(TextItem(checkYear.toString()))
            }
            year = checkYear
            newList.add(payCheck)
        }
        return newList
    }
}
