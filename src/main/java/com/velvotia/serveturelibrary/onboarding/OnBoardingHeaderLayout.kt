package com.velvotia.serveturelibrary.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.velvotia.serveturelibrary.databinding.LayoutOnboardingHeaderBinding
import com.velvotia.serveturelibrary.databinding.ViewOnboardingItemBinding
import com.velvotia.serveturelibrary.onboarding.model.Step

/**
 * The onboarding progress: one item per step in step order, with the step's status icon and
 * title, joined by lines (none before the first step or after the last).
 */
class OnBoardingHeaderLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutOnboardingHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSteps(steps: List<Step>) {
        val container = binding.llOnboardingSteps
        container.removeAllViews()
        container.orientation = LinearLayout.HORIZONTAL
        val ordered = steps.sortedBy { it.order }
        ordered.forEachIndexed { index, step ->
            val item = ViewOnboardingItemBinding.inflate(LayoutInflater.from(context), container, false)
            item.tvText.text = step.title
            item.ivStatusIcon.setImageResource(step.status.icon)
            item.ivStatusIcon.setBackgroundResource(step.status.background)
            item.ivStatusIcon.visibility = step.status.visibility
            item.vLinkStart.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
            item.vLinkEnd.visibility = if (index == ordered.lastIndex) View.INVISIBLE else View.VISIBLE
            container.addView(item.root, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
