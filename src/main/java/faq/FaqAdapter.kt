/*
 * Binds paged FAQ items to rows of question and answer text, with DIFF_CALLBACK telling the paging
 * list which rows changed.
 */
package faq

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Faq

/** The FAQ rows: each question with its answer. */
class FaqAdapter(diffCallback: DiffUtil.ItemCallback<Faq>) : PagingDataAdapter<Faq, FaqAdapter.ViewHolder>(diffCallback) {
    /**
     * Each holder inflates item_faq against the parent without attaching it; RecyclerView does the
     * attaching.
     */
    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)) {
        val question: TextView = itemView.findViewById(R.id.faqQuestionTv)
        val answer: TextView = itemView.findViewById(R.id.faqAnswerTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is null for a placeholder not yet loaded, which clears both texts rather than
        // leaving a recycled row's old FAQ.
        val faq = getItem(position)
        holder.question.text = faq?.question
        holder.answer.text = faq?.answer
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Faq>() {
            // Same id means the same row; equal objects mean no rebind is needed.
            override fun areItemsTheSame(oldItem: Faq, newItem: Faq) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Faq, newItem: Faq) = oldItem == newItem
        }
    }
}
