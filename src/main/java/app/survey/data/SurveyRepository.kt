/*
 * Wraps survey-related PaymentApi calls in suspend functions that pass each raw response through a
 * map extension on Context, so every method returns what that mapping produces. The class holds no
 * state; ids and request objects go straight through, with small conversions on the way.
 */
package app.survey.data

import android.content.Context
import com.renlaro.app.core.data.model.request.ReportIssueRequest
import com.renlaro.app.core.data.model.request.SurveyTargetCompliantRequest
import com.renlaro.app.core.data.model.response.SurveyAnswer
import api.PaymentApi
import progress.ProgressListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadCallback
import util.createPart
import java.io.File

class SurveyRepository(
    private val context: Context,
    private val apiService: PaymentApi
) {
    suspend fun getSurveyList() =
        context.map(apiService.getSurveyList())

    suspend fun getSurveyDetails(surveyId: Int) =
        context.map(apiService.getSurveyDetails(surveyId = surveyId))

    suspend fun getSurveyStatus(submissionID: Long) =
        context.map(apiService.getSurveyStatus(submissionId = submissionID))

    /**
     * The Long id is wrapped in a SurveyTargetCompliantRequest before the call.
     */
    suspend fun checkTargetCompliance(surveyId: Long) =
        context.map(
            apiService.checkTargetCompliance(
                SurveyTargetCompliantRequest(surveyId = surveyId)
            )
        )

    /**
     * targetType and targetValue may be null and are forwarded unchanged.
     */
    suspend fun getSurveyTarget(
        surveyId: Int,
        targetType: String?,
        targetValue: String?
    ) =
        context.map(
            apiService.getSurveyTarget(
                surveyId = surveyId,
                targetType = targetType,
                targetValue = targetValue
            )
        )

    suspend fun submitSurveyAnswer(surveyAnswer: SurveyAnswer) =
        context.map(apiService.submitSurveyAnswer(surveyAnswer))

    suspend fun getSurveyResult(submissionId: Int, surveyId: String) =
        context.map(apiService.getSurveyResult(submissionId, surveyId))

    /**
     * The request object is unpacked into separate title and description arguments.
     */
    suspend fun reportIssue(request: ReportIssueRequest) =
        context.map(
            apiService.reportIssue(
                title = request.title,
                description = request.description
            )
        )

    suspend fun getSurveyQuestions(surveyId: Int) = context.map(apiService.getSurveyQuestions(surveyId))

    suspend fun getSurveyResponse(gigId: Long) = context.map(apiService.getSurveyResponse(gigId))

    suspend fun getSurveyByCode(code: String) =
        context.map(apiService.getSurveyByCode(code = code))

    /**
     * createPart turns the file into a part named "attachment"; a null surveyId makes the safe
     * call pass null instead of a body.
     */
    suspend fun uploadAttachment(file: File, surveyId: Int?, listener: UploadCallback) =
        context.map(
            apiService.uploadAttachment(
                file = file.createPart("attachment"),
                // The survey id is optional and sent as a plain-text part
                surveyId = surveyId?.toString()?.toRequestBody("text/plain".toMediaType()),
                listener = listener
            )
        )

    /**
     * Unlike uploadAttachment, the id is required, so it is always converted to a text/plain body,
     * and progress goes to a ProgressListener.
     */
    suspend fun uploadFileWithId(file: File, id: Int, listener: ProgressListener) =
        context.map(
            apiService.uploadFileWithId(
                file = file.createPart("attachment"),
                id = id.toString().toRequestBody("text/plain".toMediaType()),
                listener = listener
            )
        )
}
