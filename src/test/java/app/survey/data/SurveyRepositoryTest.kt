/*
 * Calls each SurveyRepository method against the test backend and compares the messages of the
 * results, in call order, with one expected list. Survey routes are set up first: survey 5 with a
 * code, survey 6 outside its target, and a 2048-byte file that is uploaded twice with a progress
 * listener. The test also checks the recorded upload owners, the survey found by code, and that
 * progress ends at 100 percent.
 */
package app.survey.data

import androidx.test.core.app.ApplicationProvider.getApplicationContext
import backend.Backend
import backend.routes.SurveyRoutes
import com.renlaro.app.RenlaroApplication
import com.renlaro.app.core.data.model.request.ReportIssueRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyTask
import dagger.hilt.EntryPoints
import di.NetworkEntryPoint
import java.io.File
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progress.ProgressListener

@RunWith(RobolectricTestRunner::class)
class SurveyRepositoryTest {
    /**
     * The backend starts inside the test and stops after it.
     */
    @After
    fun stop() = Backend.stop()

    /**
     * Takes a Success's data message or else a Failure's message, and any other result throws
     * ClassCastException.
     */
    private fun text(result: ApiResult<BaseResponse>) = (result as? Success)?.data?.message ?: (result as Failure).message

    @Test
    fun callsReachTheBackendAndMapItsAnswers() = runBlocking {
        Backend.start()
        val app = getApplicationContext<RenlaroApplication>()
        val repository = SurveyRepository(app, EntryPoints.get(app, NetworkEntryPoint::class.java).paymentApi())
        SurveyRoutes.surveys[5] = SurveyRoutes.Survey(5, "Shop audit", "AB12")
        SurveyRoutes.surveys[6] = SurveyRoutes.Survey(6, "Other")
        // Survey 6 is marked out of target, so its compliance check fails with the backend's
        // message.
        SurveyRoutes.outOfTarget += 6
        // 2048 zero bytes written to app storage serve as the upload payload.
        val file = File(app.filesDir, "shelf.jpg").apply { writeBytes(ByteArray(2048)) }
        val sent = mutableListOf<Long>()
        val progress = object : ProgressListener {
            // Percent is computed in Long as bytesWritten * 100 / totalBytes, so 1024 of 2048
            // bytes gives 50.
            override fun onProgress(bytesWritten: Long, totalBytes: Long) { sent += bytesWritten * 100 / totalBytes }
        }
        // Survey 7 is not registered and gives not found, and a report with an empty title is
        // refused.
        assertEquals(
            listOf(
                "Surveys", "Shop audit", "Survey not found", "In target", "You are not in this survey's target", "Target",
                "Answers submitted", "submitted", "Result", "No such submission", "Issue reported", "A title is required",
                "Shop audit", "Uploaded", "Uploaded",
            ),
            listOf(
                text(repository.getSurveyList()), text(repository.getSurveyDetails(5)), text(repository.getSurveyDetails(7)),
                text(repository.checkTargetCompliance(5)), text(repository.checkTargetCompliance(6)),
                text(repository.getSurveyTarget(5, "region", "GH")), text(repository.submitSurveyAnswer(SurveyAnswer(5))),
                text(repository.getSurveyStatus(1)), text(repository.getSurveyResult(1, "5")), text(repository.getSurveyResult(1, "6")),
                text(repository.reportIssue(ReportIssueRequest("Crash", "On submit"))), text(repository.reportIssue(ReportIssueRequest("", "x"))),
                text(repository.getSurveyByCode("AB12")), text(repository.uploadAttachment(file, 5, progress)),
                text(repository.uploadFileWithId(file, 9, progress)),
            ),
        )
        // The two uploads are recorded in order, with owners 5 and 9.
        assertEquals(listOf("5", "9"), SurveyRoutes.uploads.map { it.owner })
        assertEquals(SurveyTask(5, "Shop audit"), (repository.getSurveyByCode("AB12") as Success).data!!.data)
        // The last callback reports 100 percent, meaning the whole file was written.
        assertEquals(100L, sent.last())
    }
}
