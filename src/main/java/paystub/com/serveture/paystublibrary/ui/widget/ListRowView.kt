/*
 * Shows one label and value pair as a row. Each constructor calls init, which inflates the row
 * layout into this FrameLayout and keeps the binding; setData then writes both strings straight
 * into the two text views, with no formatting.
 */
package paystub.com.serveture.paystublibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import paystub.com.serveture.paystublibrary.databinding.LayoutListRowBinding

class ListRowView : FrameLayout {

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

    private lateinit var binding: LayoutListRowBinding

    fun init(context: Context) {
        binding = LayoutListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(text: String, value: String) {
        binding.title.text = text
        binding.tvValue.text = value
    }
}
