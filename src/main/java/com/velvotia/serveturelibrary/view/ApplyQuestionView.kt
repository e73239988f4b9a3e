/*
 * Shows a screening question in an inflated layout, makes one radio button per answer in the
 * answer group, and reports every change of selection. allChecked and validate read the group's
 * checked id to decide whether the question is answered and whether the answer matches. setUpView
 * reads the screener set before it, so calling it first leaves the question empty.
 */
package com.velvotia.serveturelibrary.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import com.velvotia.serveturelibrary.databinding.ItemQuestionBinding
import com.velvotia.serveturelibrary.model.ApplyQuestionContent

/**
 * One screening question with its answers as radio buttons. setContent, then setUpView once the
 * view is in its container; the listener hears every answer change.
 */
class ApplyQuestionView(context: Context) : FrameLayout(context) {

    interface OnQuestionAnswered {
        fun answerUpdated()
    }

    private val binding = ItemQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    private var screener: ApplyQuestionContent.Screener? = null
    private var listener: OnQuestionAnswered? = null

    fun setContent(screener: ApplyQuestionContent.Screener) {
        this.screener = screener
    }

    fun setListener(listener: OnQuestionAnswered) {
        this.listener = listener
    }

    fun setUpView() {
        binding.question.text = screener?.question
        // Clearing first lets setUpView run again without doubling the buttons.
        binding.answerContainer.removeAllViews()
        screener?.answers?.forEach { answer ->
            val button = RadioButton(context)
            // A unique id lets the RadioGroup track the checked button and lets validate find it
            // by that id.
            button.id = generateViewId()
            button.text = answer
            binding.answerContainer.addView(button)
        }
        // The listener field is read when the event fires, so setListener may be called before or
        // after setUpView.
        binding.answerContainer.setOnCheckedChangeListener { _, _ -> listener?.answerUpdated() }
    }

    /**
     * True once an answer is chosen.
     */
    fun allChecked(): Boolean = binding.answerContainer.checkedRadioButtonId != -1

    /**
     * True when the chosen answer is the correct one; a question without a correct answer takes
     * any answer.
     */
    fun validate(): Boolean {
        // Example: with a correct answer of "Yes", choosing "No" gives false. Choosing nothing
        // also gives false, because the checked id -1 finds no view and the null text doesn't
        // match. The comparison is exact text and is case-sensitive.
        val correctAnswer = screener?.correctAnswer ?: return allChecked()
        val checked = binding.answerContainer.findViewById<RadioButton>(binding.answerContainer.checkedRadioButtonId)
        return checked?.text?.toString() == correctAnswer
    }
}
