/*
 * Shows the screener questions passed in through the launching intent and returns a success result
 * only when every question is answered and valid. onCreate parses the JSON content into
 * ApplyQuestionContent and adds one ApplyQuestionView per screener to questionContainer. Each view
 * reports changes through answerUpdated, which enables and tints the next button once all views
 * are fully answered. The click handler then checks every view again and either finishes with
 * RESULT_CODE_OK_APPLY_QUESTIONS or shows the wrong-answer message.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.model.ApplyQuestionContent
import com.velvotia.serveturelibrary.model.response.GeneralData
import com.velvotia.serveturelibrary.util.toLocalized
import com.velvotia.serveturelibrary.view.ApplyQuestionView

class ApplyQuestionsActivity : FrameworkBaseActivity(), ApplyQuestionView.OnQuestionAnswered {

    companion object {
        const val EXTRA_KEY_SCREENERS = "screeners"
        /**
         * Passed to setResult without a data intent, so callers get only this code.
         */
        const val RESULT_CODE_OK_APPLY_QUESTIONS = 102
    }

    /**
     * Stays null when no matching screeners extra arrives, and then a rejected click shows no
     * alert.
     */
    private var warnMessage: String? = null

    private lateinit var questionContainer: LinearLayout
    private lateinit var nextButton: Button

    private val nextButtonClickHandler: View.OnClickListener = View.OnClickListener {
        // validate runs only once every view is fully answered, and all stops at the first view
        // that returns false.
        val allChecked = getQuestionList().all { questionAnswer -> questionAnswer.allChecked() }
        if (allChecked) {
            val allValid = getQuestionList().all { questionAnswer -> questionAnswer.validate() }
            if (allValid) {
                finishWithResultOK()
                return@OnClickListener
            }
        }
        warnMessage?.let { msg -> showAlertDialog(msg) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_questions)

        questionContainer = findViewById(R.id.questionContainer)
        nextButton = findViewById(R.id.btnNext)
        nextButton.setOnClickListener(nextButtonClickHandler)
        nextButton.text = toLocalized(R.string.next_button_apply_questions)
        // Stays disabled until answerUpdated reports that every view is answered. With no
        // screeners, no view ever calls back, so the button is never enabled.
        nextButton.isEnabled = false

        val serializedScreeners = intent?.extras?.getParcelable<GeneralData>(EXTRA_KEY_SCREENERS)
        // Any other data_name leaves the container empty and warnMessage null.
        if (serializedScreeners != null && serializedScreeners.data_name == "marketplace_screeners") {
            val contentJson = serializedScreeners.data_content
            val questionContent = Gson().fromJson(contentJson, ApplyQuestionContent::class.java)
            warnMessage = questionContent.wrongAnswerMessage
            generateQuestionList(questionContent)
        }
    }

    override fun answerUpdated() {
        // Rechecks every view rather than only the one that changed, so the button state always
        // reflects the whole list.
        val allChecked = getQuestionList().all { questionAnswer -> questionAnswer.allChecked() }

        if (allChecked) {
            val colorId = ContextCompat.getColor(this, R.color.midBlue)
            ColorStateList.valueOf(colorId).also { nextButton.backgroundTintList = it }
        } else {
            val colorId = ContextCompat.getColor(this, R.color.darkGray)
            ColorStateList.valueOf(colorId).also { nextButton.backgroundTintList = it }
        }
        nextButton.isEnabled = allChecked
    }

    /**
     * Builds a new list on each call, and every child of questionContainer must be an
     * ApplyQuestionView or the cast throws.
     */
    private fun getQuestionList() = run {
        val views = mutableListOf<ApplyQuestionView>()
        for (i in 0 until questionContainer.childCount) {
            val questionView = questionContainer.getChildAt(i) as ApplyQuestionView
            views.add(questionView)
        }
        views
    }

    private fun generateQuestionList(questionContent: ApplyQuestionContent) = run {
        // Views are added in the order of questionContent.screeners, and each gets its content and
        // listener before it is attached.
        for (question in questionContent.screeners) {
            val questionView = ApplyQuestionView(this)
            questionView.setContent(question)
            questionView.setListener(this)
            questionContainer.addView(questionView)
            // Runs after addView, so the view is already inside questionContainer when it sets
            // itself up.
            questionView.setUpView()
        }
    }

    private fun finishWithResultOK() = run {
        setResult(RESULT_CODE_OK_APPLY_QUESTIONS)
        finish()
    }

}
