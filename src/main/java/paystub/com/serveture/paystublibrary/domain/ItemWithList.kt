/*
 * Pairs a title with labelled BigDecimal amounts, one Pair per entry.
 */
package paystub.com.serveture.paystublibrary.domain

import java.math.BigDecimal

data class ItemWithList(

    val title: String,
    val list: List<Pair<String, BigDecimal>>

)
