/*
 * Wraps an included back-toolbar view as a plain ViewBinding, not a ViewDataBinding, and finds the
 * arrow and its touch area inside the view it is given.
 */
package com.renlaro.app.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.renlaro.app.R

/** Binding of layout_back_toolbar.xml, an included toolbar (`tool`): back arrow, its touch area, title. */
class LayoutBackToolbarBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val ivBack: ImageView = rootView.findViewById(R.id.ivBack)
    @JvmField val backView: View = rootView.findViewById(R.id.backView)

    /**
     * Returns the view given to bind, the include's root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = LayoutBackToolbarBinding(view)
    }
}
