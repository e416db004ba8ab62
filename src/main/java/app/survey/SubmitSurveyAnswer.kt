/*
 * Sends one survey answer: success signals answerSubmitted, while failure shows the message, sends
 * a gig_submission_failed event with the survey id to both AnalyticsLogger and SSApi, and logs an
 * exception. Both paths end with callback() and stop submissionTrace, the trace that
 * postSurveyAnswers starts.
 */
package app.survey

import app.logging.Logger
import app.survey.data.Failure
import app.survey.data.Success
import app.suprsend.SSApi
import app.tracking.AnalyticsLogger
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.viewmodel.GigViewModel

suspend fun GigViewModel.submitSurveyAnswer(surveyAnswer: SurveyAnswer) {
    loading()
    when (val result = submitAnswerUseCase.repository.submitSurveyAnswer(surveyAnswer)) {
        is Success -> {
            // The non-null assertion makes a Success without data throw before answerSubmitted is
            // posted.
            result.data!!
            answerSubmitted.postValue(Unit)
        }

        is Failure -> {
            showToast(result.message)
            val surveyId = surveyAnswer.surveyId
            val tracker = eventTracker
            AnalyticsLogger.instance().logEvent(
                "gig_submission_failed",
                tracker.analyticsEvents.gigParams(surveyId)
            )
            SSApi.getInstance().track(
                "gig_submission_failed",
                tracker.notificationEvents.gigProperties(surveyId)
            )
            Logger.instance()
                .logException(Exception("Submit normal gig answers error: ${result.message}"))
        }
    }
    callback()
    submissionTrace?.stop()
}
