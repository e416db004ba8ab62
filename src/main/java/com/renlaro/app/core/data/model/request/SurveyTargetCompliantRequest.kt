package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** Asks whether the signed-in user fits the target of a survey. */
@Keep
data class SurveyTargetCompliantRequest(
    @SerializedName("survey_id")
    val surveyId: Long,
)
