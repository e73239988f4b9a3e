package com.velvotia.serveturelibrary.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.velvotia.serveturelibrary.databinding.LayoutOnboardingBinding
import com.velvotia.serveturelibrary.onboarding.model.Step

/**
 * The onboarding sheet: the progress header above a pager with one OnBoardingStepLayout page per
 * step, in step order. A step's button (or icon) calls onButtonClick with that step.
 */
class OnBoardingLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutOnboardingBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSteps(steps: List<Step>, onButtonClick: (Step) -> Unit) {
        val ordered = steps.sortedBy { it.order }
        binding.topSheetContainer.onboarding.setSteps(ordered)
        binding.topSheetContainer.pager.adapter = StepPagerAdapter(ordered, onButtonClick)
    }

    private class StepPagerAdapter(private val steps: List<Step>, private val onButtonClick: (Step) -> Unit) : PagerAdapter() {
        override fun getCount(): Int = steps.size

        override fun isViewFromObject(view: View, page: Any): Boolean = view === page

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = OnBoardingStepLayout(container.context)
            page.setContent(steps[position], onButtonClick)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }
    }
}
