/*
 * Identity is the year, so a year's totals row keeps its place while content compares the five
 * sums to tell whether it changed.
 */
package paystub.com.serveture.paystublibrary.domain

/**
 * The sums of one year's pay checks, shown under the year's title in the Bold pay list.
 */
data class PayCheckListTotalsItem(

    val year: Int,
    val hours: Double,
    val gross: Double,
    val taxes: Double,
    val deductions: Double,
    val takeHome: Double

) : ListItem {

    override fun id(): Any = year

    override fun content(): Any = listOf(hours, gross, taxes, deductions, takeHome)
}
