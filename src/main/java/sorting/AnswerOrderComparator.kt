/*
 * Sorts options into a saved ranking order.
 */
package sorting

import com.renlaro.app.core.data.model.response.Option

/** Orders options as their ids stand in [answers] (a saved ranking); options not ranked go last. */
class AnswerOrderComparator(private val answers: List<String>, @Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<Option> {
    /**
     * With answers ["b","a"], b ranks 0, a ranks 1 and an unlisted id ranks Int.MAX_VALUE, so
     * unlisted options tie with each other.
     */
    private fun rank(option: Option) = answers.indexOf(option.id).let { if (it < 0) Int.MAX_VALUE else it }
    override fun compare(a: Option, b: Option) = rank(a).compareTo(rank(b))
}
