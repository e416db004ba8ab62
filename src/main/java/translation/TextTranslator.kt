/*
 * Fills each option's translatedValue in place, keeping an existing one and otherwise copying
 * value; questions with null options are skipped.
 */
package translation

import androidx.lifecycle.LifecycleObserver
import com.renlaro.app.core.data.model.response.Question

/**
 * Gives each option the text the screen shows. No translation model is bundled here, so an option
 * without a translation shows its own value.
 */
class TextTranslator : LifecycleObserver {
    fun translate(questions: List<Question>) = questions.forEach { question ->
        question.options?.forEach { it.translatedValue = it.translatedValue ?: it.value }
    }
}
