/*
 * Reads the screening questions from the marketplace's initial data and parses them with Gson into
 * ApplyQuestionContent. It adds one ApplyQuestionView per question to the container. Each view
 * reports back through answerUpdated, which recomputes whether continue is enabled. The click
 * handler reads the views back out of the container and checks their answers. Navigation and the
 * alert go through the screen given to setScreen; without one, continue and the alert do nothing.
 */
package com.velvotia.serveturelibrary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.velvotia.serveturelibrary.common.registration.IRegisterScreen
import com.velvotia.serveturelibrary.databinding.FragmentApplyQuestionsBinding
import com.velvotia.serveturelibrary.model.ApplyQuestionContent
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.wrapToLocalized
import com.velvotia.serveturelibrary.view.ApplyQuestionView

/**
 * First registration step when the marketplace has screening questions ("marketplace_screeners"):
 * continue is enabled once every question is answered, and leads to the personal step only when
 * every answer is right; otherwise the wrong-answer message is shown.
 */
class ApplyQuestionsFragment : Fragment(), ApplyQuestionView.OnQuestionAnswered {
    private var _binding: FragmentApplyQuestionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var screen: IRegisterScreen? = null
    /**
     * Stays null when there are no screeners or the content has no message, in which case no alert
     * is shown.
     */
    private var warnMessage: String? = null

    fun setScreen(screen: IRegisterScreen) {
        this.screen = screen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentApplyQuestionsBinding.inflate(inflater.wrapToLocalized(), container, false)
        // Starts disabled, and only answerUpdated turns it on.
        binding.tvContinue.isEnabled = false
        binding.tvContinue.setOnClickListener {
            val questions = getQuestionList()
            // && short-circuits, so validate runs only once every question reports allChecked.
            if (questions.all { it.allChecked() } && questions.all { it.validate() }) {
                screen?.showPersonalFragment(true)
            } else {
                warnMessage?.let { screen?.showAlertDialog(it) }
            }
        }

        val screeners = Config.getInstance().getDefaultInitialDataResponse()?.getGeneralName("marketplace_screeners")
        if (screeners != null) {
            // fromJson throws JsonSyntaxException on malformed content. Nothing catches it here,
            // so onCreateView fails.
            val questionContent = Gson().fromJson(screeners.data_content, ApplyQuestionContent::class.java)
            warnMessage = questionContent.wrongAnswerMessage
            for (question in questionContent.screeners) {
                // Views are added in screener order, and getQuestionList depends on the container
                // holding only these views.
                val questionView = ApplyQuestionView(requireContext())
                questionView.setContent(question)
                questionView.setListener(this)
                binding.questionContainer.addView(questionView)
                // setUpView runs after addView, so the view is already in the container when it
                // sets itself up.
                questionView.setUpView()
            }
        }
        return binding.root
    }

    override fun answerUpdated() {
        // Enables continue when every question is answered; whether the answers are right is
        // checked only at click time.
        binding.tvContinue.isEnabled = getQuestionList().all { it.allChecked() }
    }

    private fun getQuestionList(): List<ApplyQuestionView> =
        (0 until binding.questionContainer.childCount).map { binding.questionContainer.getChildAt(it) as ApplyQuestionView }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance is still
        // held, for example on the back stack.
        _binding = null
    }
}
