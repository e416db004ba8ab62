/*
 * Fetches a gig's saved survey response and posts either it or an error text, with loading()
 * before and callback() after on both paths.
 */
package app.survey

import app.survey.data.Failure
import app.survey.data.Success
import app.survey.data.SurveyRepository
import com.renlaro.app.R
import com.renlaro.app.viewmodel.GigViewModel

suspend fun GigViewModel.fetchSurveyResponse(gigId: Long) {
    loading()
    when (val result = (getSurveyResponseUseCase.surveyRepository as SurveyRepository).getSurveyResponse(gigId)) {
        is Success -> surveyResponse.postValue(result.data!!.data)
        is Failure -> {
            val message = result.message
            // A null or empty failure message falls back to the localized default text.
            surveyResponseError.postValue(if (message.isNullOrEmpty()) appContext.getString(R.string.survey_response_failed) else message)
        }
    }
    callback()
}
