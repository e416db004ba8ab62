package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The answers of one finished survey, as PaymentApi.submitSurveyAnswer sends them. */
@Keep
data class SurveyAnswer(
    @SerializedName("survey_id")
    val surveyId: Int,
    @SerializedName("gig_id") val gigId: Int = 0,
    /** Answers by question id. */
    val answers: Map<String, Any?> = emptyMap(),
    val location: AnswerLocation? = null,
)
