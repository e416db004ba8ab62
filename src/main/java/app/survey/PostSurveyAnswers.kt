/*
 * Submits a survey in stages: postSurveyEngagements first, then uploads for answered questions,
 * then the full question list is posted for observers. A performance trace is started at entry and
 * stopped on the early-return and upload-failure paths. Whenever an upload is attempted, local
 * media caches are cleared afterwards.
 */
package app.survey

import app.common.Event
import app.common.MediaCache
import app.logging.Logger
import app.question.QuestionType
import com.google.firebase.perf.FirebasePerformance
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.viewmodel.GigViewModel
import java.io.File

suspend fun GigViewModel.postSurveyAnswers(
    questions: kotlin.collections.ArrayList<Question>
) {
    submissionTrace = FirebasePerformance.getInstance().newTrace("post_survey_answers").also { it.start() }
    loading()
    val (success, errorMessage) = postSurveyEngagements()
    // A true first value ends the submission here; callback() runs and the second value is shown
    // as a toast.
    if (success) {
        callback()
        showToast(errorMessage)
        submissionTrace?.stop()
        return
    }

    callback()

    // Collects text, list and ticked-list questions whose answer string is non-empty, plus barcode
    // questions whose file exists; every other type is skipped.
    val videoQuestions = kotlin.collections.ArrayList<Question>()
    questions.forEach { question ->
        when (QuestionType.fromInputType(question.inputType)) {
            QuestionType.TEXT, QuestionType.LIST, QuestionType.TICKED_LIST -> {
                if (question.ans.toString().isNotEmpty()) {
                    videoQuestions.add(question)
                }
            }

            QuestionType.BARCODE -> {
                if (question.barcodeFile != null && question.barcodeFile!!.exists()) {
                    videoQuestions.add(question)
                }
            }

            else -> Unit
        }
    }

    // This stays true when no question qualifies. A throwing upload counts as failed, with its
    // message shown, so the answers are then not posted.
    var videosSent = true
    if (videoQuestions.isNotEmpty()) {
        try {
            // A missing saved-state entry throws here, and the catch below counts that as a failed
            // upload.
            val gigId = savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!.gigId
            videosSent = sendVideos(videoQuestions, gigId)
        } catch (e: Exception) {
            Logger.instance().logException(e)
            videosSent = false
            submitError.postValue(e.message.orEmpty())
        } finally {
            // Recorded videos are removed whether or not the upload went through.
            val context = appContext
            MediaCache.clear(context)
            val videoDirectory = File(context.filesDir, "renlaro-videos").apply {
                if (exists()) {
                    try {
                        // Deletion errors are logged and swallowed so cleanup never aborts the
                        // finally block.
                        deleteRecursively()
                    } catch (e: Exception) {
                        Logger.instance().logException(e)
                    }
                }
            }
            val cameraVideoDirectory = File(context.filesDir, "camera-videos").apply {
                if (exists()) {
                    try {
                        deleteRecursively()
                    } catch (e: Exception) {
                        Logger.instance().logException(e)
                    }
                }
            }
        }
    }

    if (!videosSent) {
        videoUploadFailed.postValue(Event(Unit))
        submissionTrace?.stop()
    } else {
        loading()
        // The whole question list is posted, not only the uploaded subset.
        answersPosted.postValue(questions)
        callback()
    }
}
