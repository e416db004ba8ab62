/*
 * Survey question pager: each page gets only its position, reads its question from GigViewModel's
 * surveyQuestions, builds a QuestionItem by type and inflates the matching binding. Pages and the
 * screen talk through activity-scoped view models: pageEvents names the shown page, and
 * submittedPage asks a page to validate.
 */
package questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.media.MediaFilePicker
import app.question.QuestionType
import app.survey.postSurveyAnswers
import app.survey.question.QuestionItem
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.ItemAnswerTextFieldBinding
import com.renlaro.app.databinding.ItemImageUploadBinding
import com.renlaro.app.databinding.ItemMultipleDropdownBinding
import com.renlaro.app.databinding.ItemRankingBinding
import com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel
import com.renlaro.app.viewmodel.GigViewModel
import kotlinx.coroutines.launch
import ui.HostActivity

/** One page per question of the survey. */
class QuestionPagerAdapter(activity: FragmentActivity, val questions: List<Question>) : FragmentStateAdapter(activity) {
    override fun getItemCount() = questions.size

    /**
     * Only the index is stored, so a recreated page looks its question up again in
     * surveyQuestions, which must still hold the same list.
     */
    override fun createFragment(position: Int) = QuestionPageFragment().apply { arguments = bundleOf("position" to position) }
}

/**
 * The page of one question: its item by the question's kind. When the screen submits this page,
 * a valid answer moves to the next page, or on the last page posts the answers.
 */
class QuestionPageFragment : Fragment() {
    private val gigViewModel: GigViewModel by activityViewModels()
    private val pageViewModel: GigQuestionPageViewModel by activityViewModels()
    lateinit var item: QuestionItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val position = requireArguments().getInt("position")
        // Throws if surveyQuestions has no value yet, so the pager must only be filled after the
        // questions load.
        val questions = gigViewModel.surveyQuestions.value!!
        val question = questions[position]
        val host = requireActivity() as HostActivity
        val type = QuestionType.fromInputType(question.inputType)
        val root = FrameLayout(host)
        item = when (type) {
            // A picked file becomes the answer and rebinds the item; item is already assigned by
            // the time a pick arrives.
            QuestionType.IMAGE -> QuestionItem(host, question, {}, MediaFilePicker(host) { question.ans = it; item.bind(item.binding, position) })
            QuestionType.LIST, QuestionType.TICKED_LIST -> QuestionItem(1, host, question) {}
            QuestionType.RANKING -> QuestionItem(3, host, question) {}
            else -> QuestionItem(question, {}, type)
        }
        // Any layout not matched falls back to the ranking binding; each binding is inflated
        // straight into root.
        item.bind(when (item.getLayoutId()) {
            R.layout.item_image_upload -> ItemImageUploadBinding.inflate(inflater, root, true)
            R.layout.item_multiple_dropdown -> ItemMultipleDropdownBinding.inflate(inflater, root, true)
            R.layout.item_answer_text_field -> ItemAnswerTextFieldBinding.inflate(inflater, root, true)
            else -> ItemRankingBinding.inflate(inflater, root, true)
        }, position)
        // Every page observes the same value, so each ignores all positions but its own.
        pageViewModel.submittedPage.observe(viewLifecycleOwner) { page ->
            if (page != position) return@observe
            // Clearing before validation stops LiveData from replaying the same submission to a
            // new observer, as happens after the view is recreated.
            pageViewModel.submittedPage.value = null
            if (!item.validate()) return@observe
            // With 3 questions, pages 0 and 1 request the next page; page 2 posts a copy of the
            // whole list.
            if (position < questions.size - 1) gigViewModel.nextPage.value = Unit
            else gigViewModel.viewModelScope.launch { gigViewModel.postSurveyAnswers(ArrayList(questions)) }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        pageViewModel.pageEvents.value = requireArguments().getInt("position")
        // After the pager's page selection, which clears the focus (and so would validate the field).
        requireView().post { item.requestInputFocus() }
    }
}
