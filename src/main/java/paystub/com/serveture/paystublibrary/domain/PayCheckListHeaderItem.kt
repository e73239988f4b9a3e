/*
 * Wraps a BoldPaycheck as a list header, optionally minified, keyed by payment GUID with check
 * date as content.
 */
package paystub.com.serveture.paystublibrary.domain

import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck

data class PayCheckListHeaderItem(

    val paycheck: BoldPaycheck,

    val minified: Boolean = false

    ): ListItem {

        /**
         * A null GUID becomes an empty string, so such headers share one id.
         */
        override fun id(): Any = paycheck.paymentCheckGuid ?: ""

        override fun content(): Any = paycheck.checkDate ?: ""
    }
