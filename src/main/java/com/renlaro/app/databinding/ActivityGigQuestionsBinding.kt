/*
 * Binds the gig-questions screen: a ViewPager2, submit and back buttons, and a material toolbar.
 * It sets no listeners, so the screen wires each view itself.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.renlaro.app.R

class ActivityGigQuestionsBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val gigVp: ViewPager2 = root.findViewById(R.id.gigVp)
    @JvmField val btnSubmit: Button = root.findViewById(R.id.btnSubmit)
    @JvmField val btnBack: Button = root.findViewById(R.id.btnBack)
    @JvmField val gigToolbar: MaterialToolbar = root.findViewById(R.id.gigToolbar)

    companion object {
        // inflate hands a parentless root to bind, and the caller attaches it.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_gig_questions, null, false))
        @JvmStatic fun bind(view: View) = ActivityGigQuestionsBinding(view)
    }
}
