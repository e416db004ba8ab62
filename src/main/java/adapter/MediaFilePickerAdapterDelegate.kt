/*
 * A paging adapter that shows outlet rows and may keep one chosen item. Bind shows the current
 * choice as the activated state. The click listener updates chosen, redraws every row and reports
 * the new and the previous choice. Items that are not Outlet get empty texts.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Outlet

/**
 * A paged list of outlets. With [singleChoice] a tap makes a row the chosen one (activated) and
 * [onSelected] gets it and the row chosen before (null at first); else each tap gives (row, null).
 */
class MediaFilePickerAdapterDelegate<T : Any>(
    private val singleChoice: Boolean,
    private val onSelected: (T?, T?) -> Unit,
) : PagingDataAdapter<T, MediaFilePickerAdapterDelegate.ViewHolder>(SameItem()) {
    private var chosen: T? = null

    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_outlet, parent, false)) {
        val name: TextView = itemView.findViewById(R.id.outletNameTv)
        val address: TextView = itemView.findViewById(R.id.outletAddressTv)
    }

    private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
        /**
         * Both checks use equals, so an item whose fields change counts as a different item, not
         * as changed content.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = (item as? Outlet)?.name
        holder.address.text = (item as? Outlet)?.address
        // Placeholders (null items) are never activated.
        holder.itemView.isActivated = item != null && item == chosen
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a row that moved since binding reports its
            // current item. A null item ignores the click.
            val picked = getItem(holder.bindingAdapterPosition) ?: return@setOnClickListener
            if (!singleChoice) return@setOnClickListener onSelected(picked, null)
            // Tapping the chosen row again neither deselects it nor calls back.
            if (picked == chosen) return@setOnClickListener
            val old = chosen
            chosen = picked
            // A full redraw clears the activated state of the previously chosen row.
            notifyDataSetChanged()
            onSelected(picked, old)
        }
    }
}
