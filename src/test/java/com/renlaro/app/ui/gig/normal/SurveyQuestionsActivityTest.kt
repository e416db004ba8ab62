/*
 * Drives the survey question activity page by page against the test backend. Survey 5 mixes text,
 * hidden, list, ranking and image questions; survey 6 has three text questions, of which only the
 * second is mandatory. Each test opens the activity with a Gig extra, waits in page until the
 * current ViewPager fragment exists and submit is enabled, then answers through the page's binding
 * and clicks. Results are read from SurveyRoutes' posted answers and uploads, the view model's
 * LiveData, toasts and alert dialogs. The shadow LocationManager controls GPS.
 */
package com.renlaro.app.ui.gig.normal

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import app.question.QuestionType
import app.survey.fetchSurveyResponse
import app.survey.question.QuestionItem
import app.survey.ranking.RankingAdapter
import backend.Backend
import backend.routes.SurveyRoutes
import backend.routes.SurveyRoutes.Survey
import com.renlaro.app.R
import com.renlaro.app.RenlaroApplication
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyMetadata
import com.renlaro.app.core.data.model.response.SurveyTask
import com.renlaro.app.databinding.ItemAnswerTextFieldBinding
import com.renlaro.app.databinding.ItemImageUploadBinding
import com.renlaro.app.databinding.ItemMultipleDropdownBinding
import com.renlaro.app.databinding.ItemRankingBinding
import com.renlaro.app.ui.activity.TaskSubmittedActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import questions.QuestionPageFragment
import ranking.RankingCallback
import testing.waitUntil
import utils.OutletNames

@RunWith(RobolectricTestRunner::class)
class SurveyQuestionsActivityTest {
    private val app = getApplicationContext<RenlaroApplication>()
    /**
     * The shadow lets tests turn the GPS provider on or off and inject locations.
     */
    private val gps = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun start() {
        Backend.start()
        val options = listOf(Option("a", "Bread"), Option("b", "Milk"), Option("c", "Rice"))
        SurveyRoutes.surveys[5] = Survey(5, "Shop audit", questions = listOf(
            Question(1, "Shop name", inputType = "text", mandatory = true),
            Question(2, "Hidden", metadata = SurveyMetadata(isHidden = true)),
            Question(3, "products sold", inputType = "list", mandatory = true, options = options),
            Question(4, "Rank them", inputType = "ranking", options = options),
            Question(5, "Shop front", inputType = "image", mandatory = true),
        ))
        SurveyRoutes.surveys[6] = Survey(6, "Short", questions = listOf(Question(1, "Note", inputType = "text"), Question(2, "Total", inputType = "text", mandatory = true), Question(3, "Till", inputType = "text")))
    }

    @After
    fun stop() = Backend.stop()

    /**
     * The Gig has id 9 and wraps the requested survey; use closes the controller once the test
     * block returns.
     */
    private fun open(surveyId: Int = 5, test: (SurveyQuestionsActivity) -> Unit) {
        val intent = Intent(app, SurveyQuestionsActivity::class.java)
            .putExtra("com.renlaro.app.extras.SURVEY", Gig(9, SurveyTask(surveyId, "Shop audit")))
        Robolectric.buildActivity(SurveyQuestionsActivity::class.java, intent).setup().use { test(it.get()) }
    }

    private fun page(a: SurveyQuestionsActivity): QuestionItem {
        waitUntil { a.supportFragmentManager.findFragmentByTag("f${a.binding.gigVp.currentItem}")?.view != null && a.binding.btnSubmit.isEnabled }
        return (a.supportFragmentManager.findFragmentByTag("f${a.binding.gigVp.currentItem}") as QuestionPageFragment).item
    }

    @Test
    fun answersEachKindPageByPageThenPostsMediaAndLocation() {
        // GPS is enabled and location permissions granted so that the injected location reaches
        // the posted answer.
        gps.setProviderEnabled(GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        open { a ->
            val b = a.binding
            val text = page(a).binding as ItemAnswerTextFieldBinding
            assertEquals(listOf(1, 3, 4, 5), a.gigViewModel.surveyQuestions.value!!.map { it.id })
            assertEquals(listOf(true, null), listOf(text.answerInputText.hasFocus(), text.answerInputLayout.error))
            gps.simulateLocation(Location(GPS_PROVIDER).apply { latitude = 5.6; longitude = -0.2 })
            assertTrue(b.btnBack.isGone)
            assertEquals("Next", b.btnSubmit.text)
            // An empty mandatory text answer blocks moving on and shows the not-answered error.
            b.btnSubmit.performClick()
            assertEquals(a.getString(R.string.question_not_answered), text.answerInputLayout.error.toString())
            text.answerInputText.setText("Kiosk")
            b.btnSubmit.performClick()

            val chips = (page(a).binding as ItemMultipleDropdownBinding).questionValuesGroup
            b.btnSubmit.performClick()
            // The toast shows the question text "products sold" in title case.
            assertEquals("Choose an option for: Products Sold", ShadowToast.getTextOfLatestToast())
            // Child 1 is option "b", which is posted as the answer to question 3.
            chips.getChildAt(1).performClick()
            b.btnSubmit.performClick()
            page(a)
            // Going back from the ranking page returns to index 1, the list page, and back becomes
            // visible there.
            b.btnBack.performClick()
            assertEquals(1, b.gigVp.currentItem)
            assertFalse(b.btnBack.isGone)
            b.btnSubmit.performClick()

            val ranking = page(a).apply { bind(binding, 2) }
            val rv = (ranking.binding as ItemRankingBinding).rankingRv
            assertEquals(2, rv.itemDecorationCount)
            // Moving row 0 to position 2 turns a, b, c into b, c, a, the order posted for question
            // 4.
            RankingCallback(a, rv.adapter as RankingAdapter)
                .onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(2)!!)
            b.btnSubmit.performClick()

            val image = page(a).binding as ItemImageUploadBinding
            assertEquals("Submit", b.btnSubmit.text)
            b.btnSubmit.performClick()
            assertTrue(image.imageErrorTv.isVisible)
            image.imageUploadIv.performClick()
            // Tapping the image starts the camera for a result, and a 4 by 4 bitmap comes back in
            // the "data" extra.
            val camera = shadowOf(a).nextStartedActivityForResult.intent
            shadowOf(a).receiveResult(camera, RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
            b.btnSubmit.performClick()

            waitUntil { a.isFinishing }
            val sent = SurveyRoutes.answers.single()
            assertEquals(mapOf("1" to "Kiosk", "3" to listOf("b"), "4" to listOf("b", "c", "a"), "5" to SurveyRoutes.uploads.single().name), sent.answers)
            assertEquals("5", SurveyRoutes.uploads.single().owner)
            assertEquals(100, a.gigViewModel.uploadProgress.value)
            assertEquals(listOf(-0.2, 5.6), sent.location!!.run { listOf(longitude, latitude) })
            assertEquals(TaskSubmittedActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun errorsShowInOneDialogAndRefusalsInToasts() {
        // With no survey extra, the invalid-survey dialog appears and dismissing it finishes the
        // activity.
        Robolectric.buildActivity(SurveyQuestionsActivity::class.java).setup().use {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(R.string.error_invalid_survey), shadowOf(dialog).message)
            dialog.dismiss()
            waitUntil { it.get().isFinishing }
        }
        // Survey 7 is not seeded, so the backend replies "Survey not found".
        open(7) { a ->
            waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "Survey not found" }
            val first = ShadowAlertDialog.getLatestAlertDialog()
            a.gigViewModel.errorMessage.value = "Again"
            // The new error message replaces the first dialog, so only one dialog shows at a time.
            assertFalse(first.isShowing)
            a.gigViewModel.isLoading.value = true
            assertFalse(a.binding.btnSubmit.isEnabled)
        }
        // Marks survey 6 as out of target, so the backend refuses its submission with a toast.
        SurveyRoutes.outOfTarget += 6
        open(6) { a ->
            page(a)
            // The first page's question is optional, so it passes empty; page two is mandatory and
            // must be focused with no error yet.
            a.binding.btnSubmit.performClick()
            val total = page(a).binding as ItemAnswerTextFieldBinding
            assertEquals(listOf(true, null), listOf(total.answerInputText.hasFocus(), total.answerInputLayout.error))
            total.answerInputText.setText("3")
            a.binding.btnSubmit.performClick()
            page(a)
            a.binding.btnSubmit.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "You are not in this survey's target" }
            // The refused submission stores no answers.
            assertTrue(SurveyRoutes.answers.isEmpty())
        }
    }

    /**
     * With GPS off, opening the activity launches location settings; returning with the provider
     * still disabled shows the rationale dialog.
     */
    @Test
    fun gpsOffAsksToTurnItOnThenShowsTheRationale() = gps.setProviderEnabled(GPS_PROVIDER, false).let { open { a ->
        val settings = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        shadowOf(a).receiveResult(settings, RESULT_OK, null)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(a.getString(R.string.gps_rationale), shadowOf(dialog).message)
    } }

    @Test
    fun loadsTheGigsStoredResponse() {
        // This stored response belongs to gig 9, the gig that open sends.
        SurveyRoutes.answers += SurveyAnswer(5, 9, mapOf("1" to "Kiosk"))
        open { a ->
            waitUntil { a.gigViewModel.surveyResponse.value != null }
            assertEquals("Kiosk", a.gigViewModel.surveyResponse.value!!.single().answers["1"])
            // With the backend stopped, a direct refetch fails and sets the internet-connection
            // message.
            Backend.stop()
            runBlocking { a.gigViewModel.fetchSurveyResponse(9) }
            waitUntil { a.gigViewModel.surveyResponseError.value != null }
            assertEquals(app.getString(R.string.internet_connection), a.gigViewModel.surveyResponseError.value)
        }
    }

    /**
     * Each case builds a standalone QuestionItem with a type and key, binds a fresh text field and
     * types into it. It records whether validate passes together with the shown error, or
     * otherwise the stored answer.
     */
    @Test
    fun textAnswersValidateByTheirKind() = open(6) { a ->
        OutletNames.blockedNames += "kiosk one"
        // With a rate of 10.0 stored, the currency answer "50" is stored as 50 / 10 = 5.0.
        AppPreferences.preferences.edit().putString("EXCHANGE_CURRENCY", """{"source":{"currency":"GHS"},"rate":10.0}""").apply()
        fun answer(type: QuestionType?, text: String, key: String? = null): List<Any?> {
            val question = Question(1, "Q", key, mandatory = true)
            val item = QuestionItem(question, {}, type)
            val binding = ItemAnswerTextFieldBinding.inflate(a.layoutInflater, null, false)
            item.bind(binding, 0)
            binding.answerInputText.setText(text)
            // When validation fails the error text is returned; when it passes, the stored answer
            // is returned instead.
            return listOf(item.validate(), binding.answerInputLayout.error?.toString() ?: question.ans)
        }
        // The pairs line up in order. "Ama 2" under outlet_contact_name is rejected for its digit,
        // and " Kiosk One " under outlet_name matches the blocked name "kiosk one" despite its
        // spaces and capitals.
        assertEquals(
            listOf(
                listOf(false, a.getString(R.string.question_not_answered)), listOf(false, a.getString(R.string.invalid_website)),
                listOf(true, "https://renlaro.com"), listOf(false, a.getString(R.string.invalid_email_address)), listOf(true, "ama@renlaro.com"),
                listOf(false, a.getString(R.string.contact_name_should_not_contain_digits)),
                listOf(false, a.getString(R.string.outlet_name_already_in_list_error)), listOf(true, 5.0),
            ),
            listOf(
                answer(null, ""), answer(QuestionType.WEBSITE, "not a site"), answer(QuestionType.WEBSITE, "https://renlaro.com"),
                answer(QuestionType.EMAIL, "ama@"), answer(QuestionType.EMAIL, "ama@renlaro.com"), answer(null, "Ama 2", "outlet_contact_name"),
                answer(null, " Kiosk One ", "outlet_name"), answer(QuestionType.CURRENCY, "50"),
            ),
        )
    }
}
