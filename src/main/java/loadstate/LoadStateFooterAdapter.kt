/*
 * Shows one footer row under a paged list for its load state: a spinner while loading and, if
 * enabled, an error text.
 */
package loadstate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R

/**
 * The footer of a paged list: a progress bar while the next page loads and, when [showError], the
 * message of a page that failed to load.
 */
class LoadStateFooterAdapter(private val showError: Boolean) : LoadStateAdapter<LoadStateFooterAdapter.ViewHolder>() {
    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)) {
        val progress: ProgressBar = itemView.findViewById(R.id.loadStateProgress)
        val error: TextView = itemView.findViewById(R.id.loadStateErrorTv)
    }

    /**
     * NotLoading never shows a row, Loading always does, and Error only when showError is set, so
     * with showError false a failed page leaves no footer.
     */
    override fun displayLoadStateAsItem(loadState: LoadState) =
        loadState is LoadState.Loading || (showError && loadState is LoadState.Error)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        holder.progress.isVisible = loadState is LoadState.Loading
        holder.error.isVisible = loadState is LoadState.Error
        // Falls back to page_load_failed when the error has no message; the text is set even while
        // hidden, so during Loading it holds that fallback.
        holder.error.text = (loadState as? LoadState.Error)?.error?.message
            ?: holder.itemView.context.getString(R.string.page_load_failed)
    }
}
