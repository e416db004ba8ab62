/*
 * Wraps the followed ViewPager2 and holds a callback slot.
 */
package app.dots

import androidx.viewpager2.widget.ViewPager2

/** The pager a dots indicator follows: its page count and the page callback registered on it. */
class DotsPager(@JvmField val viewPager: ViewPager2) {
    var onPageChangeCallback: Any? = null

    /**
     * Read afresh each time; 0 while the pager has no adapter.
     */
    val count: Int get() = viewPager.adapter?.itemCount ?: 0
}
