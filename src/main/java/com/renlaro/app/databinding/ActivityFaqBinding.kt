/*
 * Binds the FAQ screen's toolbar and its RecyclerView; adapter and layout manager are left to the
 * caller.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.R

class ActivityFaqBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val faqToolbar: Toolbar = root.findViewById(R.id.faqToolbar)
    @JvmField val faqRv: RecyclerView = root.findViewById(R.id.faqRv)

    companion object {
        // Inflated with no parent, so the caller attaches the root.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_faq, null, false))
        @JvmStatic fun bind(view: View) = ActivityFaqBinding(view)
    }
}
