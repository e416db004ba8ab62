/*
 * Finds the back arrow and heading inside a given toolbar view. bind is the only entry, as there
 * is no inflate of its own.
 */
package com.renlaro.app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlaro.app.R

/**
 * Binding of layout_toolbar.xml, the screens' included toolbar (`tool`): back arrow and heading.
 */
class LayoutToolbarBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val imgBack: ImageView = rootView.findViewById(R.id.imgBack)
    @JvmField val tvHeading: TextView = rootView.findViewById(R.id.tvHeading)

    /**
     * Returns the view passed to bind, which is the include's root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutToolbarBinding(view)
    }
}
