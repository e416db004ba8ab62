// Stand-in for MultiStateView (served only by JitPack): a frame that shows one child per view
// state; each child names its state in its tag ("content", "empty", ...).
package com.kennyc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible

class MultiStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** The state shown: its child is visible, the other states' children are gone. */
    var viewState = ViewState.CONTENT
        set(state) {
            if (field == state) return
            field = state
            children.forEach { child -> child.tag?.let { child.isVisible = it == state.name.lowercase() } }
        }

    /** The child shown in [state], or null when the layout has none. */
    fun getView(state: ViewState): View? = children.firstOrNull { it.tag == state.name.lowercase() }

    enum class ViewState { CONTENT, LOADING, ERROR, EMPTY }
}
