/*
 * Backs the survey screen with LiveData and coroutines. Questions load through the gig repository
 * and are then translated. Attachments upload through the survey repository, which reports
 * progress as a percentage, and the answers are then submitted with the gig's survey task and gig
 * ids. The gig is read from the saved state, so every path that uses it needs the screen's
 * arguments to hold one. surveyQuestionsError, surveySubmitted and the three use cases are second
 * names for other members, so observers of either name see the same values.
 */
package com.renlaro.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.gig.GigRepository
import app.survey.data.Failure
import app.survey.data.SurveyRepository
import app.survey.fetchSurveyQuestions
import app.survey.submitSurveyAnswer
import app.tracking.EventTracker
import com.google.firebase.perf.metrics.Trace
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyAnswer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import progress.ProgressListener
import repository.HomeRepository

/** The survey screen's state: the gig's questions, their answers and media, and the submission. */
@HiltViewModel
class GigViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val savedStateHandle: SavedStateHandle,
    private val surveyRepository: SurveyRepository,
    private val gigRepository: GigRepository,
    val gigService: HomeRepository,
) : ViewModel() {
    /** Hears each page of the gig list (DependencyProvider kind 0): a failed page's message is the error. */
    val gigPagingCallback: (Any?) -> Unit = { (it as? Failure)?.let { failure -> errorMessage.postValue(failure.message) } }

    class SurveyUseCase(val repository: SurveyRepository) {
        val surveyRepository get() = repository
    }

    val getQuestionsUseCase = SurveyUseCase(surveyRepository)
    val getSurveyResponseUseCase = getQuestionsUseCase
    val submitAnswerUseCase = getQuestionsUseCase
    val eventTracker = EventTracker()
    var submissionTrace: Trace? = null

    val isLoading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val surveyQuestionsError get() = errorMessage
    val toastMessage = MutableLiveData<String>()
    val surveyQuestions = MutableLiveData<List<Question>>()
    val surveyResponse = MutableLiveData<ArrayList<SurveyAnswer>>()
    val surveyResponseError = MutableLiveData<String>()
    val nextPage = MutableLiveData<Unit>()
    val answersPosted = MutableLiveData<ArrayList<Question>>()
    val videoUploadFailed = MutableLiveData<Event<Unit>>()
    val answerSubmitted = MutableLiveData<Unit>()
    val surveySubmitted get() = answerSubmitted
    val submitError = MutableLiveData<String>()
    val hasUnfinishedTask = MutableLiveData<Boolean>()
    val mapFailed = MutableLiveData<String>()

    /** Percent of the current upload sent. */
    val uploadProgress = MutableLiveData<Int>()
    /**
     * Reports whole percents, rounded down: 512 of 2,048 bytes posts 25. A zero or unknown total
     * posts nothing, which also avoids dividing by zero. postValue lets the upload call this from
     * any thread.
     */
    private val progress = object : ProgressListener {
        override fun onProgress(bytesWritten: Long, totalBytes: Long) {
            if (totalBytes > 0) uploadProgress.postValue((bytesWritten * 100 / totalBytes).toInt())
        }
    }

    /**
     * Read anew on each access; the !! throws if no gig was saved under this key.
     */
    private val gig get() = savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!

    fun loading() = isLoading.postValue(true)

    fun callback() = isLoading.postValue(false)

    fun showToast(message: String?) = toastMessage.postValue(message.orEmpty())

    /**
     * Loads the questions with app.survey's fetchSurveyQuestions and translates the repository's
     * questions only after that load has returned.
     */
    fun fetchSurveyQuestions(surveyId: Int, translator: translation.TextTranslator) = viewModelScope.launch {
        fetchSurveyQuestions(surveyId, gigRepository)
        translator.translate(gigRepository.questions)
    }

    /** Whether the user may not submit (the survey's target refuses them), and why. */
    suspend fun postSurveyEngagements(): Pair<Boolean, String?> =
        (surveyRepository.checkTargetCompliance(gig.surveyTask.id.toLong()) as? Failure).let { (it != null) to it?.message }

    /** Uploads the barcode photos of [questions] for the gig; false (and the error shown) when one fails. */
    suspend fun sendVideos(questions: ArrayList<Question>, gigId: Int): Boolean {
        // Uploads barcode files one by one, in question order, and stops at the first failure, so
        // later files are not sent. Questions without a barcodeFile are skipped, and when no
        // question has one the result is true.
        questions.mapNotNull { it.barcodeFile }.forEach { file ->
            val result = surveyRepository.uploadFileWithId(file, gigId, progress)
            if (result is Failure) return false.also { submitError.postValue(result.message.orEmpty()) }
        }
        return true
    }

    /** Uploads the photos answered, each answer becoming its file's name, then submits the answers given at [location]. */
    fun submitAnswers(questions: List<Question>, location: AnswerLocation?) = viewModelScope.launch {
        // Shows loading before any upload; within this method it is hidden again only when an
        // upload fails.
        loading()
        questions.forEach { question ->
            val file = question.ans as? File ?: return@forEach
            val result = surveyRepository.uploadAttachment(file, gig.surveyTask.id, progress)
            // One failed upload ends the whole submission: loading is hidden, the message is
            // shown, the trace is stopped and nothing is submitted.
            if (result is Failure) {
                callback()
                showToast(result.message)
                submissionTrace?.stop()
                return@launch
            }
            // Questions uploaded before a failure keep their file names, so a retry with the same
            // question objects does not send those files again.
            question.ans = file.name
        }
        // Answers are keyed by the question id as text. For example, question 7 answered with
        // photo.jpg becomes "7" to "photo.jpg", and a repeated id keeps the last answer.
        submitSurveyAnswer(SurveyAnswer(gig.surveyTask.id, gig.gigId, questions.associate { it.id.toString() to it.ans }, location))
    }
}
