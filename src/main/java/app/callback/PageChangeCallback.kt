/*
 * Forwards ViewPager2 scroll progress, as a page index and a 0 to 1 fraction toward the next page,
 * to a DotsAnimator. Other kinds ignore every page event.
 */
package app.callback

import androidx.viewpager2.widget.ViewPager2
import app.dots.DotsAnimator

/** Kind 0 hands the pager's scroll on to the dots animator. */
class PageChangeCallback(private val listener: DotsAnimator, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (kind == 0) listener.onPageScrolled(position, positionOffset)
    }
}
