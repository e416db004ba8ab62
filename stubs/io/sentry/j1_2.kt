// Stand-in for the dots indicator's obfuscated pager wrapper: c is the ViewPager2, b the page
// callback registered on it, n() the page count.
package io.sentry

import androidx.viewpager2.widget.ViewPager2
import app.dots.f

class j1_2(@JvmField val c: ViewPager2) {
    var b: Any? = null

    fun n(): Int = c.adapter?.f() ?: 0
}
