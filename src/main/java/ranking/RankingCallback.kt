/*
 * Enables vertical drag-to-reorder for ranking options; the swipe directions are 0, so swiping is
 * off.
 */
package ranking

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.survey.ranking.RankingAdapter
import ui.HostActivity

/** Dragging a ranking option up or down moves it in the adapter. */
class RankingCallback(val host: HostActivity, private val adapter: RankingAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // bindingAdapterPosition gives adapter-relative indexes; returning true confirms the move,
        // so the drag keeps going.
        adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
