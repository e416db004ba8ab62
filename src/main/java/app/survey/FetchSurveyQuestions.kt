/*
 * Loads a survey's questions, drops those whose metadata marks them hidden, caches the rest in
 * QuestionStore and posts them; a failure posts its message instead.
 */
package app.survey

import app.common.QuestionStore
import app.gig.GigRepository
import app.survey.data.Failure
import app.survey.data.Success
import com.renlaro.app.viewmodel.GigViewModel

suspend fun GigViewModel.fetchSurveyQuestions(
    surveyId: Int,
    gigRepository: GigRepository
) {
    loading()
    when (val result = getQuestionsUseCase.repository.getSurveyQuestions(surveyId)) {
        is Success -> {
            val questions = result.data!!.data.filter {
                // Questions with no metadata, or with isHidden null or false, are kept.
                it.metadata?.isHidden != true
            }
            QuestionStore.setQuestions(gigRepository, questions)
            surveyQuestions.postValue(questions)
        }

        is Failure -> {
            surveyQuestionsError.postValue(result.message ?: "")
        }
    }
    callback()
}
