// Stand-in for SpacingItemDecoration (JitPack only): space between a RecyclerView's items.
package com.grzegorzojdana.spacingitemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Spacing(val vertical: Int)

class SpacingItemDecoration(private val spacing: Spacing) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing.vertical
    }
}
