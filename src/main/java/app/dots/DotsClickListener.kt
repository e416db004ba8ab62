/*
 * Clicking a dot scrolls the indicator's pager smoothly to that dot's page. This only happens when
 * dots are clickable and the position is below the pager's page count, which counts as zero when
 * there is no pager.
 */
package app.dots

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class DotsClickListener(
    private val dotsIndicator: DotsIndicator,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
            with(dotsIndicator) {
                if (dotsClickable) {
                    val dotsCount = pager?.count ?: 0
                    if (position < dotsCount) {
                        pager!!.viewPager.setCurrentItem(position, true)
                    }
                }
            }
    }

}
