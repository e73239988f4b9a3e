package paystub.com.serveture.paystublibrary.network.model

/**
 * Anything the pay list shows as a row: a pay check, its tax, deduction and adjustment lists, and
 * the text rows around them.
 */
interface Item
