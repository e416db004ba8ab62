/*
 * Base for one question's view on a survey page: bind stores the binding and the zero-based
 * position, and subclasses supply the layout, focus, error clearing and validation. A subclass
 * that overrides bind must call super, or binding stays uninitialised and every question shows as
 * number 1.
 */
package app.survey.question

import androidx.databinding.ViewDataBinding
import com.google.android.material.chip.ChipGroup
import com.renlaro.app.core.data.model.response.Question

/** One question shown on a page: its layout, binding, focus and validation. */
abstract class BaseQuestionItem<T : ViewDataBinding>(val question: Question, val getCurrentLocation: () -> Unit) {
    lateinit var binding: T
    /**
     * Zero-based; position 0 with a mandatory question "Age" reads "1. Age *".
     */
    var questionPosition = 0

    /** The numbered question, with a star when it must be answered. */
    fun questionText(): CharSequence = "${questionPosition + 1}. ${question.ques.orEmpty()}${if (question.mandatory) " *" else ""}"

    abstract fun getLayoutId(): Int

    open fun requestInputFocus() {}

    open fun bind(viewBinding: T, position: Int) {
        binding = viewBinding
        questionPosition = position
    }

    open fun clearError() {}

    abstract fun validate(): Boolean
}

/** Material 1.4's form of the group's check listener (told the checked chip in single selection). */
fun ChipGroup.setOnCheckedStateChangeListener(listener: (ChipGroup, List<Int>) -> Unit) =
    setOnCheckedChangeListener { group, checkedId -> listener(group, listOf(checkedId)) }
