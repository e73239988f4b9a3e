/*
 * Wraps a BoldPaycheck as a list row, using the same id and content as PayCheckListHeaderItem.
 */
package paystub.com.serveture.paystublibrary.domain

import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck

data class PayCheckListRowItem(

        val paycheck: BoldPaycheck

): ListItem {

        /**
         * A null GUID falls back to an empty id.
         */
        override fun id(): Any = paycheck.paymentCheckGuid ?: ""

        override fun content(): Any = paycheck.checkDate ?: ""
    }
