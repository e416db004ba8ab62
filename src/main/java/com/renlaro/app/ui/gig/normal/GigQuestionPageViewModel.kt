/*
 * Page state shared by the survey screen and its pages, plus a loader of the gig's stored answers.
 */
package com.renlaro.app.ui.gig.normal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.survey.fetchSurveyResponse
import com.renlaro.app.core.data.model.response.Gig
import kotlinx.coroutines.launch

/** The handshake between the survey screen and its pages: the page to submit, and the page shown. */
class GigQuestionPageViewModel : ViewModel() {
    val submittedPage = MutableLiveData<Int?>()
    val pageEvents = MutableLiveData<Int>()
}

/** Loads the answers already stored for the screen's gig. */
fun SurveyQuestionsActivity.fetchQuestions() = with(gigViewModel) {
    // Launched in gigViewModel's scope, so the load survives rotation; the gig must be in its
    // saved state, or !! throws.
    viewModelScope.launch { fetchSurveyResponse(savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!.gigId.toLong()) }
}
