/*
 * Binds the outlet search layout by hand: a toolbar, a MultiStateView and the results
 * RecyclerView, each found once by id when the binding is built.
 */
package com.renlaro.app.features.outlets.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.renlaro.app.R
import com.renlaro.app.databinding.HandWrittenBinding

class ActivityOutletSearchBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val outletsMsv: MultiStateView = root.findViewById(R.id.outletsMsv)
    @JvmField val outletsRv: RecyclerView = root.findViewById(R.id.outletsRv)

    companion object {
        // Inflates without a parent; bind alone serves when the layout was already inflated
        // elsewhere.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_outlet_search, null, false))
        @JvmStatic fun bind(view: View) = ActivityOutletSearchBinding(view)
    }
}
