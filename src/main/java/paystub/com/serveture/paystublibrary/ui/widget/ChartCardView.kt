/*
 * Renders one pay check as a card, with a donut pie chart splitting net pay, employee taxes and
 * adjustments, and text fields for date, gross, taxes, take-home, other and hours. Each
 * constructor calls init, which inflates the bound layout into this view, so setData works only
 * after construction. setData then fills the chart and labels from the PayCheck, wires taps to the
 * optional callback, and switches between a detail state (description shown, arrow hidden) and a
 * compact state.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import paystub.com.serveture.paystublibrary.R
import paystub.com.serveture.paystublibrary.databinding.LayoutChartCardViewBinding
import paystub.com.serveture.paystublibrary.network.model.PayCheck
import paystub.com.serveture.paystublibrary.ui.paylist.PayListAdapter

class ChartCardView : ConstraintLayout {

    constructor(context: Context) :
            super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Set by init during construction; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutChartCardViewBinding

    fun init(context: Context) {
        binding = LayoutChartCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(item: PayCheck, callback: PayListAdapter.OnItemClicked?, showDetail: Boolean) {
        val entries: MutableList<PieEntry> = ArrayList()
        // Slices go net pay, taxes, adjustments, matching the order of the three colors below; a
        // null amount becomes a zero-size slice, e.g. taxes null gives 1500, 0, 200, so only two
        // slices show.
        entries.add(PieEntry(item.netPay?.toFloat() ?: 0f, 0))
        entries.add(PieEntry(item.totalEmployeeTaxAmountWithheld?.toFloat() ?: 0f, 1))
        entries.add(PieEntry(item.totalAdjustmentAmountWithheld?.toFloat() ?: 0f, 2))
        val dataSet = PieDataSet(entries, "TITLE")
        dataSet.colors =
            listOf(
                ContextCompat.getColor(context, R.color.take_home_green),
                ContextCompat.getColor(context, R.color.taxes_red),
                ContextCompat.getColor(context, R.color.mediumGray)
            )
        // Slice values are not drawn on the ring; the amounts appear only in the text fields.
        dataSet.setDrawValues(false)

        val barData = PieData(dataSet)
        barData.setValueFormatter(DefaultValueFormatter(0))

        binding.chart.data = barData
        binding.chart.setTouchEnabled(false)
        binding.chart.legend.isEnabled = false
        val description = Description().apply { text = "" }
        binding.chart.description = description
        // The hole takes 80 percent of the pie radius, leaving a thin ring.
        binding.chart.holeRadius = 80f
        binding.date.text = item.localCheckDate?.toString(context.getString(R.string.american_date_format))
        binding.tvGrossValue.text = item.grossPay?.formatTwoDecimals()
        binding.tvTaxesValue.text = item.totalEmployeeTaxAmountWithheld?.formatTwoDecimals()
        binding.tvTakeHomeValue.text = item.netPay?.formatTwoDecimals()
        binding.tvOtherValue.text = item.totalAdjustmentAmountWithheld?.formatTwoDecimals()
        binding.totalHours.text = item.totalHours?.formatTwoDecimals()
        // Replaces any earlier listener, so a reused card reports its latest item; a null callback
        // makes taps do nothing.
        setOnClickListener {
            callback?.onClicked(item)
        }
        if (showDetail) {
            binding.arrow.visibility = View.INVISIBLE
            binding.cardInfo.visibility = View.VISIBLE
            if (item.description != null) {
                binding.cardInfo.text = item.description
            }
        } else {
            binding.arrow.visibility = View.VISIBLE
            binding.cardInfo.visibility = View.GONE
        }
    }
}
