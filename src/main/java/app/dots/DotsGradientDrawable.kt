/*
 * A GradientDrawable whose corner radius, in pixels, is fixed at construction; half the side of a
 * square draws a circle.
 */
package app.dots

import android.graphics.drawable.GradientDrawable

/** A dot's rounded background, recoloured as pages change. */
class DotsGradientDrawable(radius: Float) : GradientDrawable() {
    init {
        cornerRadius = radius
    }
}
