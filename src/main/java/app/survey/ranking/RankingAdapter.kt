/*
 * Holds a mutable copy of the options and shows each by its translated value, or else its raw
 * value. On a move it reorders the copy, replaces the question's options with a snapshot, and
 * tells the RecyclerView.
 */
package app.survey.ranking

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.survey.question.QuestionItem
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question

/** The options of a ranking question in their current order; a move is written back to the question. */
class RankingAdapter(val question: Question, options: List<Option> = question.options.orEmpty()) :
    RecyclerView.Adapter<RankingAdapter.Holder>() {
    constructor(item: QuestionItem, options: List<Option>) : this(item.question, options)

    val items = options.toMutableList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].translatedValue ?: items[position].value
    }

    override fun getItemCount() = items.size

    fun move(from: Int, to: Int) {
        // With [A, B, C], move(0, 2) removes A and then inserts it at index 2, giving [B, C, A].
        items.add(to, items.removeAt(from))
        question.options = items.toList()
        notifyItemMoved(from, to)
    }
}
