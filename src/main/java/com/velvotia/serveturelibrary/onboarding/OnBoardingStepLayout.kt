/*
 * Renders one onboarding step as a ConstraintLayout built from the layout_onboarding_step layout.
 * The init block inflates that layout and looks up the child views once; setContent then fills
 * them from a Step. shouldHideButton only stores a flag that setContent reads, so it must be
 * called before setContent to take effect. Pending steps show their description plus either an
 * action button or no-action text, and every other status greys out the icon and recolours the
 * title.
 */
package com.velvotia.serveturelibrary.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.onboarding.model.Step
import com.velvotia.serveturelibrary.util.debugPrint
import com.velvotia.serveturelibrary.util.getScreenSize
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

@SuppressLint("ViewConstructor")
internal class OnBoardingStepLayout(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val title: AppCompatTextView
    private val icon: CircleImageView
    private val description: AppCompatTextView
    private val button: AppCompatTextView
    private val noAction: AppCompatTextView
    private var shouldHideStepButton: Boolean = false
    private val maxLinesSmallScreen = 5
    private val maxLinesDefault = 10
    private val smallScreenHeightThreshold = 800

    init {
        inflate(context, R.layout.layout_onboarding_step, this)
        title = findViewById(R.id.tv_title)
        icon = findViewById(R.id.iv_status_icon)
        description = findViewById(R.id.tv_description)
        button = findViewById(R.id.tv_button)
        noAction = findViewById(R.id.tv_no_action)
    }

    /**
     * Chooses the description line cap by comparing the second component of getScreenSize with the
     * threshold. For example, 800 gives 5 lines and 801 gives 10.
     */
    private fun getMaxLines(): Int {
        val screenSize = context.getScreenSize()
        debugPrint("Size (${screenSize.first}, ${screenSize.second})", "SCREEN")

        return if (screenSize.second <= smallScreenHeightThreshold) maxLinesSmallScreen else maxLinesDefault
    }

    fun setContent(step: Step, onButtonClick: (Step) -> Unit) {
        description.maxLines = getMaxLines()
        // An empty URL skips the Picasso load, so the icon keeps whatever the layout gives it.
        if (step.imageUrl.isNotEmpty()) {
            Picasso.get()
                .load(step.imageUrl)
                .fit()
                .centerCrop()
                .into(icon)
        }
        title.text = step.title

        if (step.status == Step.Status.PENDING) {
            description.text = step.description

            // The button needs a non-empty title and a target, meaning a URL or a non-zero partner
            // id. For example, title "Go", an empty URL and partner id 0 fall through to the
            // no-action text.
            if (step.buttonTitle.isNotEmpty() && !(step.buttonUrl.isEmpty() && step.mobilePartnerId == 0)) {
                // With partner id 1 and the hide flag set, no click listeners are attached, so the
                // icon is not clickable either.
                if (step.mobilePartnerId == 1 && shouldHideStepButton) {
                    button.visibility = View.GONE
                } else {
                    button.visibility = View.VISIBLE
                    button.text = step.buttonTitle
                    button.setOnClickListener {
                        onButtonClick(step)
                    }
                    // Makes the icon a second tap target that invokes the same callback as the
                    // button.
                    icon.setOnClickListener {
                        onButtonClick(step)
                    }
                }


            } else {
                noAction.visibility = VISIBLE
                noAction.text = step.noActionText
            }

        } else {
            // Any status other than PENDING lands here. Saturation 0 renders the icon in
            // greyscale, and the description text is left as the layout has it.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            icon.colorFilter = filter
            title.setTextColor(ContextCompat.getColor(context, R.color.onboarding_decription_color))

        }
    }

    /**
     * This only records the flag; it changes nothing already on screen until setContent runs.
     */
    fun shouldHideButton(shouldHideStepButton: Boolean){
        this.shouldHideStepButton = shouldHideStepButton
    }
}
