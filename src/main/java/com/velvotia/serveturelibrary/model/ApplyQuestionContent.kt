package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.SerializedName

/**
 * The marketplace's screening questions, parsed from its "marketplace_screeners" general data,
 * with the message shown after a wrong answer.
 */
data class ApplyQuestionContent(
    @SerializedName("screeners")
    val screeners: List<Screener>,
    @SerializedName("wrong_answer_message")
    val wrongAnswerMessage: String?
) {
    /**
     * One question, its possible answers and the answer that lets the applicant go on.
     */
    data class Screener(
        @SerializedName("question")
        val question: String?,
        @SerializedName("answers")
        val answers: List<String>?,
        @SerializedName("correct_answer")
        val correctAnswer: String?
    )
}
