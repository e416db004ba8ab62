/*
 * Needs existing layout params; a view without any throws on the width write.
 */
package app.extensions

import android.view.View

/** Sets the view's width in pixels and lays it out again. */
fun View.setDotLayoutParams(width: Int) {
    layoutParams.width = width
    requestLayout()
}
