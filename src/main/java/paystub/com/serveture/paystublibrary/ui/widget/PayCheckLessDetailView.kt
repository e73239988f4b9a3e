/*
 * View holder for the compact pay check row, showing only check date, gross pay and take-home pay.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import androidx.recyclerview.widget.RecyclerView
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.ListItemNormalBinding
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.ui.paylist.PayListAdapter

class PayCheckLessDetailView(private val listItemNormalBinding: ListItemNormalBinding) :
    RecyclerView.ViewHolder(listItemNormalBinding.root) {


    fun bind(item: PayCheck, callback: PayListAdapter.OnItemClicked?) {
        // The date uses the app's American date pattern string; a null date or amount sets null
        // text, which the TextView shows as empty.
        listItemNormalBinding.date.text = item.localCheckDate?.toString(itemView.context.
        getString(R.string.american_date_format))
        listItemNormalBinding.tvGrossValue.text = item.grossPay?.formatTwoDecimals()
        listItemNormalBinding.tvTakeHomeValue.text = item.netPay?.formatTwoDecimals()
        // Each bind replaces the listener, so a recycled row passes its current item to the
        // optional callback.
        itemView.setOnClickListener {
            callback?.onClicked(item)
        }
    }

}
