package app.dots

import app.callback.PageChangeCallback
import app.extensions.setDotLayoutParams
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * mode selects the work: 1 rebuilds the dots and the page callback, and every other value only
 * calls refreshDots().
 */
class DotsUpdateRunnable(
    private val indicator: BaseDotsIndicator,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                indicator.refreshDots()
            }

            1 -> {
                val dots = indicator.dots
                // Grows or trims the dot list until its size equals the pager's page count.
                if (dots.size < indicator.pager!!.count) {
                    indicator.addDots(indicator.pager!!.count - dots.size)
                } else if (dots.size > indicator.pager!!.count) {
                    val diff = dots.size - indicator.pager!!.count
                    // Each pass removes the last child view and the last list entry together, so
                    // the layout children and the list stay the same length.
                    for (i in 0 until diff) {
                        val dotsIndicator = indicator as DotsIndicator
                        val linearLayout = dotsIndicator.linearLayout
                        linearLayout.removeViewAt(linearLayout.childCount - 1)
                        dotsIndicator.dots.removeAt(dotsIndicator.dots.size - 1)
                    }
                }

                // Runs after the count is fixed, so every remaining dot, including newly added
                // ones, gets the size from dotsSize.
                indicator.refreshDotsColors()
                dots.forEach { dot ->
                    dot.setDotLayoutParams(indicator.dotsSize.toInt())
                }

                // Only attach a page listener once the pager has pages
                if (indicator.pager!!.count > 0) {
                    // The previous callback is unregistered first so the pager never drives two
                    // animators at once; storing the new one lets the next run remove it.
                    val pager = indicator.pager!!
                    (pager.onPageChangeCallback as PageChangeCallback?)?.let {
                        pager.viewPager.unregisterOnPageChangeCallback(it)
                    }
                    val newOnPageChangeListener = DotsAnimator(indicator as DotsIndicator)
                    val currentPager = indicator.pager!!
                    val callback = PageChangeCallback(newOnPageChangeListener, 0)
                    currentPager.onPageChangeCallback = callback
                    currentPager.viewPager.registerOnPageChangeCallback(callback)
                    // Draws the current selection straight away at offset 0 instead of waiting for
                    // the first scroll event.
                    newOnPageChangeListener.onPageScrolled(
                        indicator.pager!!.viewPager.currentItem, 0.0F
                    )
                }
            }

            2 -> {
                indicator.refreshDots()
            }

            else -> {
                indicator.refreshDots()
            }
        }
    }

}
