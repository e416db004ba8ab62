package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The answers of one finished survey, as PaymentApi.submitSurveyAnswer sends them. */
@Keep
data class SurveyAnswer(
    @SerializedName("survey_id")
    val surveyId: Int,
)
