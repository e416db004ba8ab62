package app.dots

import androidx.viewpager2.widget.ViewPager2
import app.callback.PageChangeCallback
import app.extensions.setDotLayoutParams
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import io.sentry.j1_2

/**
 * mode selects the work: 1 rebuilds the dots and the page callback, and every other value only
 * calls c().
 */
class DotsUpdateRunnable(
    private val indicator: BaseDotsIndicator,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                indicator.c()
            }

            1 -> {
                val dots = indicator.a
                // Grows or trims the dot list until its size equals n() on the pager wrapper.
                if (dots.size < (indicator.M!! as j1_2).n()) {
                    indicator.a((indicator.M!! as j1_2).n() - dots.size)
                } else if (dots.size > (indicator.M!! as j1_2).n()) {
                    val diff = dots.size - (indicator.M!! as j1_2).n()
                    // Each pass removes the last child view and the last list entry together, so
                    // the layout children and the list stay the same length.
                    for (i in 0 until diff) {
                        val dotsIndicator = indicator as DotsIndicator
                        val linearLayout = dotsIndicator.linearLayout
                        linearLayout.removeViewAt(linearLayout.childCount - 1)
                        dotsIndicator.a.removeAt(dotsIndicator.a.size - 1)
                    }
                }

                // Runs after the count is fixed, so every remaining dot, including newly added
                // ones, gets the size from d.
                indicator.d()
                dots.forEach { dot ->
                    dot.setDotLayoutParams(indicator.d.toInt())
                }

                val unwrapPager = (indicator.M!! as j1_2).c as ViewPager2
                // Only attach a page listener once the pager has pages
                if ((unwrapPager.adapter?.f() ?: 0) > 0) {
                    // The previous callback is unregistered first so the pager never drives two
                    // animators at once; storing the new one in b lets the next run remove it.
                    val pager = indicator.M!! as j1_2
                    (pager.b as PageChangeCallback?)?.let {
                        (pager.c as ViewPager2).unregisterOnPageChangeCallback(it)
                    }
                    val newOnPageChangeListener = DotsAnimator(indicator as DotsIndicator)
                    val currentPager = indicator.M!! as j1_2
                    val callback = PageChangeCallback(newOnPageChangeListener, 0)
                    currentPager.b = callback
                    (currentPager.c as ViewPager2).registerOnPageChangeCallback(callback)
                    // Draws the current selection straight away at offset 0 instead of waiting for
                    // the first scroll event.
                    newOnPageChangeListener.onPageScrolled(
                        ((indicator.M!! as j1_2).c as ViewPager2).currentItem, 0.0F
                    )
                }
            }

            2 -> {
                indicator.c()
            }

            else -> {
                indicator.c()
            }
        }
    }

}
