package paystub.com.serveture.paystublibrary.domain

import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.PayStubAppName
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.network.model.Item
import paystub.com.serveture.paystublibrary.network.model.MessageTextItem
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.network.model.TextItem
import paystub.com.serveture.paystublibrary.util.DataManager

/**
 * This template will hold list that can be used for building list
 */
class DetailsTemplate(val payCheck: PayCheck): ListTemplate {
    /**
     * Builds rows in display order, then prepends one header item so the recent pay title always
     * sits second.
     */
    override fun createList(): List<Item> {
        val newList = mutableListOf<Item>()

        val recentPayText = LanguageManager.getInstance().getString(R.string.ph_recent_pay)
        newList.add(TextItem(recentPayText))

        // Other elements in the list
        newList.add(payCheck)
        payCheck.taxes?.let {
            newList.add(it)
        }
        // Deductions are shown only when totalCount is known and above zero; a null count hides
        // them too.
        payCheck.deductions?.let { deductions ->
            deductions.totalCount?.let {
                if(it > 0) newList.add(deductions)
            }
        }
        payCheck.adjustments?.let {
            newList.add(it)
        }

        if(DataManager.getCurrentApp() == PayStubAppName.STAFFMARK) {
            // Only StaffMark has disclaimer text with link
            val disclaimerText = LanguageManager.getInstance().getString(R.string.ph_disclaimer_w_link)
            // Inserted at index zero after the rest is built, pushing every earlier item down by
            // one.
            newList.add(0, MessageTextItem(disclaimerText))
        } else {
            // Other apps get an empty text item at the top
            newList.add(0, TextItem(""))
        }

        return newList
    }

}
